/*
 * Robolectric tests of the two mantra players, which share one scenario. The scenario covers play
 * and pause, counting each finished clip, stopping at the chosen total, starting over, and playing
 * on under a larger total. Every clip lasts one second and the main looper's clock is moved by
 * hand, so each step of plays is one completed clip. A MediaPlayer shadow rewinds on prepare, as a
 * device does. Further tests cover a ringing call, back, and releasing the player once the screen
 * is destroyed.
 */
package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MantraTest.RewindingMediaPlayer.class)
public class MantraTest {

	/** The phone's part: a clip prepared again after stop() plays from its beginning. */
	@Implements(MediaPlayer.class)
	public static class RewindingMediaPlayer extends ShadowMediaPlayer {

		@Implementation
		@Override
		protected void prepare() {
			super.prepare();
			// Position 0 makes a replay after stop last the full 1000 ms, so each replay completes
			// and is counted once.
			setCurrentPosition(0);
		}
	}

	@Before
	public void clipsLastOneSecond() {
		// Every data source reports a 1000 ms clip with no preparation delay, so idleFor(1000 ms)
		// plays exactly one clip.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static Activity open(int button) throws Exception {
		// The mantra menu is reached from the home page's mantra button, just as a user would
		// reach it.
		Activity selection = HomePageTest.tap(HomePageTest.launch(), R.id.btnMantra);
		assertTrue(selection instanceof MantraSelection);
		return HomePageTest.tap(selection, button);
	}

	static void click(Activity screen, int button) {
		screen.findViewById(button).performClick();
	}

	static String count(Activity screen) {
		return ((TextView) screen.findViewById(R.id.lblCount)).getText().toString();
	}

	static int image(Activity screen) {
		// The play button's background records the drawable it was made from, which tells the play
		// image from the pause image.
		return shadowOf(screen.findViewById(R.id.btnPlay).getBackground()).getCreatedFromResId();
	}

	/** Lets the clip play through the given number of times. */
	static void plays(int times) {
		for (int i = 0; i < times; i++) {
			// Moving the clock one clip length at a time lets the completion callback run on the
			// looper once per clip.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
	}

	static void playsAndCounts(Activity screen, MediaPlayer player, int mantra) {
		assertEquals(screen.getString(mantra), ((TextView) screen.findViewById(R.id.lblMantra)).getText().toString());
		click(screen, R.id.btnPlay);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause, image(screen));
		click(screen, R.id.btnPlay);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play, image(screen));

		click(screen, R.id.btnPlay);
		// With no total chosen, a single clip plays and counts 1, and then playback stops.
		plays(1);
		assertEquals("1", count(screen));
		assertFalse(player.isPlaying());

		click(screen, R.id.btn11);
		click(screen, R.id.btnPlay);
		// With total 11, after 10 clips the count is 10 and playback goes on; the 11th clip
		// reaches the total, stops playback and puts the play image back.
		plays(10);
		assertEquals("10", count(screen));
		assertTrue(player.isPlaying());
		plays(1);
		assertEquals("11", count(screen));
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play, image(screen));
		click(screen, R.id.btnPlay);
		assertTrue(player.isPlaying());
		plays(1);
		// Starting again after the total was reached counts from 1 again, and here playback stops
		// after that one clip.
		assertEquals("1", count(screen));
		assertFalse(player.isPlaying());

		click(screen, R.id.btn51);
		click(screen, R.id.btnPlay);
		plays(11);
		// Under total 51, playback goes on past 11 clips, and the 11 button is disabled.
		assertFalse(screen.findViewById(R.id.btn11).isEnabled());
		assertTrue(player.isPlaying());
	}

	@Test
	public void jyotirlingMantraPlaysAndCounts() throws Exception {
		Jyotirling_mantra screen = (Jyotirling_mantra) open(R.id.btnJyotirlingMantra);
		// The player is read straight from the screen's field, so this test depends on that
		// field's name and package access.
		playsAndCounts(screen, screen.mediaPlayer, R.string.jyotirling_mantra);
	}

	@Test
	public void mahaMritunjayMantraPlaysAndCounts() throws Exception {
		MahaMritunjay_Mantra screen = (MahaMritunjay_Mantra) open(R.id.btnMritunjayMantra);
		playsAndCounts(screen, screen.mediaPlayer, R.string.mrutunjay_mantra);
	}

	@Test
	public void ringingCallPausesAndBackStops() throws Exception {
		MahaMritunjay_Mantra screen = (MahaMritunjay_Mantra) open(R.id.btnMritunjayMantra);
		click(screen, R.id.btnPlay);
		TelephonyManager telephony = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
		// The screen's phone-state listener must pause the clip and show the play image as soon as
		// the phone starts ringing.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(screen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, image(screen));

		click(screen, R.id.btnPlay);
		// Back during playback must stop the clip and finish the screen.
		screen.onBackPressed();
		assertFalse(screen.mediaPlayer.isPlaying());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void leavingReleasesThePlayer() throws Exception {
		for (int button : new int[] {R.id.btnJyotirlingMantra, R.id.btnMritunjayMantra}) {
			Activity selection = HomePageTest.tap(HomePageTest.launch(), R.id.btnMantra);
			click(selection, button);
			// control is used here instead of tap, so the test keeps the controller and can run
			// the rest of the lifecycle itself.
			ActivityController<? extends Activity> screen = HomePageTest.control(shadowOf(selection).getNextStartedActivity());
			MediaPlayer player = screen.get() instanceof Jyotirling_mantra
					? ((Jyotirling_mantra) screen.get()).mediaPlayer : ((MahaMritunjay_Mantra) screen.get()).mediaPlayer;
			screen.get().onBackPressed();
			// After back, this runs the remaining lifecycle; END means the player read before back
			// has been released.
			screen.pause().stop().destroy();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}
}
