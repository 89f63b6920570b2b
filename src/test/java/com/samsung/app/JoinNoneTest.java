/*
 * With no camera access point and no camera, waits up to 60 rounds of 500 ms, about 30 s, for the
 * connection guide. It then presses the guide's positive button and expects the activity to finish
 * within 500 ms.
 */
package com.samsung.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** No camera AP in range: the connection guide (dialog 22); OK closes the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class JoinNoneTest {
	@Test
	public void showsTheConnectionGuideThenCloses() throws Exception {
		Phone p = Phone.boot("wifi=none", "notice=saved", "camera=none");
		for (int i = 0; i < 60 && !p.describe().contains("Turn on the camera and select"); i++) p.settle(500);
		assertTrue(p.describe(), p.describe().contains("Turn on the camera and select"));
		p.button("positive");
		p.settle(500);
		assertTrue(p.live.get().isFinishing());
	}
}
