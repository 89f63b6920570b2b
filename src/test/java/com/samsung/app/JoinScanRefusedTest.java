package com.samsung.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The system refuses the Wi-Fi scan: no camera AP is found, so the connection guide shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinScanRefusedTest {
	@Test
	public void refusedScanShowsTheConnectionGuide() throws Exception {
		// The scan is refused, so no camera AP is found.
		Phone p = Phone.boot("wifi=none", "scan=refused", "notice=saved", "camera=none");
		for (int i = 0; i < 60 && !p.describe().contains("Turn on the camera and select"); i++) p.settle(500);
		// A refused scan ends in the same guide as an empty scan.
		assertTrue(p.describe(), p.describe().contains("Turn on the camera and select"));
	}
}
