/*
 * Robolectric tests for playScreen, the screen named by the launch intent. Each test gets a newly
 * set-up screen and records the interstitial it loaded when created. The play and exit buttons
 * must show that ad and swap in a new, loaded one. The back key finishes the screen and shows the
 * same ad without replacing it.
 */
package com.valtevex.heavy.excavator.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
  private final playScreen screen = Robolectric.buildActivity(playScreen.class).setup().get();
  private final InterstitialAd firstAd = screen.interstitial;

  @Test
  public void launcherShowsButtonsBannerAndRequestsInterstitial() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Confirms the launch intent targets this screen rather than MainActivity.
    assertEquals(playScreen.class.getName(), launch.getComponent().getClassName());
    assertTrue(screen.findViewById(R.id.playid).isShown());
    assertTrue(screen.findViewById(R.id.exitid).isShown());
    assertTrue(((ViewGroup) screen.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
    // The screen loads its first interstitial during setup.
    assertTrue(firstAd.isLoaded());
  }

  @Test
  public void playStartsMainScreenShowsAndRenewsInterstitial() {
    screen.findViewById(R.id.playid).performClick();
    // Robolectric records the intent passed to startActivity; the play button must target
    // MainActivity.
    Intent started = shadowOf(screen).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertShownAndRenewed(screen.interstitial);
  }

  @Test
  public void exitFinishesShowsAndRenewsInterstitial() {
    screen.findViewById(R.id.exitid).performClick();
    assertTrue(screen.isFinishing());
    assertShownAndRenewed(screen.interstitial);
  }

  @Test
  public void backKeyFinishesShowsInterstitialAndIsConsumed() {
    assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(screen.isFinishing());
    assertSame(firstAd, screen.interstitial);
    assertFalse(firstAd.isLoaded());
  }

  /**
   * show() clears the loaded flag, so a false flag on the first ad means it was shown; the current
   * ad must be a different instance that is already loaded.
   */
  private void assertShownAndRenewed(InterstitialAd now) {
    assertFalse(firstAd.isLoaded());
    assertNotSame(firstAd, now);
    assertTrue(now.isLoaded());
  }
}
