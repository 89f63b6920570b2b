/*
 * Checks that each rotation NOTIFY from the connected camera, and a turn of the phone itself, ends
 * in a SCREEN_CONFIG_CHANGE decoder call. A NOTIFY from another device must be ignored, and the
 * flash choice must survive the rebuilt layout.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Camera;
import standin.Phone;

/** The camera's rotation NOTIFYs and the phone's rotation reconfigure the stream; the layout is rebuilt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class RotationTest {
	String lastConfig(Phone p, String nts) {
		return lastConfig(p, () -> p.camera.notifyRotation(nts));
	}

	/**
	 * Notes how many decoder calls exist, then runs the action. It polls up to ten times 300 ms
	 * for a new call, plus one more 300 ms for late calls, and returns the last
	 * SCREEN_CONFIG_CHANGE among the new calls, or an empty string if none came.
	 */
	String lastConfig(Phone p, Runnable action) {
		int before = FFmpegJNI.calls.size();
		action.run();
		for (int i = 0; i < 10 && FFmpegJNI.calls.size() == before; i++) p.settle(300);
		p.settle(300);
		// FFmpegJNI adds to calls under this same lock from other threads, so the new entries are
		// read while holding it.
		synchronized (FFmpegJNI.calls) {
			String last = "";
			for (String c : FFmpegJNI.calls.subList(before, FFmpegJNI.calls.size())) if (c.startsWith("SCREEN_CONFIG_CHANGE")) last = c;
			return last;
		}
	}

	@Test
	public void cameraAndPhoneRotationsReachTheDecoder() throws Exception {
		Phone p = Phone.boot("notice=saved");
		p.awaitCamera("GetInfomation");
		// The first number is 0 or 1 in portrait and 2 or 3 after the phone turns, and it is odd
		// for the sideways L and R; the second is the angle: L 270, U 180, R 90, D 0.
		assertEquals("SCREEN_CONFIG_CHANGE 1 270", lastConfig(p, "ssdp:rotationL"));
		assertEquals("SCREEN_CONFIG_CHANGE 0 180", lastConfig(p, "ssdp:rotationU"));
		assertEquals("SCREEN_CONFIG_CHANGE 1 90", lastConfig(p, "ssdp:rotationR"));
		Camera other = new Camera("OTHER");
		assertEquals("", lastConfig(p, () -> other.notifyRotation("ssdp:rotationU"))); // another device: nothing changes
		assertEquals("SCREEN_CONFIG_CHANGE 0 0", lastConfig(p, "ssdp:rotationD"));

		p.tap("flash_button");
		p.item(1);
		p.button("positive");
		p.awaitCamera("SetFlash");
		// landscape: the layout is rebuilt, the stream reconfigured, the state kept
		assertEquals("SCREEN_CONFIG_CHANGE 2 0", lastConfig(p, p::rotate));
		assertEquals(R.drawable.custom_button_falsh_auto, shadowOf(((ImageButton) p.view("flash_button")).getDrawable()).getCreatedFromResId());
		assertEquals("SCREEN_CONFIG_CHANGE 3 270", lastConfig(p, "ssdp:rotationL"));
		assertEquals("SCREEN_CONFIG_CHANGE 2 180", lastConfig(p, "ssdp:rotationU"));
		assertEquals("SCREEN_CONFIG_CHANGE 3 90", lastConfig(p, "ssdp:rotationR"));

		// the next shot is shown turned for the camera's rotation
		p.shutter();
		p.awaitCamera("Shot");
		p.settle(2000);
		p.tap("back_layout");
		p.settle(500);
		// The 640x480 image is turned a quarter for the last rotation, R, so it shows 480 wide.
		assertEquals(480, ((BitmapDrawable) ((ImageView) p.view("photo")).getDrawable()).getBitmap().getWidth());
	}
}
