/*
 * With two shots left, a half press sends MULTIAF and lights the 3x3 frame named by afStatus.
 * Release sends a plain Shot, and the count and thumbnail update. The second shot brings the count
 * to 0, which shows the memory-full notice and disables the shutter.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Half press focuses (3x3 frames), release shoots, the thumbnail comes; at 0 shots left the memory is full. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ShootTest {
	@Test
	public void focusesShootsShowsThumbnailUntilMemoryFull() throws Exception {
		Phone p = Phone.boot("notice=saved", "shots=2");
		p.awaitCamera("GetInfomation");
		// A DOWN with no UP yet is the half press that asks for focus.
		p.touch("shutter_button", MotionEvent.ACTION_DOWN, false);
		p.settle(1000);
		assertTrue(p.camera.receivedText().endsWith("MULTIAF"));
		// The camera's default afStatus, 1x1,1x2, lights af11, while the 5x3 frames such as afv00
		// stay hidden.
		assertEquals(View.VISIBLE, p.view("af11").getVisibility());
		assertEquals(View.GONE, p.view("afv00").getVisibility());
		p.touch("shutter_button", MotionEvent.ACTION_UP, false);
		p.awaitCamera("Shot");
		assertFalse(p.camera.receivedText().contains("ShotWithGPS"));
		assertEquals(View.VISIBLE, p.view("thumbnail").getVisibility());
		// shots=2 minus one Shot leaves 1 on the counter.
		assertEquals("1", ((TextView) p.view("availshots")).getText().toString());
		assertTrue(p.view("shutter_button").isEnabled());

		p.touch("shutter_button", MotionEvent.ACTION_DOWN, false);
		p.settle(1000);
		p.touch("shutter_button", MotionEvent.ACTION_UP, false);
		p.settle(4000);
		assertEquals(2, p.camera.shots);
		assertTrue(p.describe(), p.describe().contains("memory card is full"));
		assertEquals(View.VISIBLE, p.view("memory_full").getVisibility());
		assertFalse(p.view("shutter_button").isEnabled());
	}
}
