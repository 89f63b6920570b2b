/*
 * Once the camera has answered GetInfomation, puts the phone into the ringing call state through
 * Robolectric's TelephonyManager shadow. It then expects the live activity to finish and the
 * camera to serve no stream client.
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

/** An incoming call closes the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class IncomingCallTest {
	@Test
	public void closesOnIncomingCall() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) p.live.get().getSystemService(android.content.Context.TELEPHONY_SERVICE);
		org.robolectric.Shadows.shadowOf(tm).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "0123");
		// 2 s of settling is the only wait, so the close must follow the ringing state within that
		// time.
		p.settle(2000);
		assertTrue(p.live.get().isFinishing());
		assertEquals(0, p.camera.streamClients.get());
	}
}
