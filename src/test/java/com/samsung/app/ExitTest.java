/*
 * Walks the exit path twice. Back then No must leave the activity running with the stream still
 * served. Back then Yes must finish it, quit streaming, leave no configured network with the
 * camera prefix and keep Wi-Fi on. The activity is then driven through pause, stop and destroy to
 * check that its location listener, phone-state listener and Timer threads are gone.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Back asks; No keeps the app; Yes stops the stream, removes the camera's Wi-Fi and exits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ExitTest {
	@Test
	public void asksThenClosesCleanly() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.back();
		p.settle(300);
		assertTrue(p.describe(), p.describe().contains("Do you want to exit?"));
		p.button("negative");
		p.settle(1500);
		assertFalse(p.live.get().isFinishing());
		// A stream client count above 0 shows that the No answer did not stop the stream.
		assertTrue(p.camera.streamClients.get() > 0);
		p.back();
		p.settle(300);
		p.button("positive");
		p.settle(2000);
		assertTrue(p.live.get().isFinishing());
		assertTrue(com.samsungimaging.asphodel.multimedia.FFmpegJNI.calls.toString().contains("VIDEO_STREAMING_QUIT"));
		assertEquals(0, p.camera.streamClients.get());
		// Utils.supportDSCPrefix strips the double quotes these SSIDs carry before it matches
		// AP_SSC_.
		for (android.net.wifi.WifiConfiguration wc : p.wifi.getConfiguredNetworks()) assertFalse(wc.SSID, Utils.supportDSCPrefix(wc.SSID));
		assertTrue(p.wifi.isWifiEnabled()); // it was on before the start

		// the phone ends the finished activity: its location updates, call listener and timer go too
		android.location.LocationManager lm = (android.location.LocationManager) p.app.getSystemService(android.content.Context.LOCATION_SERVICE);
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) p.app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		// Checked before destroy, so the empty list afterwards shows that destroy removed the
		// listener, not that it was never added.
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		p.live.pause().stop().destroy();
		p.settle(1500);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertEquals(android.telephony.PhoneStateListener.LISTEN_NONE, shadowOf(tm).getEventFlags());
		// A java.util.Timer names its thread "Timer-" plus a number, so no such name may remain.
		for (Thread t : Thread.getAllStackTraces().keySet()) assertFalse(t.getName(), t.getName().startsWith("Timer-"));
	}
}
