// Stand-in for the ad SDK's AdSize (the SDK is not served here): names the banner size only.
package com.google.android.gms.ads;

public final class AdSize {
  /**
   * Only BANNER exists here; the SDK defines other sizes too.
   */
  public static final AdSize BANNER = new AdSize();

  private AdSize() {}
}
