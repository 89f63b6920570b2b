/*
 * Waits for the GetInfomation exchange, then sends an ssdp:byebye for the camera's service type
 * and expects the closing message, a finishing activity and no stream client. A byebye for
 * upnp:rootdevice leads to the lost-connection message instead, as the removal test checks.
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

/** The camera says byebye: the closing message (dialog 15) and the app closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ByebyeTest {
	@Test
	public void closesOnByebye() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.camera.notify(standin.Camera.SERVICE, "ssdp:byebye");
		p.awaitClose();
		assertTrue(p.describe(), p.everShown("The application is closing"));
		assertTrue(p.live.get().isFinishing());
		assertEquals(0, p.camera.streamClients.get());
	}
}
