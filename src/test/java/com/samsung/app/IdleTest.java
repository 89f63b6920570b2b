package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** 600 ticks without a touch: the exit message, and the app closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class IdleTest {
	@Test
	public void closesAfterTenIdleMinutes() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		LiveShutter.nReadCount = 1;
		// At one tick a second this leaves about 5 s before the limit.
		LiveShutter.nCheckCount = 595; // the tick counter the code keeps, near its 600 s limit
		p.awaitClose();
		assertTrue(p.describe(), p.everShown("There was no input for a long time"));
		assertTrue(p.live.get().isFinishing());
		// The stream is closed before the app finishes.
		assertEquals(0, p.camera.streamClients.get());
	}
}
