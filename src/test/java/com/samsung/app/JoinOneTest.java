/*
 * Boots with exactly one supported camera access point and expects the phone to join it with no
 * list or question, after which the camera answers GetInfomation.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** One supported camera AP in range: joined without asking, then the camera is found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinOneTest {
	@Test
	public void joinsTheOnlyCameraApAutomatically() throws Exception {
		Phone p = Phone.boot("wifi=one", "notice=saved");
		p.awaitCamera("GetInfomation");
		// WifiInfo gives the SSID inside double quotes, so the expected value adds them.
		assertEquals("\"" + Phone.CAMERA_SSID + "\"", p.wifi.getConnectionInfo().getSSID());
		assertTrue(p.camera.receivedText().contains("GetInfomation"));
	}
}
