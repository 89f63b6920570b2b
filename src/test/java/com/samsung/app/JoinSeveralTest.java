/*
 * Several camera networks are in range, so the app shows an access point list, and the test checks
 * its order and content. It then checks the password dialogs: a WPA key enables OK from 8
 * characters, and a WEP key is refused at 27 characters and accepted at 5. Cancelling returns to
 * the list, tapping the open network joins it, and closing the list must unregister the dialog's
 * receivers before the camera search starts.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Several camera APs: the list, the password rule, joining, then the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinSeveralTest {
	@Test
	public void listsCamerasStrongestFirstAndJoinsTheTappedOne() throws Exception {
		Phone p = Phone.boot("wifi=several", "notice=saved");
		// Waits up to 30 rounds of 500 ms for the top dialog to be the WifiDialog.
		for (int i = 0; i < 30 && !(p.dialog() instanceof WifiDialog); i++) p.settle(500);
		ListView list = (ListView) p.view("ac_list");
		assertEquals(4, list.getAdapter().getCount()); // home-net is left out
		// The AP_SMART_ network is expected last, after the three supported ones, and is listed
		// even though only the other app drives that camera.
		String[] order = {Phone.CAMERA_SSID, "AP_SSC_WB850F_0-22:22:22", "AP_SSC_ST150F_0-11:11:11", "AP_SMART_ST200F_0-33:33:33"};
		for (int i = 0; i < order.length; i++)
			assertEquals(order[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());

		p.item(1); // WPA: 8 to 63 characters
		AlertDialog password = (AlertDialog) p.dialog();
		// Seven characters is one short of the WPA minimum, so the positive button stays disabled.
		p.type("1234567");
		assertFalse(password.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		p.type("12345678");
		assertTrue(password.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		p.button("positive");
		p.settle(500); // the AP is joined with the key typed
		// The configuration enabled last must hold the typed key in double quotes, the form
		// WifiConfiguration takes for a text passphrase.
		assertEquals("\"12345678\"", shadowOf(p.wifi).getWifiConfiguration(shadowOf(p.wifi).getLastEnabledNetwork().first).preSharedKey);
		p.item(2); // WEP: 1 to 26
		// 27 characters is one past the WEP limit of 26.
		p.type("123456789012345678901234567");
		assertFalse(((AlertDialog) p.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		p.type("12345");
		assertTrue(((AlertDialog) p.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		p.button("negative");

		// Index 0 is the open camera network, which asks for no password.
		p.item(0); // open: joined at once
		p.settle(1000);
		assertEquals("\"" + Phone.CAMERA_SSID + "\"", p.wifi.getConnectionInfo().getSSID());
		assertEquals("Close", ((TextView) p.view("close_wifi_setting")).getText().toString());
		p.tap("close_wifi_setting");
		p.settle(500);
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertFalse(w.broadcastReceiver.getClass().getName().startsWith(WifiDialog.class.getName())); // released with the dialog
		assertTrue(p.describe(), p.describe().contains("Searching for the camera"));
		for (int i = 0; i < 40 && !p.camera.receivedText().contains("GetInfomation"); i++) p.settle(500);
		assertTrue(p.camera.receivedText().contains("GetInfomation"));
	}
}
