/*
 * Runs the app under Robolectric on a scripted device. boot sets the battery, Wi-Fi, scan,
 * location and task state in the shadows, and a daemon thread plays the radio. settle pumps the
 * main looper, hands surfaces to the screen and switches between the two activities.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.app.LiveShutter;
import com.samsung.app.PlayBack;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * STAND-IN for the phone (the host's part, not rebuilt): runs the app in Robolectric as a phone
 * would. It sets the battery, the screen and the Wi-Fi state that Robolectric's shadows hold
 * (the radio's part: a network the app enables comes up), delivers the SurfaceView callbacks,
 * launches the activity the app starts, and drives the screen by taps, presses, dialog buttons,
 * list items, typed text, back and rotation. describe() tells what the screen shows.
 */
public class Phone {
	public static final String CAMERA_SSID = "AP_SSC_WB150F_0-12:34:56";
	public final Context app = RuntimeEnvironment.getApplication();
	public final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	public Camera camera;
	/** Off: no link is up at the start, and none comes up for the networks the app enables. */
	public volatile boolean radioOn = true;
	public ActivityController<LiveShutter> live;
	public ActivityController<PlayBack> playback;
	private SurfaceView deliveredSurface;
	private Pair<Integer, Boolean> lastEnabled;
	private int seenActions = 0;

	/**
	 * Options: wifi=joined|one|unsupported|none|several (default joined), ssid=NAME (the camera's
	 * AP), battery=N (default 80), notice=saved, camera=none, gps=LAT:LON (a network fix),
	 * maxzoom=N and shots=N (the camera's zoom steps and shots left), radio=off (no link, ever),
	 * scan=refused (the system refuses every Wi-Fi scan).
	 */
	public static Phone boot(String... options) throws Exception {
		Phone p = new Phone();
		String mode = "joined", ssid = CAMERA_SSID;
		int battery = 80, maxZoom = 8, shotsLeft = 120;
		boolean camera = true;
		for (String o : options) {
			String[] kv = o.split("=", 2);
			if (kv[0].equals("wifi")) mode = kv[1];
			else if (kv[0].equals("ssid")) ssid = kv[1];
			else if (kv[0].equals("battery")) battery = Integer.parseInt(kv[1]);
			else if (kv[0].equals("maxzoom")) maxZoom = Integer.parseInt(kv[1]);
			else if (kv[0].equals("shots")) shotsLeft = Integer.parseInt(kv[1]);
			else if (kv[0].equals("camera")) camera = !kv[1].equals("none");
			else if (o.equals("radio=off")) p.radioOn = false;
			else if (o.equals("scan=refused")) shadowOf(p.wifi).setStartScanSucceeds(false);
			else if (kv[0].equals("gps")) {
				Location fix = new Location(LocationManager.NETWORK_PROVIDER);
				fix.setLatitude(Double.parseDouble(kv[1].split(":")[0]));
				fix.setLongitude(Double.parseDouble(kv[1].split(":")[1]));
				shadowOf((LocationManager) p.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
			}
			else if (o.equals("notice=saved")) {
				FileOutputStream out = p.app.openFileOutput("notice_LiveShutter._db1", Context.MODE_PRIVATE);
				out.write("true".getBytes());
				out.close();
			}
		}
		// Only the level and scale extras are sent, whereas the system's battery broadcast on a
		// real phone also carries status, plug and health extras.
		p.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", battery).putExtra("scale", 100));
		p.wifi.setWifiEnabled(true);
		List<ScanResult> scan = new ArrayList<ScanResult>();
		// The link set here at boot is announced by no broadcast, whereas a real phone sends a
		// network-state broadcast when it connects; only the radio thread and dropLink broadcast
		// here.
		if (p.radioOn) p.join(mode.equals("joined") ? ssid : "home-net");
		else p.dropLink();
		if (mode.equals("one")) scan.add(ap(ssid, "[ESS]", -50));
		if (mode.equals("unsupported")) scan.add(ap("AP_SMART_ST200F_0-aa:bb:cc", "[ESS]", -50));
		if (mode.equals("several")) {
			scan.add(ap("AP_SSC_ST150F_0-11:11:11", "[WEP][ESS]", -70));
			scan.add(ap("home-net", "[WPA2-PSK-CCMP][ESS]", -30));
			scan.add(ap(ssid, "[ESS]", -45));
			scan.add(ap("AP_SSC_WB850F_0-22:22:22", "[WPA2-PSK-CCMP][ESS]", -60));
			scan.add(ap("AP_SMART_ST200F_0-33:33:33", "[ESS]", -80));
		}
		shadowOf(p.wifi).setScanResults(scan);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The reported top task is always LiveShutter, even while PlayBack is shown, unlike a real
		// ActivityManager, which reports the activity actually on top.
		task.topActivity = new ComponentName(p.app, LiveShutter.class);
		shadowOf((ActivityManager) p.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		p.lastEnabled = shadowOf(p.wifi).getLastEnabledNetwork();
		if (camera) {
			p.camera = new Camera(ssid.contains("NX20") ? "NX20" : "WB150F");
			p.camera.maxZoom = maxZoom;
			p.camera.shotsLeft = shotsLeft;
			p.camera.start();
		}
		Thread radio = new Thread(p::radio, "phone-radio");
		radio.setDaemon(true);
		radio.start();
		p.live = Robolectric.buildActivity(LiveShutter.class).setup();
		p.settle(500);
		return p;
	}

	static ScanResult ap(String ssid, String caps, int level) {
		ScanResult sr = new ScanResult();
		sr.SSID = ssid;
		// Every access point here shares one fixed frequency, and its BSSID is built from the SSID
		// length, hash and signal level rather than taken from a radio.
		sr.BSSID = String.format("02:00:00:%02x:%02x:%02x", ssid.length(), Math.abs(ssid.hashCode()) % 256, Math.abs(level));
		sr.capabilities = caps;
		sr.level = level;
		sr.frequency = 2437;
		return sr;
	}

	/** The radio's part: the link is up on this SSID (WifiInfo adds the quotes). */
	public void join(String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid.replace("\"", ""));
		shadowOf(info).setMacAddress("02:00:00:00:00:01");
		shadowOf(wifi).setConnectionInfo(info);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The radio's part: the link to the access point drops, and that is announced. */
	public void dropLink() {
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
		app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, down));
	}

	/** Runs the main thread for about ms milliseconds of real and simulated time. */
	public void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			deliverSurface();
			launchPlayBack();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The radio runs beside the app: a network the app enables comes up and is announced. */
	private void radio() {
		while (true) {
			Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
			if (enabled != null && !enabled.equals(lastEnabled)) {
				lastEnabled = enabled;
				WifiConfiguration wc = shadowOf(wifi).getWifiConfiguration(enabled.first);
				// An enabled network comes up at once, with no association or authentication step
				// and no way to fail, unlike a real Wi-Fi stack, where joining takes time and can
				// fail.
				if (radioOn && wc != null) {
					join(wc.SSID);
					ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
					app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
							.putExtra(WifiManager.EXTRA_NETWORK_INFO, cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)));
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void deliverSurface() {
		Activity a = top();
		SurfaceView sv = a == null ? null : (SurfaceView) a.findViewById(com.samsung.app.R.id.surface);
		if (sv == null || sv == deliveredSurface) return;
		java.util.Collection<SurfaceHolder.Callback> callbacks = shadowOf(sv).getFakeSurfaceHolder().getCallbacks();
		if (callbacks.isEmpty()) return;
		deliveredSurface = sv;
		for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(callbacks)) {
			cb.surfaceCreated(sv.getHolder());
			// Callbacks are created and changed once per SurfaceView, at RGB_565 and the view's
			// current size, and surfaceDestroyed is never called, unlike Android, which destroys
			// the surface when its window goes away.
			cb.surfaceChanged(sv.getHolder(), PixelFormat.RGB_565, sv.getWidth(), sv.getHeight());
		}
	}

	private void launchPlayBack() {
		if (playback != null && playback.get().isFinishing()) {
			Activity pb = playback.get();
			playback = null;
			live.restart().start().resume();
			shadowOf(live.get()).receiveResult(new Intent(live.get(), PlayBack.class), shadowOf(pb).getResultCode(), shadowOf(pb).getResultIntent());
			deliveredSurface = null;
		}
		if (live == null || playback != null) return;
		Intent next = shadowOf(live.get()).getNextStartedActivity();
		if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PlayBack.class.getName())) {
			live.pause().stop();
			playback = Robolectric.buildActivity(PlayBack.class, next).setup();
		} else if (next != null) {
			System.out.println("[phone] started " + next);
		}
	}

	public Activity top() {
		return playback != null ? playback.get() : live == null ? null : live.get();
	}

	/** Runs the main thread until the camera has received an action containing text. */
	public void awaitCamera(String text) {
		for (int i = 0; i < 60 && !camera.receivedText().contains(text); i++) settle(500);
		settle(1500);
	}

	/** Runs the main thread until the app has closed, 40 s at most. */
	public void awaitClose() {
		for (int i = 0; i < 80 && !live.get().isFinishing(); i++) settle(500);
	}

	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
		return null;
	}

	/** A view by its id name, in the dialog on top if it holds one, else on the screen. */
	public View view(String idName) {
		int id = idName.equals("progress_small") ? com.samsung.app.R.id.progress_small
				: app.getResources().getIdentifier(idName, "id", app.getPackageName());
		if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
		Dialog d = dialog();
		View v = d == null ? null : d.getWindow().getDecorView().findViewById(id);
		if (v == null && top() != null) v = top().findViewById(id);
		if (v == null) throw new IllegalArgumentException("no view " + idName);
		return v;
	}

	public void touch(String idName, int action, boolean outside) {
		View v = view(idName);
		long t = SystemClock.uptimeMillis();
		float x = outside ? v.getWidth() + 500 : v.getWidth() / 2f, y = outside ? v.getHeight() + 500 : v.getHeight() / 2f;
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A full shutter press: half press (focus), hold, release (shoot). */
	public void shutter() {
		touch("shutter_button", MotionEvent.ACTION_DOWN, false);
		settle(800);
		touch("shutter_button", MotionEvent.ACTION_UP, false);
	}

	public void tap(String idName) {
		View v = view(idName);
		if (v instanceof CheckBox || v instanceof android.widget.Button && !(v.getParent() instanceof AdapterView)) {
			v.performClick();
			idle();
		} else {
			touch(idName, MotionEvent.ACTION_DOWN, false);
			touch(idName, MotionEvent.ACTION_UP, false);
		}
	}

	/** Presses a button (positive, negative or neutral) of the newest dialog that shows one. */
	public void button(String which) {
		int b = which.startsWith("pos") ? -1 : which.startsWith("neg") ? -2 : -3;
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && d instanceof android.app.AlertDialog && ((android.app.AlertDialog) d).getButton(b) != null
					&& ((android.app.AlertDialog) d).getButton(b).getVisibility() == View.VISIBLE) {
				((android.app.AlertDialog) d).getButton(b).performClick();
				idle();
				return;
			}
		}
		throw new IllegalStateException("no dialog shows a " + which + " button");
	}

	/** Taps item n (from 0) of the list in the dialog on top. */
	public void item(int n) {
		AdapterView<?> list = find(dialog().getWindow().getDecorView(), AdapterView.class);
		View row = list.getAdapter().getView(n, null, list);
		if (row.hasOnClickListeners()) row.performClick();
		else list.performItemClick(row, n, list.getAdapter().getItemId(n));
		idle();
	}

	public void type(String text) {
		Dialog d = dialog();
		EditText e = find(d.getWindow().getDecorView(), EditText.class);
		e.setText(text);
		idle();
	}

	public void back() {
		Dialog d = dialog();
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			KeyEvent e = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (d != null) d.dispatchKeyEvent(e);
			else top().dispatchKeyEvent(e);
		}
		idle();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void rotate() {
		boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
		Configuration c = app.getResources().getConfiguration();
		if (playback != null) playback.configurationChange(c);
		else live.configurationChange(c);
	}

	public void screenshot(String file) throws Exception {
		View root = top().getWindow().getDecorView().getRootView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		Dialog d = dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			Canvas c = new Canvas(bmp);
			c.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(new File(file))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null) return t;
		}
		return null;
	}

	/** Whether any dialog shown since the start held this text. */
	public boolean everShown(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			StringBuilder sb = new StringBuilder();
			list(d.getWindow().getDecorView(), sb);
			if (sb.indexOf(text) >= 0) return true;
		}
		return false;
	}

	/** What the screen shows now, and what the camera received since the last call. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		Activity a = top();
		sb.append("screen: ").append(a == null ? "-" : a.getClass().getSimpleName())
			.append(a != null && a.isFinishing() ? " (closed)" : "").append('\n');
		if (a != null && a.getWindow() != null) {
			sb.append("  shows:");
			list(a.getWindow().getDecorView(), sb);
			sb.append('\n');
		}
		Dialog d = dialog();
		if (d != null) {
			sb.append("dialog:");
			list(d.getWindow().getDecorView(), sb);
			sb.append('\n');
		}
		if (camera != null) {
			synchronized (camera) {
				for (; seenActions < camera.received.size(); seenActions++) sb.append("camera got: ").append(camera.received.get(seenActions)).append('\n');
			}
		}
		return sb.toString();
	}

	private void list(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		String name = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(" [").append(v instanceof CheckBox ? (((CheckBox) v).isChecked() ? "x] " : " ] ") : "").append(((TextView) v).getText())
				.append(v instanceof android.widget.Button && !v.isEnabled() ? " (off)" : "").append(v instanceof CheckBox ? "" : "]");
		} else if (name != null && v instanceof ImageView && !name.startsWith("af")) {
			sb.append(" ").append(name).append(v.isEnabled() ? "" : "(off)");
		} else if (name != null && name.startsWith("af") && !sb.toString().endsWith("af-frames")) {
			sb.append(" af-frames");
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				sb.append(" <").append(i).append(": ").append(row instanceof TextView ? ((TextView) row).getText() : list.getAdapter().getItem(i)).append(">");
			}
			return;
		}
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), sb);
	}
}
