/*
 * Gives the camera thirteen resolutions. For each one the test opens the size dialog, checks the
 * item's label, picks it, waits for the RESOLUTION request, and checks the button image and the
 * shots count the camera then reports.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** Each size the camera lists gets its label and button image; the choice reaches the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class PhotoSizeTest {
	static final int[][] SIZES = {{1152, 864}, {1776, 1184}, {1920, 1080}, {2048, 1536}, {2592, 1944}, {3264, 2448},
		{3968, 2232}, {3648, 2736}, {4000, 3000}, {4320, 3240}, {4608, 3456}, {5472, 3648}, {640, 480}};
	/**
	 * Labels follow Utils.unitChange. 1920x1080 is exactly 16:9 at 2.07 MP, so "2 MW". 1776x1184
	 * is within 1 % of neither 4:3 nor 16:9, so "2.1 M". 5472x3648 is 19.96 MP, at or over 19.5,
	 * so "20.0 M". 640x480 is 0.31 MP, under 0.5, so "0.3 M".
	 */
	static final String[] LABELS = {"1 M", "2.1 M", "2 MW", "3 M", "5 M", "8 M", "9 MW", "10 M", "12 M", "14 M", "16 M", "20.0 M", "0.3 M"};
	static final int[] IMAGES = {R.drawable.custom_button_size1mw, R.drawable.custom_button_size2mw, R.drawable.custom_button_size2mw,
		R.drawable.custom_button_size3mw, R.drawable.custom_button_size5mw, R.drawable.custom_button_size8mw, R.drawable.custom_button_size9mw,
		R.drawable.custom_button_size10mw, R.drawable.custom_button_size12mw, R.drawable.custom_button_size14mw,
		R.drawable.custom_button_size16mw, R.drawable.custom_button_size20mw, R.drawable.custom_button_size10mw};

	@Test
	public void everySizeGetsItsLabelAndImage() throws Exception {
		Phone p = Phone.boot("notice=saved", "camera=none");
		// A new camera with the thirteen sizes replaces the one boot made; its resolutions are set
		// before start is called.
		p.camera = new standin.Camera("WB150F");
		p.camera.resolutions = SIZES;
		p.camera.start();
		p.awaitCamera("GetInfomation");
		for (int i = 0; i < SIZES.length; i++) {
			// A different shots count in each round shows that the displayed count is refreshed
			// after every change.
			p.camera.shotsLeft = 100 + i;
			p.tap("photosize_button");
			// Each dialog item reads as index, label and width x height inside angle brackets.
			String item = "<" + i + ": " + LABELS[i] + " (" + SIZES[i][0] + "x" + SIZES[i][1] + ")>";
			assertTrue(p.describe(), p.describe().contains(item));
			p.item(i);
			p.button("positive");
			p.awaitCamera("RESOLUTION=" + SIZES[i][0] + "x" + SIZES[i][1]);
			assertEquals(LABELS[i], IMAGES[i], shadowOf(((ImageButton) p.view("photosize_button")).getDrawable()).getCreatedFromResId());
			assertEquals(String.valueOf(100 + i), ((TextView) p.view("availshots")).getText().toString());
		}
	}
}
