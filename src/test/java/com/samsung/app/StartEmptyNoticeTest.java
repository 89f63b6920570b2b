package com.samsung.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Phone;

/** An empty notice file (a failed earlier write) counts as not saved: the notice shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class StartEmptyNoticeTest {
	@Test
	public void emptyNoticeFileShowsTheNotice() throws Exception {
		// Mode 0 is MODE_PRIVATE; this leaves a zero-byte notice file before boot.
		RuntimeEnvironment.getApplication().openFileOutput("notice_LiveShutter._db1", 0).close();
		Phone p = Phone.boot("camera=none");
		assertTrue(p.describe(), p.describe().contains("Do not show again"));
	}
}
