/*
 * A 470 dp tall screen, below the 480 dp minimum, must bring up the not-supported dialog, and its
 * OK finishes the app.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** A screen smaller than 320x480 dp: dialog 8. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-port-mdpi")
public class SmallScreenTest {
	@Test
	public void refusesSmallScreen() throws Exception {
		// camera=none leaves no camera to find, so only the size dialog is in play.
		Phone p = Phone.boot("notice=saved", "camera=none");
		p.settle(1000);
		assertTrue(p.describe(), p.everShown("This phone is not supported"));
		p.button("positive");
		p.settle(1000);
		assertTrue(p.live.get().isFinishing());
	}
}
