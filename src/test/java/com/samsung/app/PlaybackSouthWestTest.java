/*
 * Checks that a picture taken at a negative latitude and longitude, then saved from PlayBack,
 * keeps the absolute values as degrees, minutes and seconds in its EXIF, with the signs carried
 * only by the S and W reference tags.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;

import android.media.ExifInterface;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** A GPS shot south and west of zero keeps its position in the saved JPEG (S and W refs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class PlaybackSouthWestTest {
	@Test
	public void savesSouthernAndWesternPosition() throws Exception {
		Phone p = Phone.boot("notice=saved", "gps=-37.5:-127.25");
		p.awaitCamera("GetInfomation");
		p.shutter();
		p.awaitCamera("ShotWithGPS");
		p.settle(2000);
		p.tap("back_layout");
		p.settle(500);
		p.tap("save_button");
		p.button("positive");
		p.settle(3000);
		File[] saved = new File(Utils.getDefaultStorage()).listFiles();
		assertEquals(1, saved.length);
		ExifInterface exif = new ExifInterface(saved[0].getPath());
		// -37.5 becomes 37 degrees and 0.5 × 60 = 30 minutes, so the rational triple is
		// 37/1,30/1,0/1; the minus sign shows only as S in the ref tag below.
		assertEquals("37/1,30/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
		assertEquals("S", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
		assertEquals("127/1,15/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
		assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
	}
}
