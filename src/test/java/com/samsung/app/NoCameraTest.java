/*
 * Boots with no camera answering and pushes the connect tick counter close to its limit, so the
 * no-camera message is expected within 20 rounds of 500 ms rather than after the full connect
 * time.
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

/** No camera within the connect time: dialog 4. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class NoCameraTest {
	@Test
	public void tellsNoCameraFound() throws Exception {
		Phone p = Phone.boot("notice=saved", "camera=none");
		// nConnectCount is a private instance field of the live activity, so it is reached by
		// reflection and set on p.live.get().
		java.lang.reflect.Field ticks = LiveShutter.class.getDeclaredField("nConnectCount");
		ticks.setAccessible(true);
		ticks.setInt(p.live.get(), 175); // the tick counter the code keeps, near its 180 s limit
		for (int i = 0; i < 20 && !p.describe().contains("No camera was found"); i++) p.settle(500);
		assertTrue(p.describe(), p.describe().contains("No camera was found"));
	}
}
