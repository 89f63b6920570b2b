package com.samsung.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import org.cybergarage.upnp.Device;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback,View.OnClickListener,View.OnLongClickListener{
	
	public static WifiManager wifimanager = null;
	public static Device DSCdevice = null;
	
	private static boolean bConnect = false;
	private static boolean isButtonShow = false;
	private static String AvailShots = "";
	
	private static int WifiApState;
	private static int OldApState;
	
	private static Context Appcontext;
	
	private ImageView battery;
	
	private ImageView memoryfull;
	
	private static ImageButton flash_button;
	private static ImageButton timer_button;
	private static ImageButton photosize_button;
	private static ImageButton shutter_button;
	private static ImageView playback_button;
	private ImageView thumbnail;
	private static ImageButton zoomout_button;
	private static ImageButton zoomin_button;
	private ImageView timecount;
	private static boolean bsurfacedisplay = true;
	private ImageView zoom_indicator;
	private ImageView zoom_center;
	private FrameLayout back_layout;
	
	private static TimerTaskRun timetask;
	
	private TextView availshots;
	
	private static ImageView af00;
	private static ImageView af01;
	private static ImageView af02;

	private static ImageView af10;
	private static ImageView af11;
	private static ImageView af12;

	private static ImageView af20;
	private static ImageView af21;
	private static ImageView af22;
	
	private static ImageView afv00;
	private static ImageView afv01;
	private static ImageView afv02;
	private static ImageView afv03;
	private static ImageView afv04;

	private static ImageView afv10;
	private static ImageView afv11;
	private static ImageView afv12;
	private static ImageView afv13;
	private static ImageView afv14;

	private static ImageView afv20;
	private static ImageView afv21;
	private static ImageView afv22;
	private static ImageView afv23;
	private static ImageView afv24;
	
	private TextView textmemory;
	
	static boolean bappclose = false;
	static boolean bsaveflag=false;
	private static boolean bbackhotspot=false;
	
	private static boolean mSH100 = false;
	
	private static MyControlPoint mycontrolpoint = null;
	static InputStream inputstream = null;
	private static HttpURLConnection conn=null;
	private static Handler exit_play = new Handler();
	private static Runnable bmprunable = null;
	
	static Thread threadrun = null;
	
	public static boolean bClosing = false;
	
	static boolean bForshow = false;
	
	private static boolean bVersionFail = false;
	
	static Boolean bOldWifiEnablded = false;
	
	public static boolean bPreWifiStatusOn = false;
	
	/**
	 * Tears down the live view and camera link once; later calls do nothing because bClosing stays
	 * set.
	 */
	public void closedata(){
		Logger.d("INRY","-=> closedata");
		// bClosing is shared with appclose, so whichever runs first makes this whole block a
		// no-op.
		if(!bClosing){
			// Stop the timer task before the connection and surface go away, so it does not touch
			// them afterwards.
			if(timetask != null)
				timetask.cancel();
			bClosing = true;
			if(conn != null)
				conn.disconnect();
			bsurfacedisplay = false;
			// Clear bsurfacedisplay before releasing the holder so drawing code sees the flag
			// first.
			holderremove();
			// let the media scanner pick up the saved pictures
			if(bsaveflag)
				sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			Logger.d("INRY","-=> closedata mycontrolpoint=" + mycontrolpoint);
			Logger.d("INRY","-=> closedata DSCdevice=" + DSCdevice);
			if(mycontrolpoint != null){
				if(DSCdevice != null)
					mycontrolpoint.unsubscribe(DSCdevice);
				mycontrolpoint.finalize();
			}
			// Hotspot restore is skipped when bbackhotspot or bVersionFail is already set.
			if(mSH100 && !bbackhotspot && !bVersionFail)
				setHotspotback();
			if(inputstream != null){
				try {
					inputstream.close();
					inputstream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The native side and reader thread only exist while bConnect is true, so they are
			// released only then.
			if(bConnect){
				NDKRelease();
				if(bmprunable != null)
					bmprunable.notifyAll();
				if(threadrun != null)
					threadrun.stop();
			}
			bConnect = false;
			if(!bappclose)
				bappclose = true;
		}
	}
	
	/**
	 * Full shutdown: stops streaming, drops the camera subscription, removes the camera Wi-Fi
	 * config, restores Wi-Fi and exits through backap.
	 */
	public void appclose(){
		Logger.d("INRY","-=> appclose");
		Logger.GG("onDestroy() bConnect : " + bConnect);
		if(timetask != null)
			timetask.cancel();
		// Setting bClosing here also turns a later closedata call into a no-op.
		bClosing = true;
		if(conn != null)
			conn.disconnect();
		bsurfacedisplay = false;
		if(inputstream != null){
			try {
				inputstream.close();
				inputstream = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(bConnect){
			stop_codec();
			if(threadrun != null)
				threadrun.stop();
		}
		bConnect = false;
		Logger.d("INRY","-=> appclose mycontrolpoint=" + mycontrolpoint);
		Logger.d("INRY","-=> appclose DSCdevice=" + DSCdevice);
		if(mycontrolpoint != null){
			if(DSCdevice != null)
				mycontrolpoint.unsubscribe(DSCdevice);
			mycontrolpoint.finalize();
		}
		Logger.e("INRY","1 ----------- setWifiEnabled(false) -------------");
		// Appcontext may still be null if the activity never stored it; then the camera config is
		// left in place.
		if(Appcontext != null)
			WifiUtils.removeCameraConfigration(Appcontext, true);
		// Catches Throwable so a failing restore cannot stop the Wi-Fi and exit steps below.
		try {
			restoreInitialState(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// put Wi-Fi back to the state it had before the app started
		if(wifimanager != null){
			if(bPreWifiStatusOn){
				wifimanager.setWifiEnabled(true);
				Logger.d("HERE","ON_DESTORY WIFI ON");
			}else{
				wifimanager.setWifiEnabled(false);
				Logger.d("HERE","ON_DESTORY WIFI OFF");
			}
		}
		// Only the mSH100 path restores the hotspot; otherwise the process exits here, before
		// backap runs.
		if(mSH100){
			if(!bbackhotspot && !bVersionFail)
				setHotspotback();
		}else{
			Logger.d("HERE","systemExit() before");
			systemExit();
			Logger.d("HERE","systemExit() after");
		}
		if(!bappclose)
			bappclose = true;
		// Runs last, after Wi-Fi has been switched back, because every path in backap ends in
		// systemExit.
		backap();
	}
	
	/**
	 * Chooses how to exit; with mSH100 set it keeps polling the hotspot state until it reaches the
	 * value that triggers exit.
	 */
	private void backap(){
		// With bForshow or bVersionFail set, no state is restored and the process exits at once.
		if(!bForshow && !bVersionFail){
			if(OldApState == 3)
				systemExit();
			Logger.d("INRY","-=> shutterbutton(false)-1 shutter_button=" + shutter_button);
			// shutterbutton dereferences every button field, so it is only called once the layout
			// has been bound.
			if(shutter_button != null){
				shutter_button.setEnabled(false);
				shutterbutton(false);
			}
			if(mSH100){
				// poll the hotspot state every second until it is disabled, then exit
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							WifiApState = getWifiApState();
							if(WifiApState == 1){
								if(bOldWifiEnablded)
									wifimanager.setWifiEnabled(true);
								System.gc();
								systemExit();
							}else if(WifiApState == 4){
								setWifiApEnabled(true);
							}else if(WifiApState == 3){
								setWifiApEnabled(false);
							}
						} catch (Exception e) {
						}
						// The runnable posts itself again every second whatever the state; only
						// systemExit ends the loop.
						exit_play.postDelayed(this, 1000L);
					}
				}).start();
			}else{
				systemExit();
			}
		}else{
			systemExit();
		}
	}
	
	/**
	 * Enables or disables the camera controls together; while isButtonShow is false they all stay
	 * disabled.
	 */
	private static void shutterbutton(boolean flag){
		Logger.d("INRY","-=> shutterbutton flag=" + flag + ", bConnect=" + bConnect + ", AvailShots=" + AvailShots);
		if(!isButtonShow)
			flag = false;
		flash_button.setEnabled(flag);
		timer_button.setEnabled(flag);
		photosize_button.setEnabled(flag);
		// The shutter is only ever enabled here when connected and AvailShots is above zero. When
		// flag is false it is left as it is, so callers disable it separately.
		if(flag && bConnect){
			// AvailShots must hold a decimal integer here, or parseInt throws
			// NumberFormatException.
			if(Integer.parseInt(AvailShots) > 0)
				shutter_button.setEnabled(true);
			else
				shutter_button.setEnabled(false);
		}
		zoomout_button.setEnabled(flag);
		zoomin_button.setEnabled(flag);
	}
	
	/**
	 * Binds the view fields; it must run after the content view is set, or findViewById returns
	 * null. Several fields are static, so they keep the views of the latest activity instance.
	 */
	private void initLayout(){
		flash_button = (ImageButton)findViewById(R.id.flash_button);
		timer_button = (ImageButton)findViewById(R.id.timer_button);
		photosize_button = (ImageButton)findViewById(R.id.photosize_button);
		shutter_button = (ImageButton)findViewById(R.id.shutter_button);
		playback_button = (ImageView)findViewById(R.id.playback_button);
		thumbnail = (ImageView)findViewById(R.id.thumbnail);
		zoomout_button = (ImageButton)findViewById(R.id.zoomout_button); 
		zoomin_button = (ImageButton)findViewById(R.id.zoomin_button);
		timecount = (ImageView)findViewById(R.id.timecount);
		availshots = (TextView)findViewById(R.id.availshots);
		battery = (ImageView)findViewById(R.id.battery);
		af00 = (ImageView)findViewById(R.id.af00);
		af01 = (ImageView)findViewById(R.id.af01);
		af02 = (ImageView)findViewById(R.id.af02);

		af10 = (ImageView)findViewById(R.id.af10);
		af11 = (ImageView)findViewById(R.id.af11);
		af12 = (ImageView)findViewById(R.id.af12);

		af20 = (ImageView)findViewById(R.id.af20);
		af21 = (ImageView)findViewById(R.id.af21);
		af22 = (ImageView)findViewById(R.id.af22);
		
		afv00 = (ImageView)findViewById(R.id.afv00);
		afv01 = (ImageView)findViewById(R.id.afv01);
		afv02 = (ImageView)findViewById(R.id.afv02);
		afv03 = (ImageView)findViewById(R.id.afv03);
		afv04 = (ImageView)findViewById(R.id.afv04);

		afv10 = (ImageView)findViewById(R.id.afv10);
		afv11 = (ImageView)findViewById(R.id.afv11);
		afv12 = (ImageView)findViewById(R.id.afv12);
		afv13 = (ImageView)findViewById(R.id.afv13);
		afv14 = (ImageView)findViewById(R.id.afv14);

		afv20 = (ImageView)findViewById(R.id.afv20);
		afv21 = (ImageView)findViewById(R.id.afv21);
		afv22 = (ImageView)findViewById(R.id.afv22);
		afv23 = (ImageView)findViewById(R.id.afv23);
		afv24 = (ImageView)findViewById(R.id.afv24);
		
		memoryfull = (ImageView)findViewById(R.id.memory_full);

		textmemory = (TextView)findViewById(R.id.textmemory);	
		
		zoom_center = (ImageView)findViewById(R.id.zoom_center);
		zoom_indicator = (ImageView)findViewById(R.id.zoom_indicator);
		back_layout = (FrameLayout)findViewById(R.id.back_layout);
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// Logs the source file and line of this call, taken from a fresh stack trace.
		Logger.e("INRY", new Throwable().getStackTrace()[0].getFileName() + "("+new Throwable().getStackTrace()[0].getLineNumber()+") - " + "surfaceChanged() - width:"+width+", height:"+height);
		
		// Passes the new surface to the native decoder so it can draw to the changed size.
		FFmpegJNI.request(FFmpegJNI.Command.SURFACE_CHANGED, holder);
	}

}
