package com.samsung.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import java.util.List;

/**
 * Small helpers shared by the screens: camera SSID rules, waiting, phone model checks, saved
 * settings, the search's user agent, the photo folder and resolution labels.
 */
public class Utils {
	/** SSID prefix of a camera access point this app drives. */
	public static final String DSC_PREFIX = "AP_SSC_";
	/** SSID prefix of a camera access point that only the other camera app drives. */
	public static final String UNSUPPORTED_DSC_PREFIX = "AP_SMART_";
	/** Package of the other camera app (the store link of dialog 25). */
	public static final String ANOTHER_SDIC_APP = "com.samsungimaging.connectionmanager";
	/**
	 * Name of the private preferences file that holds the connection guide switch.
	 */
	private static final String PREFS = "settings";
	private static final String KEY_CONN_GUIDE = "display_conn_guide";
	/**
	 * Until setUseragent runs, the user agent is the bare prefix.
	 */
	private static String mUserAgent = Const.Config.USER_AGENT_PREFIX;

	public interface IFunc { boolean func(); }

	// WifiInfo and WifiConfiguration give the SSID in double quotes.
	private static String unquote(String ssid) {
		// The length check keeps a lone quote character as it is. Without it, substring(1, 0)
		// would throw. Example: "\"AP_SSC_x\"" becomes AP_SSC_x.
		return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
	}

	public static boolean supportDSCPrefix(String ssid) {
		// Null gives false. A quoted or an unquoted SSID matches alike.
		return ssid != null && unquote(ssid).startsWith(DSC_PREFIX);
	}

	public static boolean unsupportDSCPrefix(String ssid) {
		return ssid != null && unquote(ssid).startsWith(UNSUPPORTED_DSC_PREFIX);
	}

	/** Polls func until it is true or timeoutMs has passed; returns the milliseconds waited. */
	public static long waitFor(long timeoutMs, IFunc func) {
		long start = System.currentTimeMillis();
		long waited = 0;
		// func is checked before the first sleep, so a condition that is already true returns at
		// once with about 0.
		while (!func.func()) {
			waited = System.currentTimeMillis() - start;
			// The result is a time, not whether func came true: a poll that succeeds just after
			// the limit can also return timeoutMs or more.
			if (waited >= timeoutMs) return waited;
			// Polls every 100 ms, so a timeout can run past timeoutMs by up to one sleep plus one
			// func call.
			noop(100);
		}
		return System.currentTimeMillis() - start;
	}

	public static void noop(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again so code up the stack can still see the interrupt. With
			// the flag set, later sleeps end at once.
			Thread.currentThread().interrupt();
		}
	}

	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.getConnectionInfo().getMacAddress();
	}

	public static boolean getDisplayConnGuide(Context context) {
		// Defaults to true, so the guide shows until it is switched off.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CONN_GUIDE, true);
	}

	public static void setDisplayConnGuide(Context context, boolean display) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putBoolean(KEY_CONN_GUIDE, display);
		// commit writes before it returns, so a read right after sees the new value.
		// JoinNoneGuideOffTest relies on this before boot.
		editor.commit();
	}

	public static boolean isSCHi909() {
		return "SCH-i909".equalsIgnoreCase(Build.MODEL);
	}

	public static boolean isNexusOne() {
		return "Nexus One".equalsIgnoreCase(Build.MODEL);
	}

	/** True for a model with no telephony: the Galaxy Player (YP-) and Wi-Fi-only tab models. */
	public static boolean CheckTelephonyDevice(String model) {
		// A null model gives false. Only YP- is a prefix; the tab models must match exactly.
		return model != null && (model.startsWith("YP-") || model.equals("GT-P7510") || model.equals("GT-P6210"));
	}

	/** True while the other camera app runs: it would hold the camera's connection. */
	public static boolean detectAnotherSdicApp(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is taken as the other app not running.
		if (processes == null) return false;
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (ANOTHER_SDIC_APP.equals(info.processName)) return true;
		}
		return false;
	}

	public static void setUseragent(Context context) {
		// Spaces become underscores, e.g. model "Nexus One" gives the prefix followed by
		// Nexus_One.
		mUserAgent = Const.Config.USER_AGENT_PREFIX + Build.MODEL.replace(' ', '_');
	}

	public static String getUserAgent() {
		return mUserAgent;
	}

	public static String getDefaultStorage() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/LiveShutter";
	}

	/**
	 * Megapixel label of a resolution: whole megapixels for 4:3, "N MW" for 16:9, one decimal for
	 * other shapes, under half a megapixel and from 19.5 MP on ("2.1 M", "0.3 M", "20.0 M"). The
	 * order of width and height does not matter.
	 */
	public static String unitChange(Context context, int width, int height) {
		// long keeps the products and the *100 checks below from overflowing int for large sizes.
		long big = Math.max(width, height), small = Math.min(width, height);
		double mp = big * small / 1000000.0;
		// Within 1 %: |big*3 - small*4| may be at most a hundredth of small*4. 2048x1536: 6144 -
		// 6144 = 0, so 4:3.
		boolean fourThree = Math.abs(big * 3 - small * 4) * 100 <= small * 4;
		// 1920x1080: 17280 - 17280 = 0, so 16:9. 1776x1184 fails both tests (59200 > 4736 and
		// 296000 > 18944).
		boolean wide = Math.abs(big * 9 - small * 16) * 100 <= small * 16;
		// Math.round rounds half up: 1152x864 is 0.995 MP, giving "1 M". 5472x3648 is 19.96 MP, so
		// it skips this line.
		if (mp < 19.5 && mp >= 0.5 && fourThree) return Math.round(mp) + " M";
		if (mp < 19.5 && mp >= 0.5 && wide) return Math.round(mp) + " MW";
		// Locale.US keeps the decimal point a dot in any phone language. 0x0 gives "0.0 M".
		return String.format(java.util.Locale.US, "%.1f M", mp);
	}
}
