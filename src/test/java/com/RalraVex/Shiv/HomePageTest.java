/*
 * Robolectric tests of the home page, plus helpers that the other test classes reuse to move
 * through the app as a user would. launch starts whatever the manifest names as launcher. tap
 * clicks a button and then builds the activity that the click requested. control returns the
 * lifecycle controller for tests that must drive pause, stop and destroy themselves. The tests
 * check the ten menu labels, the texts each button opens, the info sub-menu, the share and rate
 * intents, and the exit dialog.
 */
package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** Starts the activity that the manifest's launcher intent names, as the phone would. */
	static HomePage launch() throws Exception {
		// View animations advance only as views are drawn, as on a phone, so HomePage's endless
		// pulse on its hidden image does not spin the test's looper.
		ShadowView.setUseRealViewAnimations(true);
		// Background tasks run as soon as they are started, so the promoted item's fetch is done
		// once HomePage is up.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Going through the launcher intent also checks the manifest, so a wrong launcher entry
		// fails here and not in each test.
		Context context = RuntimeEnvironment.getApplication();
		return (HomePage) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static Activity start(Intent intent) throws Exception {
		return control(intent).get();
	}

	static ActivityController<? extends Activity> control(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must be explicit; an implicit
		// one has no component and this line throws.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, post-create, resume and visible, so views and listeners are
		// ready when the activity is returned.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/** Taps the button, then starts the activity that the tap asked for. */
	static Activity tap(Activity activity, int button) throws Exception {
		activity.findViewById(button).performClick();
		// getNextStartedActivity takes the oldest intent not yet read, so each tap must be read
		// right after its click; a click that starts nothing makes start throw.
		return start(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void launcherStartsHomePageWithItsTenButtons() throws Exception {
		HomePage home = launch();
		// Each row pairs a button id with the string resource expected as that button's label.
		int[][] buttons = {
				{R.id.btnAarti, R.string.aarti_title}, {R.id.btnMantra, R.string.shiv_mantra_title},
				{R.id.btnNamavali, R.string.shiv_108_name_title}, {R.id.btnTandav, R.string.shiv_tandav_title},
				{R.id.btnTandavGuj, R.string.shiv_tandav_gujaraati_title},
				{R.id.btnNatrajStuti, R.string.natraj_stuti_title}, {R.id.btnAbout, R.string.shiv_info_title},
				{R.id.btnRingtones, R.string.ringtone_title}, {R.id.btnShare, R.string.share_title},
				{R.id.btnRateUs, R.string.rate_title}};
		for (int[] button : buttons) {
			assertEquals(home.getString(button[1]), ((Button) home.findViewById(button[0])).getText().toString());
		}
	}

	/**
	 * The text screens reached from the home page and from the info menu use the same title and
	 * body ids, so this one check serves all of them.
	 */
	static void assertShows(Activity display, int title, int details) {
		assertEquals(display.getString(title), ((TextView) display.findViewById(R.id.lblTitleGanpatiindfo)).getText().toString());
		assertEquals(display.getString(details), ((TextView) display.findViewById(R.id.lblGanpatiinfo)).getText().toString());
	}

	@Test
	public void menuButtonsOpenTheirTexts() throws Exception {
		int[][] texts = {
				{R.id.btnAarti, R.string.aarti_title, R.string.aarti_hindi},
				{R.id.btnNamavali, R.string.shiv_108_name_title, R.string.shiv_108_names},
				{R.id.btnTandav, R.string.shiv_tandav_title, R.string.shiv_tandav},
				{R.id.btnTandavGuj, R.string.shiv_tandav_gujaraati_title, R.string.shiv_tandav_gujarati},
				{R.id.btnNatrajStuti, R.string.natraj_stuti_title, R.string.natraj_stuti}};
		HomePage home = launch();
		for (int[] text : texts) {
			// The same home page is tapped for every row, and each tap's intent is read at once,
			// so the queued intents stay in step with the rows.
			assertShows(tap(home, text[0]), text[1], text[2]);
		}
	}

	@Test
	public void infoSelectionOpensItsThreeTexts() throws Exception {
		int[][] texts = {
				{R.id.btnAboutShiv, R.string.shiv_info_title, R.string.shiv_information},
				{R.id.btnShivratri, R.string.about_shivratri_title, R.string.shivratri_mas_info},
				{R.id.btnJyotirling, R.string.about_jyotirling_title, R.string.shiv_jyotirling_info}};
		Activity info = tap(launch(), R.id.btnAbout);
		assertTrue(info instanceof InfoSelection);
		for (int[] text : texts) {
			assertShows(tap(info, text[0]), text[1], text[2]);
		}
	}

	@Test
	public void shareAndRateUseThisAppsStoreLinks() throws Exception {
		HomePage home = launch();
		home.findViewById(R.id.btnShare).performClick();
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the end of the shared text is checked, so the wording before the store link is not
		// pinned.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.RalraVex.Shiv"));

		home.findViewById(R.id.btnRateUs).performClick();
		assertEquals("market://details?id=com.RalraVex.Shiv", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		HomePage home = launch();
		// On the home page, back only opens a dialog; the activity keeps running until a choice is
		// made.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted to the main looper before the results are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The positive choice opens the same store page as the promoted item in PromoTest and
		// keeps the app open.
		assertEquals("market://details?id=com.example.saibaba", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the negative choice finishes the home page.
		assertTrue(home.isFinishing());
	}
}
