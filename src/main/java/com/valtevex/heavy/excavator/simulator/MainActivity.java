/*
 * Runs the simulator screen. A five-step index picks which crane and horn sound a tap plays, and
 * the next/back buttons step that index in a ring while swapping the layout background to the
 * matching drawable. onCreate builds one MediaPlayer per index for both crane and horn, routes all
 * five image buttons to the single onClick dispatcher, and loads a banner and an interstitial ad.
 * Changing the index stops only the crane player, and onDestroy releases all ten players. Exit and
 * the back key finish the screen and show the interstitial if one has loaded.
 */
package com.valtevex.heavy.excavator.simulator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {
	ImageView crane,horn,back,next,exit;
	RelativeLayout rlayout;
	/**
	 * metalImgNo is the current index, kept in 1..5 by next/back; it starts at 1, so the first
	 * taps use player and playerh.
	 */
	int metalImgWidth, metalImgHeight,metalImgNo=1;
	int windowwidth,windowheight;
	boolean check=true;
	int number=0;
	InterstitialAd interstitial;
	/**
	 * Slot n of the crane set (player, player2..player5) and of the horn set (playerh,
	 * player2h..player5h) serves index n; onClick and onDestroy assume all ten are non-null.
	 */
	android.media.MediaPlayer player,player2,player3,player4,player5,playerh,player2h,player3h,player4h,player5h;
	private AdView adView;
 
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"; 
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Crane index 1 plays cranesoundthree and index 3 plays cranesoundone; the tap handler
		// recreates each player from the same resource, so a pairing change must be made in both
		// places.
		player =android.media.MediaPlayer.create(this, R.raw.cranesoundthree);
		player2=android.media.MediaPlayer.create(this,R.raw.cranesoundtwo);
		player3=android.media.MediaPlayer.create(this,R.raw.cranesoundone);
		player4=android.media.MediaPlayer.create(this,R.raw.cranesoundfour);
		player5=android.media.MediaPlayer.create(this,R.raw.cranesoundfive);
		
		playerh =android.media.MediaPlayer.create(this, R.raw.hornsoundone);
		player2h=android.media.MediaPlayer.create(this,R.raw.hornsoundtwo);
		player3h=android.media.MediaPlayer.create(this,R.raw.hornsoundthree);
		// Horn indexes 4 and 5 reuse the sounds of indexes 1 and 2.
		player4h=android.media.MediaPlayer.create(this,R.raw.hornsoundone);
		player5h=android.media.MediaPlayer.create(this,R.raw.hornsoundtwo);
		
		// Must run before any displayInterstitial call, since that method reads interstitial
		// without a null check.
		ads();
		crane=findViewById(R.id.raceId);
		rlayout=findViewById(R.id.bgId);
		horn=findViewById(R.id.handleOneid);
		next=findViewById(R.id.nextId);
		back=findViewById(R.id.backId);
		exit=findViewById(R.id.exitid);
		
		next.setOnClickListener(this);
		back.setOnClickListener(this);
		crane.setOnClickListener(this);
		exit.setOnClickListener(this);
		horn.setOnClickListener(this);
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

	/**
	 * Shows the ad only once it has finished loading; otherwise the call does nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Replaces interstitial with a new instance and starts its load, so each call drops any ad
	 * loaded before.
	 */
	public void ads() {
		interstitial = new InterstitialAd(this);
		/* UNIT ID OF AD MOB */
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(interstitialRequest);

	}
	@Override
	public void onClick(View v) {
		// All five buttons share this listener, and the view id picks the action.
		switch(v.getId())
		{
		
		case R.id.raceId:
			// Each tap releases the current index's player and stores a new one in the field, so
			// next/back stops the one that plays.
			if(metalImgNo==1)
			{
				player.release();
				player=android.media.MediaPlayer.create(this,R.raw.cranesoundthree);
				player.start();
				vibrate();
			}
			else if(metalImgNo==2)
			{
				player2.release();
				player2=android.media.MediaPlayer.create(this,R.raw.cranesoundtwo);
				player2.start();
				vibrate();
			}
			else if(metalImgNo==3)
			{
				player3.release();
				player3=android.media.MediaPlayer.create(this,R.raw.cranesoundone);
				player3.start();
				vibrate();
			}
			else if(metalImgNo==4)
			{
				player4.release();
				player4=android.media.MediaPlayer.create(this,R.raw.cranesoundfour);
				player4.start();
				vibrate();
			}
			else if(metalImgNo==5)
			{
				player5.release();
				player5=android.media.MediaPlayer.create(this,R.raw.cranesoundfive);
				player5.start();
				vibrate();
			}
			break;
		case R.id.handleOneid:
    		// Horn taps release and replace playerh..player5h the same way. Next/back never stop these
    		// players, so a horn keeps playing across background changes.
    		if(metalImgNo==1)
			{
    			playerh.release();
    			playerh=android.media.MediaPlayer.create(this,R.raw.hornsoundone);
    			playerh.start();
				vibrate();
			}
			else if(metalImgNo==2)
			{
				player2h.release();
				player2h=android.media.MediaPlayer.create(this,R.raw.hornsoundtwo);
				player2h.start();
				vibrate();
			}
			else if(metalImgNo==3)
			{
				player3h.release();
				player3h=android.media.MediaPlayer.create(this,R.raw.hornsoundthree);
				player3h.start();
				vibrate();
			}
			else if(metalImgNo==4)
			{
				player4h.release();
				player4h=android.media.MediaPlayer.create(this,R.raw.hornsoundone);
				player4h.start();
				vibrate();
			}
			else if(metalImgNo==5)
			{
				player5h.release();
				player5h=android.media.MediaPlayer.create(this,R.raw.hornsoundtwo);
				player5h.start();
				vibrate();
			}
    		
    		break;
		// Stop the crane sound of the index being left, then advance in a ring from 1 to 5 and
		// back to 1; for example, from 5 the background becomes drawable one and the index becomes
		// 1.
		case R.id.nextId:
			
		switch(metalImgNo)
		{
		case 1:
			player.stop();
			rlayout.setBackgroundResource(R.drawable.two);
			metalImgNo=2;
			break;
		case 2:
			player2.stop();
			rlayout.setBackgroundResource(R.drawable.three);
			metalImgNo=3;
			break;
		case 3:
			player3.stop();
			rlayout.setBackgroundResource(R.drawable.four);
			metalImgNo=4;
			break;
		case 4:
			player4.stop();
			rlayout.setBackgroundResource(R.drawable.five);
			metalImgNo=5;
			break;
		case 5:
			player5.stop();
			rlayout.setBackgroundResource(R.drawable.one);
			metalImgNo=1;
			break;
		}
		break;
		
		// The reverse ring: 1 goes to 5 and any other n goes to n-1, again stopping the crane
		// player of the index being left.
		case R.id.backId:
			
		switch(metalImgNo)
			{
			case 1:
				player.stop();
				rlayout.setBackgroundResource(R.drawable.five);
				metalImgNo=5;
				break;
			case 2:
				player2.stop();
				rlayout.setBackgroundResource(R.drawable.one);
				metalImgNo=1;
				break;
			case 3:
				player3.stop();
				rlayout.setBackgroundResource(R.drawable.two);
				metalImgNo=2;
				break;
			case 4:
				player4.stop();
				rlayout.setBackgroundResource(R.drawable.three);
				metalImgNo=3;
				break;
			case 5:
				player5.stop();
				rlayout.setBackgroundResource(R.drawable.four);
				metalImgNo=4;
				break;
		
			}
			break;
		// The interstitial still gets its show call after finish() in the same handler; ads() then
		// starts loading another one.
		case R.id.exitid:
			finish();
			displayInterstitial();
			ads();
			break;
		
		
		}

	}
	/**
	 * Buzzes the device for 100 milliseconds after each sound tap.
	 */
	public void vibrate() {
		 Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
         v.vibrate(100);
	}
	@Override
	protected void onDestroy() {
		// The screen is gone: free every crane and horn player.
		for (android.media.MediaPlayer p : new android.media.MediaPlayer[] {player,player2,player3,player4,player5,playerh,player2h,player3h,player4h,player5h}) {
			p.release();
		}
		super.onDestroy();
	}
	/**
	 * Returning true consumes the back key, so the default back handling does not run; the screen
	 * is finished here and a loaded interstitial shown, with no new one requested. Other keys go
	 * to the default handler.
	 */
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
