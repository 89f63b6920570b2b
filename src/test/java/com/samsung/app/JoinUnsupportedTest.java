/*
 * Only one access point is in range, and it belongs to a camera that another app drives. The test
 * expects the unsupported-camera dialog and checks that its store link starts a VIEW intent with a
 * market URI for the package in Utils.ANOTHER_SDIC_APP.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** One AP of a camera this app does not drive: dialog 25 and its store link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinUnsupportedTest {
	@Test
	public void offersTheStoreForAnUnsupportedCamera() throws Exception {
		Phone p = Phone.boot("wifi=unsupported", "notice=saved", "camera=none");
		// Waits up to 30 rounds of 500 ms for the dialog; camera=none keeps any camera from
		// answering.
		for (int i = 0; i < 30 && !p.describe().contains("not supported"); i++) p.settle(500);
		assertTrue(p.describe(), p.describe().contains("This camera is not supported"));
		p.tap("rvf_link_playstore_samsung_smart_camera");
		// getNextStartedActivity returns the intent that the link started from the live activity.
		Intent store = shadowOf(p.live.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + Utils.ANOTHER_SDIC_APP, store.getDataString());
	}
}
