/*
 * Robolectric tests of the ringtones screen, reached from the home page's ringtones button. One
 * test checks that the clip buttons toggle and switch players, that each old player is released,
 * and that back releases the last one. The other takes the ringtone button through three cases: no
 * clip chosen, the write-settings right denied, and the right granted. Clips last one second and
 * have no preparation delay.
 */
package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

	@Before
	public void clipsLastOneSecond() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static MainActivity open() throws Exception {
		return (MainActivity) HomePageTest.tap(HomePageTest.launch(), R.id.btnRingtones);
	}

	@Test
	public void clipsPlayAndStop() throws Exception {
		MainActivity ringtones = open();
		ringtones.findViewById(R.id.btnSong1).performClick();
		// Kept in a variable so its state can still be checked after the screen drops it.
		MediaPlayer first = ringtones.mediaPlayer;
		assertTrue(first.isPlaying());
		ringtones.findViewById(R.id.btnSong1).performClick();
		// A second tap on the playing clip releases it, starts nothing and leaves the field null.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertNull(ringtones.mediaPlayer);

		ringtones.findViewById(R.id.btnSong1).performClick();
		first = ringtones.mediaPlayer;
		ringtones.findViewById(R.id.btnSong10).performClick();
		// Switching clips releases the first player, and a new player then plays the second clip.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer second = ringtones.mediaPlayer;
		assertTrue(second.isPlaying());

		ringtones.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
		assertTrue(ringtones.isFinishing());
	}

	@Test
	public void setsTheChosenClipAsRingtone() throws Exception {
		MainActivity ringtones = open();
		ringtones.findViewById(R.id.btnSetRingtone).performClick();
		assertEquals("Choose a ringtone first", ShadowToast.getTextOfLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(ringtones, RingtoneManager.TYPE_RINGTONE));

		AppOpsManager appOps = (AppOpsManager) ringtones.getSystemService(Context.APP_OPS_SERVICE);
		// Denies this app the write-settings operation, so the button must ask for the right
		// instead of setting the ringtone.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), ringtones.getPackageName(), AppOpsManager.MODE_ERRORED);
		// A clip is chosen first, because the no-choice check comes before the permission check.
		ringtones.findViewById(R.id.btnSong10).performClick();
		ringtones.findViewById(R.id.btnSetRingtone).performClick();
		Intent settings = shadowOf(ringtones).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
		// The settings screen is opened for this package through its package: URI.
		assertEquals("package:com.RalraVex.Shiv", settings.getDataString());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(ringtones, RingtoneManager.TYPE_RINGTONE));

		// Once the operation is allowed, the same tap sets the ringtone; song10 is still the
		// chosen clip.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), ringtones.getPackageName(), AppOpsManager.MODE_ALLOWED);
		ringtones.findViewById(R.id.btnSetRingtone).performClick();
		// The stored URI names the raw resource by its numeric id.
		assertEquals("android.resource://com.RalraVex.Shiv/" + R.raw.song10,
				RingtoneManager.getActualDefaultRingtoneUri(ringtones, RingtoneManager.TYPE_RINGTONE).toString());
		assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
	}
}
