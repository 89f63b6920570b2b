/*
 * Drives one session end to end. A GPS shot is opened in PlayBack, and its controls hide after
 * idle time and come back on a tap. It is then saved with its location and sent to the media
 * scanner. The app returns to LiveShutter with frames flowing again, and a second save fails
 * because the storage folder has been replaced by a plain file.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Phone;

/** The last shot in PlayBack, buttons hiding and coming back, saving it with GPS, and back to live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {
	@Test
	public void showsSavesAndReturnsToLive() throws Exception {
		Phone p = Phone.boot("notice=saved", "gps=37.5:127.25");
		p.awaitCamera("GetInfomation");
		p.shutter();
		p.awaitCamera("ShotWithGPS");
		p.settle(2000);
		p.tap("back_layout");
		p.settle(500);
		Activity pb = p.top();
		assertTrue(pb instanceof PlayBack);
		// The shown bitmap is 640 wide, the width that standin.Camera serves for a shot's _SM
		// image; its full image is 1280 wide.
		assertEquals(640, ((BitmapDrawable) ((ImageView) p.view("photo")).getDrawable()).getBitmap().getWidth());
		// After six idle seconds the save button is gone, and a tap on the full view must bring it
		// back before saving is reachable.
		p.settle(6000);
		assertEquals(View.GONE, p.view("save_button").getVisibility());
		p.tap("full");
		assertEquals(View.VISIBLE, p.view("save_button").getVisibility());

		p.tap("save_button");
		assertTrue(p.describe(), p.describe().contains("Save this picture to the phone?"));
		p.button("positive");
		p.settle(3000);
		File[] saved = new File(Utils.getDefaultStorage()).listFiles();
		assertEquals(1, saved.length);
		// The name must be a timestamp in the form yyyy-MM-dd HH.mm.ss followed by .jpg.
		assertTrue(saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d\\.jpg"));
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// Only the bounds are decoded, so outWidth and outHeight give the stored size without
		// building a bitmap.
		byte[] jpeg = java.nio.file.Files.readAllBytes(saved[0].toPath());
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
		assertEquals(640, o.outWidth);
		assertEquals(480, o.outHeight);
		ExifInterface exif = new ExifInterface(saved[0].getPath());
		assertEquals("37/1,30/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
		assertEquals("127/1,15/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
		java.util.List<String> sent = new java.util.ArrayList<String>();
		for (Intent i : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) sent.add(i.getAction());
		assertFalse(sent.contains(Intent.ACTION_MEDIA_MOUNTED)); // protected: an app may not send it
		assertTrue(sent.contains(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));

		p.tap("liveshutter_button");
		p.settle(1500);
		// Leaving PlayBack must give LiveShutter a result whose data extra is 1; the default of 0
		// would mean the extra was never set.
		assertEquals(1, shadowOf(pb).getResultIntent().getIntExtra("data", 0));
		assertTrue(p.top() instanceof LiveShutter);
		// A frame count that rises over two seconds shows that the live stream is being read
		// again.
		int frames = FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0);
		p.settle(2000);
		assertTrue(FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0) > frames);

		File storage = new File(Utils.getDefaultStorage());
		for (File f : storage.listFiles()) f.delete();
		storage.delete();
		storage.createNewFile(); // the folder is gone: saving fails
		p.tap("back_layout");
		p.settle(500);
		p.tap("save_button");
		p.button("positive");
		p.settle(2000);
		// The failure shows as a message, and the app still lands back on LiveShutter.
		assertTrue(p.describe(), p.everShown("could not be saved"));
		assertTrue(p.top() instanceof LiveShutter);
	}
}
