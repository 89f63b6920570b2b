/*
 * With no camera answering, the search spinner stays up; Back on it must show the close message
 * and finish the live activity.
 */
package com.samsung.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Back on the search spinner (dialog 24) closes the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class SearchBackTest {
	@Test
	public void backOnTheSearchCloses() throws Exception {
		// camera=none leaves nothing to find, so the search dialog is still showing when Back is
		// pressed.
		Phone p = Phone.boot("notice=saved", "camera=none");
		p.settle(1500);
		assertTrue(p.describe(), p.describe().contains("Searching for the camera"));
		p.back();
		p.awaitClose();
		assertTrue(p.everShown(p.app.getString(R.string.appclose)));
		assertTrue(p.live.get().isFinishing());
	}
}
