/*
 * Start screen with two buttons: play opens MainActivity and exit finishes this screen. onCreate
 * loads a banner and an interstitial, and ads() must run first because displayInterstitial reads
 * the interstitial field directly. After either button action, the interstitial is shown if loaded
 * and ads() replaces it with a new request. The back key finishes the screen and shows the
 * interstitial without reloading.
 */
package com.valtevex.heavy.excavator.simulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class playScreen extends Activity  implements View.OnClickListener{
	ImageView play,exit;
	 InterstitialAd interstitial;
	 private AdView adView;
	 
		private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playscreen);
		ads();
		play=findViewById(R.id.playid);
		exit=findViewById(R.id.exitid);
		
		play.setOnClickListener(this);
		exit.setOnClickListener(this);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the AdView to the view hierarchy.

		RelativeLayout adLayout = findViewById(R.id.admob);

		adLayout.addView(adView);

		// initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()

		.build();

		adView.loadAd(adRequest);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.exitid:
			finish();
			displayInterstitial();
			ads();
			break;
		// Play does not finish this screen, so it stays behind MainActivity; as the last case it
		// needs no break.
		case R.id.playid:
			Intent mainActivity = new Intent(playScreen.this,MainActivity.class);
			startActivity(mainActivity);
			displayInterstitial();
			ads();
		}
		
	}
	/**
	 * Shows only an ad that has finished loading; because ads() replaces the field, an ad still
	 * loading when ads() runs again is dropped.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void ads() {
		interstitial = new InterstitialAd(this);
		/* UNIT ID OF AD MOB */
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(interstitialRequest);

	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {    
	   if(keyCode == KeyEvent.KEYCODE_BACK) {
	       finish(); 
	       displayInterstitial();
	     return true;
	   } else {
	     return super.onKeyDown(keyCode, event);
		   }
	 }

}
