/*
 * Robolectric tests for MainActivity. JUnit makes a new instance for each test, so the field
 * initializers give every test its own fully set-up activity. They also record the interstitial
 * the activity held before any input. Helpers read the five crane and five horn players from the
 * activity's fields, ordered by background number, and read the current background from the
 * drawable's shadow. The tests cover sound taps, stepping through backgrounds, the exit button,
 * the back key and releasing players on destroy.
 */
package com.valtevex.heavy.excavator.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Field order matters: the controller must exist before main and firstAd are read from it.
   */
  private final ActivityController<MainActivity> run = start();
  private final MainActivity main = run.get();
  /**
   * Kept so exit tests can tell whether the activity replaced its interstitial after showing it.
   */
  private final InterstitialAd firstAd = main.interstitial;

  /**
   * Static and called from a field initializer, so the media info provider is installed before
   * setup creates the activity's players.
   */
  private static ActivityController<MainActivity> start() {
    // Robolectric's MediaPlayer knows no sound until told, as a device's decoder would.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  @Test
  public void showsFirstBackgroundButtonsBannerAndMakesPlayers() {
    assertEquals(R.drawable.one, background());
    for (int id : new int[] {R.id.raceId, R.id.handleOneid, R.id.nextId, R.id.backId, R.id.exitid}) {
      assertTrue(main.findViewById(id).isShown());
    }
    assertTrue(((ViewGroup) main.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
    for (MediaPlayer[] players : new MediaPlayer[][] {cranePlayers(), hornPlayers()}) {
      for (MediaPlayer player : players) {
        assertNotNull(player);
      }
    }
  }

  @Test
  public void craneTapPlaysTheBackgroundsCraneSoundAndVibrates() {
    // The sounds are listed in background order, 1 to 5; assertTapsPlay presses next after each
    // tap, so sounds[i] belongs to background i+1.
    assertTapsPlay(R.id.raceId, this::cranePlayers,
        R.raw.cranesoundthree, R.raw.cranesoundtwo, R.raw.cranesoundone, R.raw.cranesoundfour, R.raw.cranesoundfive);
  }

  @Test
  public void hornTapPlaysTheBackgroundsHornSoundAndVibrates() {
    assertTapsPlay(R.id.handleOneid, this::hornPlayers,
        R.raw.hornsoundone, R.raw.hornsoundtwo, R.raw.hornsoundthree, R.raw.hornsoundone, R.raw.hornsoundtwo);
  }

  @Test
  public void nextStopsCraneAndCyclesForward() {
    // The index starts at 1, so next counts 2 to 5 and then wraps to 1. Back wraps from 1 to 5 and
    // counts down.
    assertSteps(R.id.nextId, new int[] {2, 3, 4, 5, 1},
        R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.one);
  }

  @Test
  public void backStopsCraneAndCyclesBackward() {
    assertSteps(R.id.backId, new int[] {5, 4, 3, 2, 1},
        R.drawable.five, R.drawable.four, R.drawable.three, R.drawable.two, R.drawable.one);
  }

  @Test
  public void exitFinishesShowsAndRenewsInterstitialThenReleasesPlayers() {
    main.findViewById(R.id.exitid).performClick();
    assertTrue(main.isFinishing());
    // Showing the interstitial clears its loaded flag; the activity must then hold a different,
    // freshly loaded one.
    assertFalse(firstAd.isLoaded());
    assertNotSame(firstAd, main.interstitial);
    assertTrue(main.interstitial.isLoaded());
    // Destroying the activity must leave every crane and horn player in END, that is, released.
    run.destroy();
    for (MediaPlayer[] players : new MediaPlayer[][] {cranePlayers(), hornPlayers()}) {
      for (MediaPlayer player : players) {
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
      }
    }
  }

  @Test
  public void backKeyFinishesShowsInterstitialAndIsConsumed() {
    assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(main.isFinishing());
    // Unlike the exit button, the back key shows the same interstitial without replacing it.
    assertSame(firstAd, main.interstitial);
    assertFalse(firstAd.isLoaded());
  }

  @Test
  public void otherKeysGoToTheDefaultHandlingOnBothScreens() {
    // The launcher screen is checked too: keys other than back must return false and must not
    // finish either screen.
    Activity start = Robolectric.buildActivity(playScreen.class).setup().get();
    for (Activity screen : new Activity[] {main, start}) {
      assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
      assertFalse(screen.isFinishing());
    }
  }

  /**
   * Slot i matches background i+1 only because the activity starts on background 1 and next is
   * pressed at the end of each pass.
   */
  private void assertTapsPlay(int button, Supplier<MediaPlayer[]> players, int... sounds) {
    Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
    for (int i = 0; i < 5; i++) {
      // Clears vibration state left by the previous tap, so the checks below reflect only this
      // tap.
      ShadowVibrator.reset();
      MediaPlayer earlier = players.get()[i];
      main.findViewById(button).performClick();
      // The player that was in the slot before the tap must be released, not just stopped.
      assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).getState());
      // Read again from the slot: the tap must have put a new player there, built from the
      // expected raw resource and already playing.
      MediaPlayer played = players.get()[i];
      assertEquals(sounds[i], shadowOf(played).getSourceResId());
      assertTrue(played.isPlaying());
      assertTrue(shadowOf(vibrator).isVibrating());
      // Each tap must vibrate for 100 ms.
      assertEquals(100, shadowOf(vibrator).getMilliseconds());
      main.findViewById(R.id.nextId).performClick();
    }
  }

  private void assertSteps(int button, int[] indexes, int... backgrounds) {
    for (int i = 0; i < 5; i++) {
      // metalImgNo is 1-based, so subtracting 1 picks the crane player for the current background.
      MediaPlayer crane = cranePlayers()[main.metalImgNo - 1];
      main.findViewById(button).performClick();
      // Stepping stops that crane player but does not release it.
      assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(crane).getState());
      assertEquals(indexes[i], main.metalImgNo);
      assertEquals(backgrounds[i], background());
    }
  }

  private MediaPlayer[] cranePlayers() {
    return new MediaPlayer[] {main.player, main.player2, main.player3, main.player4, main.player5};
  }

  private MediaPlayer[] hornPlayers() {
    return new MediaPlayer[] {main.playerh, main.player2h, main.player3h, main.player4h, main.player5h};
  }

  private int background() {
    // Returns the drawable resource id the background view's drawable was created from, as
    // Robolectric records it.
    return shadowOf(main.findViewById(R.id.bgId).getBackground()).getCreatedFromResId();
  }
}
