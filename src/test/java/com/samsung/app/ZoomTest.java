/*
 * With maxzoom=3 the zoom steps run from 0 to 2. The test walks the bar between both ends, checks
 * that no Zoom action is sent past either end, and checks that a second tap before the first zoom
 * finishes gives the busy toast.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Phone;

/** Zoom in and out move the bar between its two ends; no zoom past either; a press within the gap shows the toast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ZoomTest {
	/**
	 * The bar's position is read as its left margin in the RelativeLayout.
	 */
	int bar(Phone p) {
		return ((RelativeLayout.LayoutParams) p.view("zoom_indicator").getLayoutParams()).leftMargin;
	}

	void zoom(Phone p, String button) {
		p.tap(button);
		p.settle(2100);
	}

	@Test
	public void movesTheBarWithinTheCamerasRange() throws Exception {
		Phone p = Phone.boot("notice=saved", "maxzoom=3");
		p.awaitCamera("GetInfomation");
		int bottom = bar(p);
		zoom(p, "zoomout_button");
		assertEquals(0, p.camera.received.stream().filter(a -> a.startsWith("Zoom")).count());
		zoom(p, "zoomin_button");
		assertEquals(1, p.camera.zoom);
		zoom(p, "zoomin_button");
		assertEquals(2, p.camera.zoom);
		int top = bar(p);
		// At step 2, the top of 0 to 2, the bar sits at 133 dp converted to pixels plus 9.
		assertEquals(LiveShutter.convertDipToPx(p.app, 133) + 9, top);
		zoom(p, "zoomin_button");
		// The third ZoomIN tap sends nothing, so the count stays at 2.
		assertEquals(2, p.camera.received.stream().filter(a -> a.startsWith("ZoomIN")).count());
		zoom(p, "zoomout_button");
		zoom(p, "zoomout_button");
		assertEquals(0, p.camera.zoom);
		assertEquals(bottom, bar(p));
		assertTrue(bottom < top);

		// The second tap comes with no wait, while the first zoom is still in progress.
		p.tap("zoomin_button");
		p.tap("zoomin_button");
		assertEquals("Zoom is not available while the camera is busy.", ShadowToast.getTextOfLatestToast());
	}
}
