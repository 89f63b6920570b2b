/*
 * Sends an ssdp:byebye for upnp:rootdevice once GetInfomation has been answered. The test expects
 * the lost-connection message, not the closing message that a byebye for the camera's service type
 * brings.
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

/** The camera leaves the device list: dialog 11, and the app closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class CameraRemovedTest {
	@Test
	public void closesWhenCameraRemoved() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.camera.notify("upnp:rootdevice", "ssdp:byebye");
		p.awaitClose();
		assertTrue(p.describe(), p.everShown("The network connection to the camera was lost"));
		assertTrue(p.live.get().isFinishing());
		// The stream client count must fall to 0, so closing also ends the live stream.
		assertEquals(0, p.camera.streamClients.get());
	}
}
