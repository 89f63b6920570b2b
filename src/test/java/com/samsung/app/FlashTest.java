/*
 * Opens the flash dialog twice, picking AUTO and then OFF. Each time it checks both the request
 * the camera receives and the drawable the flash button shows afterwards.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The flash dialog lists the camera's modes; the choice reaches the camera and the button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class FlashTest {
	@Test
	public void setsFlashAutoThenOff() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		p.tap("flash_button");
		// The dialog lists the modes indexed from 0, so item 1 is AUTO and item 0, used below, is
		// OFF.
		assertTrue(p.describe(), p.describe().contains("<0: OFF> <1: AUTO>"));
		p.item(1);
		p.button("positive");
		// Waits for the SetFlash request before reading the camera's flash value, because the
		// choice is sent only after the positive button.
		p.awaitCamera("SetFlash");
		assertEquals("AUTO", p.camera.flash);
		assertEquals(R.drawable.custom_button_falsh_auto, shadowOf(((ImageButton) p.view("flash_button")).getDrawable()).getCreatedFromResId());
		p.tap("flash_button");
		p.item(0);
		p.button("positive");
		// The second wait matches on the mode text inside the request, FLASHMODE=OFF.
		p.awaitCamera("FLASHMODE=OFF");
		assertEquals("OFF", p.camera.flash);
		assertEquals(R.drawable.custom_button_falsh_off, shadowOf(((ImageButton) p.view("flash_button")).getDrawable()).getCreatedFromResId());
	}
}
