/*
 * Shows the still image held by the shared LiveShutter instance full screen, rotated to suit the
 * device orientation and the camera's reported rotation, with save and back-to-live buttons over
 * it. A Timer thread counts seconds, and a main-thread Handler runs one shared Runnable whose
 * action is picked by the static displaytype, so screen changes happen on the UI thread. Any touch
 * resets the count, and the controls hide again once it reaches 5. Every exit goes through
 * backLiveShutter, which stops the timer and returns result data 1 for a normal return or 2 after
 * a disconnect notice.
 */
package com.samsung.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class PlayBack extends Activity  {

	/**
	 * Seconds scale for the disconnect notice; DISPLAY_POPUP posts the exit after CLOSE_TIME * 600
	 * = 3000 ms.
	 */
	private final int CLOSE_TIME = 5;

	// dialog ids
	private final int MSGBOX_QUESTIONSAVE = 1;
	private final static int MSGBOX_DSC_DOWN = 2;



	/**
	 * Static so the static DisplayPopup can post to it; onCreate replaces it with a Handler made
	 * on that activity's thread.
	 */
	private static Handler mHandler = new Handler();
	/**
	 * Set while the disconnect dialog flow is active, so the Back key returns result 2 instead of
	 * 1.
	 */
	private static boolean bpopup = false;

	// 활성화 SAVE And 실시간버튼 활성
	private static final int DISPLAY_IMAGE = 1;
	private static final int DISPLAY_SAVE = 2;
	private static final int DISPLAY_MSG = 3;
	private static final int DISPLAY_POPUP = 4;
	private static final int RUN_EXIT = 5;


	/**
	 * Chooses which branch the shared Runnable r runs; it is written just before each post of r,
	 * so the last writer wins.
	 */
	private static int displaytype;

	private static ProgressDialog prosave;
	/**
	 * The one Runnable posted by the timer, DisplayPopup and itself; built in onCreate, so posts
	 * before then find it null.
	 */
	private static Runnable r;

	/**
	 * True while the controls are hidden; the full-view tap listener passes it to imagedisplay,
	 * which flips the state each tap.
	 */
	public static boolean bimagedisplay = false;

	private ImageButton save_button;
	private ImageButton liveshutter_button;
	private ImageView playback;
	private ImageView photo;
	private ImageView full;
	
	private int orientation;

	/**
	 * Idle counter written from the timer thread and from UI listeners, hence volatile; touches
	 * set it back to 0.
	 */
	private volatile int nCheckCount = 0;
	private Timer mTimer = null;
	private boolean bclickflag = false;
	private TimerTaskRun timetask;

	// instance
	public LiveShutter liveShutter = LiveShutter.getInstance();

	/**
	 * Runs on the Timer thread once a second and only posts to mHandler, so no view is touched off
	 * the UI thread.
	 */
	class TimerTaskRun extends TimerTask {
		@Override
		public void run() {
			nCheckCount += 1;
			// With the first tick at delay 0, the count reaches 5 on the fifth tick, about 4 s
			// after a reset to 0.
			if (nCheckCount == 5) {
				displaytype = DISPLAY_IMAGE;
				mHandler.postDelayed(r, 10);
			} else if (nCheckCount == 65536) {
				nCheckCount = 6;
			}
		}
	}

	private void ImageDisplay() {
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.bmImg="
				+ liveShutter.bmImg);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.cam_rotated_type="
				+ liveShutter.cam_rotated_type);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.nHolder533="
				+ liveShutter.nHolder533);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.nHolder320="
				+ liveShutter.nHolder320);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.nHolder320="
				+ liveShutter.nHolder320);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.nHolder196="
				+ liveShutter.nHolder196);
		Logger.d("INRY", "-=> ImageDisplay LiveShutter.nCanvasX="
				+ liveShutter.nCanvasX);

		// Nothing is drawn when no capture is held; the ImageView keeps whatever it had.
		if (liveShutter.bmImg == null) {
			return;
		}

		// In landscape only "ssdp:rotationD" is shown as is; "ssdp:rotationL" turns -90 degrees,
		// and every other value, null included, turns +90.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if ("ssdp:rotationD".equals(liveShutter.cam_rotated_type)
					) {
				Bitmap resizedBitmap = liveShutter.bmImg;
				Logger.d("INRY", "-=> ImageDisplay1 resizedBitmap="
						+ resizedBitmap);
				photo.setImageBitmap(resizedBitmap);
			} else {
				Bitmap resizedBitmap = liveShutter.bmImg;
				Logger.d("INRY", "-=> ImageDisplay2 resizedBitmap="
						+ resizedBitmap);
		
				if ("ssdp:rotationL".equals(liveShutter.cam_rotated_type)) {
					resizedBitmap = rotate(resizedBitmap, -90);
				} else {
					resizedBitmap = rotate(resizedBitmap, 90);
				}
				Logger.d("INRY", "-=> ImageDisplay3 resizedBitmap="
						+ resizedBitmap);

				int height = resizedBitmap.getHeight();
				int width = resizedBitmap.getWidth();

				Logger.d("INRY", "resizedBitmap2 height = " + height);
				Logger.d("INRY", "resizedBitmap2 width = " + width);
				photo.setImageBitmap(resizedBitmap);
			}
			} else {
			// In portrait only the L and R types are turned, by -90 and +90; any other value is
			// shown as is.
			if ("ssdp:rotationL".equals(liveShutter.cam_rotated_type)
					|| "ssdp:rotationR".equals(liveShutter.cam_rotated_type) ) {
				Bitmap resizedBitmap = liveShutter.bmImg;
				Logger.d("INRY", "-=> ImageDisplay4 resizedBitmap="
						+ resizedBitmap);
				if ("ssdp:rotationL".equals(liveShutter.cam_rotated_type)) {
					resizedBitmap = rotate(resizedBitmap, -90);
				} else {
					resizedBitmap = rotate(resizedBitmap, 90);
				}
				Logger.d("INRY", "-=> ImageDisplay5 resizedBitmap="
						+ resizedBitmap);
				photo.setImageBitmap(resizedBitmap);
			} else {
				Bitmap resizedBitmap = liveShutter.bmImg;
				Logger.d("INRY", "-=> ImageDisplay6 resizedBitmap="
						+ resizedBitmap);
				photo.setImageBitmap(resizedBitmap);
			
			}
		}
	}

	/**
	 * Inflates the layout and rewires every view and listener, so it must run again after each
	 * orientation change to rebind the new views.
	 */
	private void Createchanged() {
		// 단말기 화면 크기에 맞는 레이아웃 선택
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int surface_width = display.getWidth();
		int surface_height = display.getHeight();
		// A 320x480 display in either orientation gets the small layout; any other size uses the
		// default one.
		if (surface_width == 320 && surface_height == 480) {
			setContentView(R.layout.playback_480);
		} else if (surface_width == 480 && surface_height == 320) {
			setContentView(R.layout.playback_480);
		} else {
			setContentView(R.layout.playback);
		}

		save_button = (ImageButton) findViewById(R.id.save_button);
		liveshutter_button = (ImageButton) findViewById(R.id.liveshutter_button);

		playback = (ImageView) findViewById(R.id.playback);

		photo = (ImageView) findViewById(R.id.photo);
		full= (ImageView) findViewById(R.id.full);
		full.setOnClickListener(new ShowrDisplayListener(full));
		// Shows the controls with a fresh idle count, then draws the image for the current
		// orientation value.
		nCheckCount = 0;
		imagedisplay(true);
		ImageDisplay();
		// 그림 결정번튼
		save_button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both press and release count as activity and keep the controls shown; the button
				// image swaps for pressed feedback.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					nCheckCount = 0;
					imagedisplay(true);
					save_button.setImageResource(R.drawable.save_tou);
					return true;
				case MotionEvent.ACTION_UP:
					save_button.setImageResource(R.drawable.save_nor);
					nCheckCount = 0;
					imagedisplay(true);
					// The save happens only after the user confirms in the MSGBOX_QUESTIONSAVE
					// dialog.
					showDialog(MSGBOX_QUESTIONSAVE);
					return true;
				}
				return false;
			}
		});

		// return to the live shutter screen
		liveshutter_button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					nCheckCount = 0;
					imagedisplay(true);
					liveshutter_button
							.setImageResource(R.drawable.camera_tou);
					return true;
				case MotionEvent.ACTION_UP:
					liveshutter_button
							.setImageResource(R.drawable.camera_nor);
					nCheckCount = 0;
					imagedisplay(true);
					// Result 1 tells the caller this is a normal return to the live view.
					backLiveShutter(1);

					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Stores the new orientation before Createchanged, because ImageDisplay reads the field to
	 * choose the rotation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			orientation = Configuration.ORIENTATION_LANDSCAPE;
			nCheckCount = 0;
			Createchanged();
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			orientation = Configuration.ORIENTATION_PORTRAIT;
			nCheckCount = 0;
			Createchanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Configuration config = getResources().getConfiguration();
		// Read before Createchanged, whose ImageDisplay call depends on it.
		orientation = config.orientation;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// screen always on

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Remade here on the main thread so all posts, including those from the timer, run on the
		// UI thread.
		mHandler = new Handler();
		r = new Runnable() {
			public void run() {
				switch (displaytype) {
				case DISPLAY_IMAGE:
					liveshutter_button.setEnabled(true);
					imagedisplay(false);
					break;
				case DISPLAY_SAVE:
					savePhoto();
					break;
				case DISPLAY_MSG:
					CharSequence body = PlayBack.this
							.getString(R.string.streaming);
					prosave.setMessage(body);
					break;
				// Shows the disconnect dialog and queues RUN_EXIT 3000 ms later, so the screen
				// leaves with result 2 even if OK is never pressed.
				case DISPLAY_POPUP:
					bpopup = true;
					bclickflag = false;
					displaytype = RUN_EXIT;
					mHandler.postDelayed(r, CLOSE_TIME * 600);
					showDialog(MSGBOX_DSC_DOWN);
					break;
				case RUN_EXIT:
					backLiveShutter(2);
					break;
				}

			}

		};

		Createchanged();

		imagedisplay(true);
		bimagedisplay = false;

		// hide the buttons after 5 seconds without input
		timetask = new TimerTaskRun();
		mTimer = new Timer();
		nCheckCount = 0;
		// Period 1000 ms, first run at once; it is cancelled in backLiveShutter and onDestroy.
		mTimer.schedule(timetask, 0, 1000);

	}

	/**
	 * false hides every control and marks bimagedisplay; true shows them, but the save button only
	 * when LiveShutter reports bCreateDir.
	 */
	private void imagedisplay(boolean bDisplay) {
		if (bDisplay == false) {
			save_button.setVisibility(View.GONE);
			liveshutter_button.setVisibility(View.GONE);
			playback.setVisibility(View.GONE);
			bimagedisplay = true;
		} else {
			if (liveShutter.bCreateDir == false)
				save_button.setVisibility(View.GONE);
			else
				save_button.setVisibility(View.VISIBLE);
			liveshutter_button.setVisibility(View.VISIBLE);
			playback.setVisibility(View.VISIBLE);
			bimagedisplay = false;
		}
	}

	/**
	 * The progress dialog is indeterminate and not cancelable, and its key listener swallows the
	 * search key so it cannot be dismissed that way.
	 */
	private void savePhoto() {
		CharSequence body = PlayBack.this.getString(R.string.saving);
		prosave = ProgressDialog.show(PlayBack.this, null, body, true, false);
		prosave.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_SEARCH)
					return true;
				else
					return false;
			}
		});

		// SaveImageVGA runs on the UI thread; a false result sends the screen straight back with
		// result 1.
		if (!liveShutter.SaveImageVGA()) {
			backLiveShutter(1);
		}

		else {
			// The worker waits 1.5 s, asks the media scanner to scan the external storage root,
			// and then dismisses the dialog; an exception is ignored and the dismiss still runs.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Intent mss_Cast = null;
					try {
						Thread.sleep(1500); // 전송 화면 표시 될 때까지 대기

						mss_Cast = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.parse("file://"
										+ Environment
												.getExternalStorageDirectory()));
						sendBroadcast(mss_Cast);
					} catch (Exception e) {
					}
					prosave.dismiss();
				}
			}).start();
		}
	}

	/**
	 * Marks the live view as the next screen, stops the idle timer so it posts no more, and
	 * returns data as the "data" extra of the launching intent.
	 */
	private void backLiveShutter(int data) {
		LiveShutter.screentype = Const.Screen.LIVESHUTTER;
		mTimer.cancel();
		Intent intent = getIntent();
		intent.putExtra("data", data);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Static entry point usable without an instance; it queues the disconnect dialog 500 ms later
	 * through the shared handler and Runnable.
	 */
	public static void DisplayPopup() {
		displaytype = DISPLAY_POPUP;
		mHandler.postDelayed(r, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// screen always on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.cancel();
	}

	@Override
	public void onPause() {
		super.onPause();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// screen always on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (bpopup)
				backLiveShutter(2);
			else
				backLiveShutter(1);
			break;
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case MSGBOX_QUESTIONSAVE:
			dialog = new AlertDialog.Builder(PlayBack.this)
					.setIcon(R.drawable.question)
					.setTitle(R.string.save_title)
					.setMessage(R.string.save_msg)
					.setPositiveButton(R.string.alert_dialog_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Both answers reset the idle count and show the controls;
									// only yes saves.
									nCheckCount = 0;
									imagedisplay(true);
									savePhoto();
								}
							})
					.setNegativeButton(R.string.alert_dialog_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									nCheckCount = 0;
									imagedisplay(true);
									return;
								}
							}).create();
			break;
		case MSGBOX_DSC_DOWN:
			dialog = new AlertDialog.Builder(PlayBack.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.network_disconnect)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Pressing OK leaves at once with result 2 instead of waiting
									// for the queued RUN_EXIT.
									bpopup = false;
									bclickflag = true;
									backLiveShutter(2);
									return;
								}
							})
					.setOnKeyListener(new Dialog.OnKeyListener() {
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// Only the first press of the search key is consumed; repeats and
							// other keys go on to the dialog.
							return keyCode == KeyEvent.KEYCODE_SEARCH
									&& event.getRepeatCount() == 0;
						}

					}).create();

			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * Turns about the bitmap centre, so a 640x480 source at 90 degrees comes back 480x640. Degrees
	 * 0, a null source or an OutOfMemoryError return the source itself, unrotated.
	 */
	public static Bitmap rotate(Bitmap source, int degrees) {
		Bitmap bitmap = source;
		if (degrees != 0 && source != null) {
			Matrix matrix = new Matrix();
			matrix.setRotate(degrees, source.getWidth() / 2.0f,
					source.getHeight() / 2.0f);
			try {
				bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
						source.getHeight(), matrix, true);
			} catch (OutOfMemoryError exception) {
			}
		}
		return bitmap;
	}

	/**
	 * mTarget is kept but never read; a tap resets the idle count and toggles the controls.
	 */
	class ShowrDisplayListener implements View.OnClickListener {
		final View mTarget;

		ShowrDisplayListener(View target) {
			mTarget = target;
		}

		@Override
		public void onClick(View v) {
			nCheckCount = 0;
			imagedisplay(bimagedisplay);
		}
	}


} // END OF CLASS.
