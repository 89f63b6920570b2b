/*
 * An NX20-family SSID switches the focus grid to 5x3 frames and hides zoom, and a shot with a
 * location goes out as ShotWithGPS.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Shooting on the NX20 family with a location: 5x3 focus frames, no zoom, ShotWithGPS. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ShootNx20GpsTest {
	@Test
	public void showsFifteenFramesAndSendsTheLocation() throws Exception {
		Phone p = Phone.boot("notice=saved", "ssid=AP_SSC_NX20_0-11:22:33", "gps=37.5:127.25");
		p.awaitCamera("GetInfomation");
		assertEquals(View.GONE, p.view("zoomin_button").getVisibility());
		// "1x0,0x4" lights afv10 and afv04, and no 3x3 frame such as af11 appears.
		p.camera.afStatus = "1x0,0x4";
		p.touch("shutter_button", MotionEvent.ACTION_DOWN, false);
		p.settle(1000);
		assertEquals(View.VISIBLE, p.view("afv10").getVisibility());
		assertEquals(View.VISIBLE, p.view("afv04").getVisibility());
		assertEquals(View.GONE, p.view("af11").getVisibility());
		p.touch("shutter_button", MotionEvent.ACTION_UP, false);
		p.awaitCamera("ShotWithGPS");
		// 37.5 × 3600 = 135000 and 127.25 × 3600 = 458100, so the location is sent as seconds of
		// arc after N and E.
		assertTrue(p.camera.receivedText(), p.camera.receivedText().contains("ShotWithGPS {GPSINFO=N135000XE458100}"));
	}
}
