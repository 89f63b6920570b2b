/*
 * Checks that a stream path with no file extension still reaches the video layer and yields
 * frames.
 */
package com.samsung.app;

import static org.junit.Assert.assertTrue;

import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** A stream URL that names no container (neither .avi nor .mp4) still starts the live view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class ConnectPlainStreamTest {
	@Test
	public void streamsFromAUrlWithoutExtension() throws Exception {
		Phone p = Phone.boot("notice=saved");
		// Set before the camera is awaited, so the path is already in place when the app asks for
		// the stream.
		p.camera.streamPath = "/livestream";
		p.awaitCamera("GetInfomation");
		p.settle(2000);
		// The text of FFmpegJNI.calls must hold the path, and the frame count must be above 0
		// after 2 s.
		assertTrue(FFmpegJNI.calls.toString(), FFmpegJNI.calls.toString().contains("/livestream"));
		assertTrue(FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0) > 0);
	}
}
