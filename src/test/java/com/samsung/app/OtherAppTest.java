/*
 * Before boot, fills the running-process list with one entry named like Utils.ANOTHER_SDIC_APP,
 * the name Utils.detectAnotherSdicApp matches exactly. The test then expects the other-app message
 * and nothing else.
 */
package com.samsung.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Phone;

/** The other camera app is running: dialog 23 and nothing else. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
public class OtherAppTest {
	@Test
	public void refusesBesideTheOtherApp() throws Exception {
		android.app.ActivityManager.RunningAppProcessInfo other = new android.app.ActivityManager.RunningAppProcessInfo();
		other.processName = Utils.ANOTHER_SDIC_APP;
		org.robolectric.Shadows.shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(other));
		// Booted without notice=saved, yet the "Do not show again" notice must not appear, so the
		// other-app check comes before it.
		Phone p = Phone.boot("camera=none");
		assertTrue(p.describe(), p.describe().contains("Another camera application is running"));
		assertFalse(p.describe().contains("Do not show again"));
	}
}
