package com.samsungimaging.asphodel.multimedia;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN for the camera maker's native video decoder and renderer (a JNI library that is not
 * to be had here). Only the members the app calls: VIDEO_STREAMING_START reads the stream URL
 * (the last word of the command) on a thread and counts each block that arrives as a frame;
 * FRAME_COUNT_GET returns that count; VIDEO_STREAMING_QUIT stops the reader. Every other request,
 * and construct, only records its arguments in {@link #calls}. Nothing is decoded or drawn.
 */
public class FFmpegJNI {
	public enum Command {
		SURFACE_CREATED, SURFACE_CHANGED, SURFACE_DESTROYED, SCREEN_CONFIG_CHANGE,
		VIDEO_STREAMING_START, VIDEO_STREAMING_QUIT, FRAME_COUNT_GET
	}

	/** Every construct and request call, in order, as "NAME arg arg ...". */
	public static final List<String> calls = new ArrayList<String>();
	private static volatile int frames = 0;
	private static volatile Thread reader = null;

	public static void construct(Object portraitBg, Object landscapeBg, int[][] positions, int[][] sizes,
			int screenType, int flags) {
		record("CONSTRUCT", Arrays.deepToString(positions), Arrays.deepToString(sizes), screenType, flags);
	}

	public static int request(Command command, Object... args) {
		if (command != Command.FRAME_COUNT_GET) record(command.name(), args);
		switch (command) {
		case VIDEO_STREAMING_START:
			String[] words = String.valueOf(args[0]).trim().split("\\s+");
			start(words[words.length - 1]);
			return 0;
		case VIDEO_STREAMING_QUIT:
			Thread t = reader;
			reader = null;
			if (t != null) t.interrupt();
			return 0;
		case FRAME_COUNT_GET:
			return frames;
		default:
			return 0;
		}
	}

	private static void start(final String url) {
		frames = 0;
		Thread t = new Thread(new Runnable() {
			public void run() {
				byte[] buf = new byte[4096];
				try (InputStream in = new URL(url).openStream()) {
					while (reader == Thread.currentThread() && in.read(buf) >= 0) frames++;
				} catch (Exception e) {
					// a lost stream simply stops counting frames
				}
			}
		}, "FFmpegJNI-stream");
		t.setDaemon(true);
		reader = t;
		t.start();
	}

	private static void record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name);
		for (Object a : args) sb.append(' ').append(a);
		synchronized (calls) { calls.add(sb.toString()); }
	}
}
