/*
 * Turns the connection guide off in the saved settings before boot. With no camera access point,
 * the test expects the activity to finish and the guide text never to appear.
 */
package com.samsung.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Phone;

/** No camera AP and the connection guide switched off: the app closes without it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinNoneGuideOffTest {
	@Test
	public void closesWithoutTheGuide() throws Exception {
		// Must run before Phone.boot: the flag is committed to the "settings" preferences, and
		// getDisplayConnGuide reads it from there.
		Utils.setDisplayConnGuide(RuntimeEnvironment.getApplication(), false);
		Phone p = Phone.boot("wifi=none", "notice=saved", "camera=none");
		p.awaitClose();
		assertTrue(p.live.get().isFinishing());
		assertFalse(p.describe().contains("Turn on the camera and select"));
	}
}
