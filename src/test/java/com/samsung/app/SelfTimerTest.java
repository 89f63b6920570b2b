/*
 * Sets a ten-second timer through the dialog. The camera must receive SetLED with LEDTIME=10, and
 * the button icon must change. A shot then shows the countdown, and a second shutter tap sends
 * ReleaseSelfTimer with 0, so no shot is taken. A two-second timer then counts down and fires
 * exactly one Shot.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The timer choice reaches the camera; a timed shot counts down; a second tap cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class SelfTimerTest {
	@Test
	public void countsDownThenShootsAndCancelsOnSecondTap() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.tap("timer_button");
		// Item 2 gives 10 seconds and item 1 gives 2 seconds, as the LEDTIME values checked below
		// show.
		p.item(2);
		p.button("positive");
		p.awaitCamera("SetLED");
		assertTrue(p.camera.receivedText().endsWith("SetLED {LEDTIME=10}"));
		assertEquals(R.drawable.custom_button_timer_10sec, shadowOf(((ImageButton) p.view("timer_button")).getDrawable()).getCreatedFromResId());
		p.shutter();
		p.settle(300);
		assertEquals(View.VISIBLE, p.view("timecount").getVisibility());
		p.settle(1500);
		p.tap("shutter_button");
		p.settle(1000);
		assertTrue(p.camera.receivedText().endsWith("ReleaseSelfTimer {RELEASETIMER=0}"));
		assertEquals(View.GONE, p.view("timecount").getVisibility());
		// The count stays 0 because the cancel arrived before the timer ran out.
		assertEquals(0, p.camera.shots);

		p.tap("timer_button");
		p.item(1);
		p.button("positive");
		p.awaitCamera("LEDTIME=2");
		p.shutter();
		p.settle(300);
		assertEquals(View.VISIBLE, p.view("timecount").getVisibility());
		assertEquals(0, p.camera.shots);
		p.awaitCamera("Shot");
		assertEquals(1, p.camera.shots);
	}
}
