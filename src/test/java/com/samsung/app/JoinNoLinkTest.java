/*
 * Boots with one camera access point in range, the radio off and no camera answering, so the join
 * cannot complete. The test waits for the connection guide and then expects the Wi-Fi network to
 * be DISCONNECTED.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** No link and one camera AP whose link never comes up: every wait times out and the guide shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinNoLinkTest {
	@Test
	public void givesUpAfterTheRetriesAndShowsTheGuide() throws Exception {
		Phone p = Phone.boot("wifi=one", "notice=saved", "radio=off", "camera=none");
		// Up to 120 rounds of 500 ms, about 60 s, for the guide text to appear.
		for (int i = 0; i < 120 && !p.describe().contains("Turn on the camera and select"); i++) p.settle(500);
		assertTrue(p.describe(), p.describe().contains("Turn on the camera and select"));
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) p.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// The failed join must leave no Wi-Fi connection behind.
		assertEquals(android.net.NetworkInfo.State.DISCONNECTED, cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI).getState());
	}
}
