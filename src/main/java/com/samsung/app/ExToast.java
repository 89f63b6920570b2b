package com.samsung.app;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One shared registry of toasts, each registered under a message id and shown by that id.
 */
public class ExToast {
	/**
	 * Created on first getInstance call and kept for the life of the process; only getInstance is
	 * synchronized, not the map and set below.
	 */
	private static ExToast mInstance = null;
	private final HashMap<Integer, Toast> mToasts = new HashMap<Integer, Toast>();
	/**
	 * Kept apart from mToasts so hideAll can still cancel a toast whose id was unregistered or
	 * registered again.
	 */
	private final HashSet<Toast> mShown = new HashSet<Toast>();

	public static synchronized ExToast getInstance() {
		if (mInstance == null) mInstance = new ExToast();
		return mInstance;
	}

	public void register(Context context, int id, int stringRes, int duration) {
		// A second register under the same id replaces the map entry; the old toast is not
		// cancelled here.
		mToasts.put(id, Toast.makeText(context, stringRes, duration));
	}

	public void show(int id) {
		Toast toast = mToasts.get(id);
		// An id never registered, or already unregistered, shows nothing.
		if (toast == null) return;
		toast.show();
		// A set, so showing the same toast again keeps one entry.
		mShown.add(toast);
	}

	public void unregister(int id) {
		mToasts.remove(id);
	}

	// Cancels every toast shown through this registry, registered or not any more.
	public void hideAll() {
		for (Toast toast : mShown) toast.cancel();
		mShown.clear();
	}
}
