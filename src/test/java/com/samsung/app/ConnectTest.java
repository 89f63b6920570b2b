/*
 * Boots with the notice already saved, so no "Do not show again" notice appears, and waits for the
 * GetInfomation request. It then checks the shots count read from the camera, the buttons that
 * hide and come back, the start of streaming and a frame count that keeps rising.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** With the notice saved the app goes straight to the search, finds the camera and streams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ConnectTest {
	@Test
	public void findsCameraReadsInfoAndStreams() throws Exception {
		Phone p = Phone.boot("notice=saved");
		assertFalse(p.describe().contains("Do not show again"));
		// Polls in 500 ms steps for at most 40 rounds, about 20 s, then allows 4 s more for the
		// answer to be shown.
		for (int i = 0; i < 40 && !p.camera.receivedText().contains("GetInfomation"); i++) p.settle(500);
		p.settle(4000);
		assertTrue(p.camera.receivedText().contains("GetInfomation"));
		assertEquals("120", ((TextView) p.view("availshots")).getText().toString());
		// the buttons hide after 5 s; a tap on the view brings them back
		for (int i = 0; i < 20 && p.view("flash_button").getVisibility() == View.VISIBLE; i++) p.settle(500);
		assertEquals(View.GONE, p.view("flash_button").getVisibility());
		p.tap("surface");
		p.settle(300);
		for (String b : new String[] {"flash_button", "timer_button", "photosize_button", "shutter_button", "zoomin_button"})
			assertEquals(b, View.VISIBLE, p.view(b).getVisibility());
		assertTrue(FFmpegJNI.calls.toString(), FFmpegJNI.calls.toString().contains("VIDEO_STREAMING_START"));
		// The frame count is sampled here and must be larger 3 s later, which shows the stream
		// keeps running and did not just deliver frames once.
		int frames = FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0);
		p.settle(3000);
		assertTrue(FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0) > frames);
		// No lost-connection message may have appeared at any point.
		assertFalse(p.describe(), p.describe().contains("network connection"));
	}
}
