/*
 * Takes a shot, opens the playback screen and stops the camera while that screen is on top. The
 * test expects the lost-connection popup, then, after its positive button, a result of 2 in the
 * "data" extra and a finishing live activity.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The camera goes away while PlayBack shows: the popup, result 2, and the app closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class PlaybackCameraLostTest {
	@Test
	public void popupThenClose() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.shutter();
		p.awaitCamera("Shot");
		p.settle(2000);
		// After this tap the top activity is kept as the screen whose result is checked at the
		// end.
		p.tap("back_layout");
		p.settle(500);
		Activity pb = p.top();
		p.camera.stop();
		for (int i = 0; i < 20 && !p.describe().contains("camera was lost"); i++) p.settle(500);
		assertTrue(p.describe(), p.describe().contains("The network connection to the camera was lost"));
		p.button("positive");
		p.settle(1500);
		// getIntExtra falls back to 0 here, so a 0 would mean no result was set.
		assertEquals(2, shadowOf(pb).getResultIntent().getIntExtra("data", 0));
		assertTrue(p.live.get().isFinishing());
	}
}
