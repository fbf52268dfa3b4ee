/*
 * Robolectric tests of the text screen, reached through the home page's buttons: zoom steps, the
 * empty start when no extras are given, and closing on back.
 */
package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {

	@Test
	public void zoomButtonsMoveTheTextOneStepATime() throws Exception {
		Activity display = HomePageTest.tap(HomePageTest.launch(), R.id.btnAarti);
		TextView details = (TextView) display.findViewById(R.id.lblGanpatiinfo);
		// Sizes are compared in pixels, so an 18 sp start is 18 × scaledDensity px.
		float sp = display.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(18 * sp, details.getTextSize(), 0.01);
		display.findViewById(R.id.zoom_plus).performClick();
		display.findViewById(R.id.zoom_plus).performClick();
		// Two plus taps from 18 give 20 and one minus gives 19, so each tap moves the size by
		// exactly 1 sp.
		assertEquals(20 * sp, details.getTextSize(), 0.01);
		display.findViewById(R.id.zoom_minus).performClick();
		assertEquals(19 * sp, details.getTextSize(), 0.01);
	}

	@Test
	public void opensEmptyWithoutExtras() {
		// A bare intent with no extras shows that Display falls back to an empty title and body
		// instead of failing.
		Activity display = Robolectric.buildActivity(Display.class,
				new Intent(RuntimeEnvironment.getApplication(), Display.class)).setup().get();
		assertEquals("", ((TextView) display.findViewById(R.id.lblTitleGanpatiindfo)).getText().toString());
		assertEquals("", ((TextView) display.findViewById(R.id.lblGanpatiinfo)).getText().toString());
	}

	@Test
	public void backLeavesTheText() throws Exception {
		Activity display = HomePageTest.tap(HomePageTest.launch(), R.id.btnTandav);
		display.onBackPressed();
		// Back closes this screen at once, with no confirmation dialog like the home page's.
		assertTrue(display.isFinishing());
	}
}
