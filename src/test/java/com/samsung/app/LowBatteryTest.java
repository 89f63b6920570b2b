package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** At 7 % battery or less the app says so and starts nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class LowBatteryTest {
	/**
	 * 7 is the highest level the low-battery rule covers, so the test boots right at that edge.
	 * Within 3 s the warning must show with no request sent to the camera, and its positive button
	 * must then finish the activity.
	 */
	@Test
	public void refusesOnLowBattery() throws Exception {
		Phone p = Phone.boot("notice=saved", "battery=7");
		p.settle(3000);
		assertTrue(p.describe(), p.describe().contains("The battery is low"));
		assertTrue(p.camera.received.isEmpty());
		p.button("positive");
		p.settle(1000);
		assertTrue(p.live.get().isFinishing());
	}
}
