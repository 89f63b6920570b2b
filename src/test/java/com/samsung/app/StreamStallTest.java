/*
 * After three seconds of live stream, the camera stops sending. The app must then report the lost
 * connection within twenty seconds and finish.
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

/** The camera stops sending frames: the network error, and the camera link is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class StreamStallTest {
	@Test
	public void closesWhenFramesStop() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.settle(3000);
		p.camera.streaming = false;
		// Polls every 500 ms for up to 40 rounds, which is twenty seconds, so a slow stall check
		// does not fail the test too early.
		for (int i = 0; i < 40 && !p.everShown("connection to the camera was lost"); i++) p.settle(500);
		assertTrue(p.describe(), p.everShown("The network connection to the camera was lost"));
		p.settle(1500);
		assertTrue(p.live.get().isFinishing());
	}
}
