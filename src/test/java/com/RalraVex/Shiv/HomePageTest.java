package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** Starts the activity that the manifest's launcher intent names, as the phone would. */
	static HomePage launch() throws Exception {
		// View animations advance only as views are drawn, as on a phone, so HomePage's endless
		// pulse on its hidden image does not spin the test's looper.
		ShadowView.setUseRealViewAnimations(true);
		Context context = RuntimeEnvironment.getApplication();
		return (HomePage) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Taps the button, then starts the activity that the tap asked for. */
	static Activity tap(Activity activity, int button) throws Exception {
		activity.findViewById(button).performClick();
		return start(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void launcherStartsHomePageWithItsTenButtons() throws Exception {
		HomePage home = launch();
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
}
