// Stand-in for the ad SDK's InterstitialAd (the SDK is not served here): a load succeeds at once,
// and show() uses the loaded ad up without drawing anything.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private String adUnitId;
  private boolean loaded;

  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /**
   * Loaded at once here, unlike the SDK, where loading is asynchronous and can fail.
   */
  public void loadAd(AdRequest request) {
    loaded = true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
  }
}
