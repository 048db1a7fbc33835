// Stand-in for the ad SDK's AdRequest (the SDK is not served here): a request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
  private AdRequest() {}

  public static final class Builder {
    /**
     * Always an empty request; the SDK's Builder also accepts request options.
     */
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
