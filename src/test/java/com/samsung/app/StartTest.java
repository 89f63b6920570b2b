package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The first run shows the notice; OK with the box ticked saves it and goes on to the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class StartTest {
	@Test
	public void firstRunShowsNoticeThenSearches() throws Exception {
		Phone p = Phone.boot("camera=none");
		assertTrue(p.describe(), p.describe().contains("Do not show again"));
		File notice = new File(p.app.getFilesDir(), "notice_LiveShutter._db1");
		// Only with the box ticked does OK write the notice file.
		p.tap("noticecheckbox");
		p.button("positive");
		p.settle(1500);
		// The file holds exactly "true", with no newline.
		assertEquals("true", new String(Files.readAllBytes(notice.toPath())));
		assertTrue(p.describe(), p.describe().contains("Searching for the camera"));
		// DoCheckAPMode built the live layout
		assertEquals(View.VISIBLE, p.view("shutter_button").getVisibility());
	}
}
