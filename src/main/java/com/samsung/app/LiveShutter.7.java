package com.samsung.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener
{
	private static int OldApState;
	private static int WifiApState;

	private static ImageButton flash_button = null;
	private static ImageButton timer_button = null;
	private static ImageButton photosize_button = null;
	private static ImageButton zoomin_button = null;
	private static ImageButton zoomout_button = null;

	private static TimerTaskRun timetask = null;

	private static int orientation = 0;
	private static int phonecamtype = 0;

	public static boolean bCreateDir = false;
	
	public static WifiManager wifimanager = null;
	private static WifiConfiguration wifiConfig = null;
	private static boolean bapsett = false;

	private static String OldAPName = "";

	public static Device DSCdevice = null;
	private static boolean bConnect = false;

	public static int battlevel = -1;

	private static boolean isButtonShow = false;

	public static int nDisplayFlag = 0;
	static Handler mHandler = new Handler();

	private static boolean bsurfacedisplay = true;
	public static boolean bbuttondisplay = false;

	private static boolean bwificonfigchange = false;

	private ImageView zoom_indicator;
	private ImageView zoom_center;

	private ImageView battery;
	private ImageView timecount;

	static boolean bsaveflag = false;

	private static boolean bbackhotspot = false; 

	public static int screentype = 1;

	private static MyControlPoint mycontrolpoint = null;

	public static boolean codec_init = false;

	private TimerRun timerun;

	public static boolean bClosing = false;

	static boolean bForshow = false;

	public static int nCutFrame = 10;

	static Boolean bOldWifiEnablded = false;

	private ProgressDialog proap = null;

	private boolean bbackflag = false;

	WifiStateChangedReceiver wifiStateChangedReceiver = new WifiStateChangedReceiver();

	class TimerRun extends TimerTask
    { 
        @Override
		public void run()
        {
        	if (mSH100 == true)
        	{
        		Logger.d("INRY", "runMyControlPoint 1");
        		runMyControlPoint();
        	}
        }
    }
	
	private void batterydisplay()
	{
		// battlevel 1 to 7 picks an icon. The initial -1 and any other value leave the current
		// image.
		switch(battlevel)
		{		
		case 1:
			battery.setImageResource(R.drawable.bettery01);
			break;
		case 2:
			battery.setImageResource(R.drawable.bettery02);
			break;
		case 3:
			battery.setImageResource(R.drawable.bettery03);
			break;
		case 4:
			battery.setImageResource(R.drawable.bettery04);
			break;
		case 5:
			battery.setImageResource(R.drawable.bettery05);
			break;
		case 6:
			battery.setImageResource(R.drawable.bettery06);
			break;
		case 7:
			battery.setImageResource(R.drawable.bettery07);
			break;
		}
	}

	private void loadingdisplay()
	{
		bsurfacedisplay  = false;
		screentype = 2;
		
		// screentype 2 marks PlayBack as in front, and onActivityResult sets it back to 1.
		Intent intent = new Intent(this, PlayBack.class);
		startActivityForResult(intent, 1);
	} 

	private void buttondisplay(boolean bDisplay)
	{
		// The buttons are hidden unless both isButtonShow and bDisplay are true. bbuttondisplay is
		// set to the opposite of the resulting visibility.
		if (isButtonShow == false || bDisplay == false)
		{
			flash_button.setVisibility(View.GONE);
			timer_button.setVisibility(View.GONE);
			photosize_button.setVisibility(View.GONE);
			bbuttondisplay = true;
		}
		else 	
		{
			flash_button.setVisibility(View.VISIBLE);
			timer_button.setVisibility(View.VISIBLE);
			photosize_button.setVisibility(View.VISIBLE);
			bbuttondisplay = false;
		}
	}

	private void ZoomButtondisplay()
	{
		// On this model all zoom controls are hidden, and elsewhere they are shown. Each view is
		// only touched when its state differs.
		if (isNX20AP())
		{
			if (zoom_indicator!=null && zoom_indicator.getVisibility() == View.VISIBLE)
			{
				zoom_indicator.setVisibility(View.GONE);
			}
			if (zoomin_button!=null && zoomin_button.getVisibility() == View.VISIBLE)
			{
				zoomin_button.setVisibility(View.GONE);
			}
			if (zoomout_button!=null && zoomout_button.getVisibility() == View.VISIBLE)
			{
				zoomout_button.setVisibility(View.GONE);
			}
			if (zoom_center!=null && zoom_center.getVisibility() == View.VISIBLE)
			{
				zoom_center.setVisibility(View.GONE);
			}
		}
		else
		{
			if (zoom_indicator!=null && zoom_indicator.getVisibility() != View.VISIBLE)
			{
				zoom_indicator.setVisibility(View.VISIBLE);
			}
			if (zoomin_button!=null && zoomin_button.getVisibility() != View.VISIBLE)
			{
				zoomin_button.setVisibility(View.VISIBLE);
			}
			if (zoomin_button!=null && zoomout_button.getVisibility() != View.VISIBLE)
			{
				zoomout_button.setVisibility(View.VISIBLE);
			}
			if (zoom_center!=null && zoom_center.getVisibility() != View.VISIBLE)
			{
				zoom_center.setVisibility(View.VISIBLE);
			}
		}
	}

	public void timerdisplay()
	{
		Logger.d("INRY", "-=> timerdisplay bAFFAIL=" +bAFFAIL+", isNX20AP="+isNX20AP());
		
		// If autofocus failed on this model, the self-timer is released and buttons are re-enabled
		// instead of starting the countdown.
		if (bAFFAIL && isNX20AP())
		{
			ReleaseSelfTimerAct_DSC();
			
			Logger.e("INRY", "-=> timerdisplay ReleaseSelfTimerAct_DSC DISPLAY_BUTTON_ACTIVE");
			
			Logger.GG("MESSAGE : DISPLAY_BUTTON_ACTIVE");
			nDisplayFlag = 110;
			mHandler.post(new XxxThread(nDisplayFlag));
		}
		else
		{
			btimercount = true;
			if (nTimerData > 0)
			{
				bTimer = true;
				
				// nTimerData 1 starts the count at 3 and 2 starts it at 11. updateTimerDisplay
				// decrements once per tick. Other values leave nTimeCount unchanged.
				if (nTimerData == 1)
				{				
					timecount.setImageResource(R.drawable.number_02);			
					nTimeCount = 3;
				}
				else if (nTimerData == 2)
				{
					timecount.setImageResource(R.drawable.number_10);				
					nTimeCount = 11;
				}

				timecount.setVisibility(View.VISIBLE);
			}
		} 
	}

	public void updateTimerDisplay()
	{
		nTimeCount--;
		
		Logger.GG("MESSAGE : DISPLAY_TIMER");
		nDisplayFlag = 1;
		mHandler.post(new XxxThread(nDisplayFlag));
	}

	private void CreateDir()
	{
		// bCreateDir records whether the storage directory exists or could be created. Later
		// saving can test it.
		File createdir = new File(Utils.getDefaultStorage());
		if (createdir.isDirectory() == true)
			bCreateDir = true;
		else
		{
        	if (createdir.mkdirs())
        	{
        		bCreateDir = true;
        	}
        	else
        	{
        		bCreateDir = false;
        	}
		}		
	}

	private void setHotspot()
	{
		wifimanager=(WifiManager) this.getSystemService(Context.WIFI_SERVICE);

		// The configuration is tried in order: the AP config, then the profile config, then a
		// built-in open default. Dialog 16 is shown only if all three give null.
		wifiConfig = getWifiApConfiguration();
		if(wifiConfig==null)
		{
			wifiConfig = getWifiApProfileConfiguration();
			if(wifiConfig==null)
				wifiConfig = getWifiApDefaultConfiguration();
		}

		if(wifiConfig==null)
		{
			showDialog(16);
		}
		else
		{
			// fall back to the default configuration when the SSID is missing
			if(wifiConfig.SSID==null)
				wifiConfig = getWifiApDefaultConfiguration();
			else if(wifiConfig.SSID.length()==0)
				wifiConfig = getWifiApDefaultConfiguration();
			Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Personal Hotspot SSID : "+wifiConfig.SSID);

			CharSequence message = this.getString(R.string.setap);
			proap = ProgressDialog.show(this, null, message, true, false);
			proap.setOnKeyListener(new DialogInterface.OnKeyListener() {				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
						return true; //consume the search key							
					}            	    	
					return false;	    	    	
				}
			});

			// When bForshow is set, the AP and receiver steps are skipped. Only the delayed
			// control point start runs.
			if (bForshow)
			{
				timerun = new TimerRun();
				mrunTimer = new Timer();
				mrunTimer.schedule(timerun, 3000);
			}
			else
			{
				int nWifistate = wifimanager.getWifiState();
				Logger.d("myLog", "nWifistate :"+String.valueOf(nWifistate));
				// UNKNOWN counts as enabled here, so bOldWifiEnablded also becomes true when the
				// station state cannot be read.
				if (nWifistate == WifiManager.WIFI_STATE_ENABLING || nWifistate == WifiManager.WIFI_STATE_ENABLED || nWifistate == WifiManager.WIFI_STATE_UNKNOWN)
					bOldWifiEnablded = true;
				
				IntentFilter filter = new IntentFilter();
				filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
				registerReceiver(wifiStateChangedReceiver, filter);

				WifiApState = getWifiApState();
				// The state at entry is kept so setHotspotback turns the AP off only when it was
				// not already in state 3 before.
				OldApState = WifiApState;
				// AP disabling, disabled or failed
				if (WifiApState == 0 || 
					WifiApState == 1 || 
					WifiApState == 4)
				{
					// States 0, 1 and 4 mean the AP is not up, so it is switched on. If that
					// fails, dialog 16 is shown instead of marking the AP as set.
					if(!setWifiApEnabled(true))
						showDialog(16);
					else
						bapsett = true;
				}	
				else if (WifiApState == 3)
				{
					// State 3 goes straight to the control point search after 3000 ms, without
					// changing the AP.
					timerun = new TimerRun();
					mrunTimer = new Timer();
					mrunTimer.schedule(timerun, 3000);
				}
				else if (WifiApState == 2)
				{
					// In state 2 the AP is only recorded as set, and nothing else is started here.
					bapsett = true;
				}
				else
				{
					Logger.e("myLog",new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Unsupported WifiApState : "+WifiApState);
				}
			}
		}
	}

	private static void setHotspotback()
	{
		if (bForshow == false)
		{
			WifiApState = getWifiApState();
			if (bwificonfigchange)
			{
				// The AP SSID is restored from OldAPName only when bwificonfigchange is set.
				// Otherwise the AP is left as it is.
				wifiConfig.SSID = OldAPName;
				setWifiApInfo(wifiConfig, true);
				
				if (OldApState != 3)
					setWifiApEnabled(false);
				
				bbackhotspot = true;
			}
		}
	}

	private static boolean setWifiApInfo(WifiConfiguration netConfig, boolean enabled)
	{
		boolean result=false;

		try
		{
			Method method = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			result = (Boolean) method.invoke(wifimanager, netConfig, enabled);
		}
		catch (Exception e)
		{
			result=false;
		}
		return result;
	}

	private WifiConfiguration getWifiApConfiguration()
	{
		WifiConfiguration config = null;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApConfiguration");
			config = (WifiConfiguration) method.invoke(wifimanager);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private WifiConfiguration getWifiApProfileConfiguration()
	{
		WifiConfiguration config = null;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApProfileConfiguration");
			config = (WifiConfiguration) method.invoke(wifimanager);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private WifiConfiguration getWifiApDefaultConfiguration()
	{
		WifiConfiguration config = new WifiConfiguration();

		try
		{
			config.SSID = "AndroidAP";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private static boolean setWifiApEnabled(boolean enabled)
	{
		// Station Wi-Fi is turned off before enabling the AP. Turning the AP off leaves station
		// Wi-Fi as it is.
		if (enabled) 
			wifimanager.setWifiEnabled(false);

		boolean result=false;
		
		try
		{
			// setWifiApEnabled is not public API, so it is looked up by reflection. Any failure,
			// including a missing method, yields false rather than an exception.
			Method method = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			// A null configuration is passed, so the AP starts with whatever configuration the
			// platform already holds.
			result=(Boolean)method.invoke(wifimanager, null, enabled);
		}
		catch (Exception e)
		{
			result=false;
		}
		return result;
	}

	private static int getWifiApState()
	{
		// Default of 4 is returned when the reflective call is missing or throws. setHotspot
		// treats it like disabled and tries to enable the AP.
		int state = 4;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApState");
			state=(Integer)method.invoke(wifimanager);

			// newer platforms report the AP states offset by 10
			if(state>=11 && state<=13)
			{
				Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"getWifiApState() value : "+String.valueOf(state));
				// Some platforms report the AP state as 11..13. Subtracting 10 maps it back to
				// 1..3, so one set of checks covers both. For example, 13 becomes 3.
				state = state - 10;
			}
		}
		catch (Exception e)
		{
			state=4;
		}

		return state;
	}
	
	private String cameratype = "ssdp:rotationD";
	
	public void CameraChange(String type)
	{
		if (type.equals(cameratype) == false)
		{
			if (type.equals("") == false)
			{
				// Only the four rotation tokens are accepted. Empty, repeated or unknown types
				// leave cameratype unchanged and start no thread.
				if (type.equals("ssdp:rotationD") || type.equals("ssdp:rotationU") || type.equals("ssdp:rotationL") || type.equals("ssdp:rotationR"))
				{
					cameratype = type;		

					new Thread (new Runnable () 
					{
						public void run () 
						{
							Logger.d("INRY", "-=> CameraChange checkphonecamtype() orientation="+orientation);
							checkphonecamtype();
						}
					}).start();
				}
			}
		}
	}

	public void DeviceChange(int nChange, final Device dev)
    {
    	// 256 handles an added device, and only while no camera is bound yet. 257 handles a
    	// removed device.
    	if (nChange == 256)
    	{
			if (bConnect == false)
			{
				if (DSCdevice == null)
				{
					Logger.d("myLog", "To checkDevice was started!");
					checkDevice(dev);
				}
			}
    	}
    	else if (nChange == 257)
    	{
        	DeviceList mDList = mycontrolpoint.getDeviceList();
		
    		int size = mDList.size();
            boolean bSearchFlag = false;
            for (int n=0; n<size; n++) 
            {
              	// Only MediaServer devices still listed are compared with DSCdevice, and by
              	// reference.
              	String DeviceType = new String(mDList.getDevice(n).getDeviceType());
    			if (DeviceType.contains("MediaServer") == true)
    			{        	
    				if (mDList.getDevice(n) == DSCdevice)
    				{
    					bSearchFlag = true;
    					break;
    				}
    			}
            }
            if (bSearchFlag == false)
            {
            	// Teardown runs only when the device reported gone is DSCdevice itself and it is
            	// no longer in the list. Losing any other device returns without action.
            	if (dev == DSCdevice)
            	{
            		if (timetask != null)
                		timetask.cancel();

					closedata();

					// Screen type 1 is this live view. Any other value means PlayBack is in front,
					// so the popup is shown there.
					if (screentype == 1)                	
					{
						Logger.GG("MESSAGE : DISPLAY_DSCDOWNMSG");
						nDisplayFlag = 19;
						mHandler.post(new XxxThread(nDisplayFlag));
					}
					else
					{
						PlayBack.DisplayPopup();
					}
					return;
                }
            	else
            	{
            		return;
            	}
            }
    	}
    }

	private boolean btimercount = false;

	public int nTimerData = 0;
	private int nTimeCount = -1;

	private Timer mrunTimer = null;
	private boolean bTimer = false;

	private boolean bAFFAIL = false;
	
	private void checkphonecamtype()
	{
		// Nothing is sent to the decoder while closing or before codec_init is set.
		if (bClosing == false && codec_init == true)
		{
			Logger.d("INRY", "checkphonecamtype cameratype="+cameratype+", orientation="+orientation);

			// nCutFrame is reset to 0 on each reconfiguration.
			nCutFrame = 0;
		
			if (cameratype.equals("ssdp:rotationD") || cameratype.equals("ssdp:rotationU"))
			{
				// phonecamtype is 1 to 4, combining camera axis and phone orientation. Orientation
				// 2 selects 3 or 4. The decoder receives phonecamtype-1, so 0 to 3.
				if (orientation == 2)
					phonecamtype = 3;
				else
					phonecamtype = 1;

				if (cameratype.equals("ssdp:rotationD"))
				{
	
				}
			}
			else if (cameratype.equals("ssdp:rotationL") || cameratype.equals("ssdp:rotationR"))
			{
				if (orientation == 2)
					phonecamtype = 4;
				else
					phonecamtype = 2;
	
				if (cameratype.equals("ssdp:rotationR"))
				{
	
				}
			}

			Logger.d("INRY", "-=> phonecamtype="+phonecamtype);
			
	        if (cameratype.equals("ssdp:rotationD"))
	        {
	        	int degree = 0;
	        	
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationR"))
	        {
	        	// rotationR sends two requests, 270 and then 90. Their order decides the final
	        	// state in the decoder.
	        	int degree = 270;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        	degree = 90;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationU"))
	        {
	        	int degree = 180;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationL"))
	        {
	        	int degree = 270;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
		case 1:
			screentype = 1;
			
			// This assumes PlayBack always returns an Intent with an int "data". A result of 1
			// resumes live view, and anything else closes the app.
			Bundle extras = data.getExtras();
			int nRet = extras.getInt("data");
			
			if(nRet == 1)
			{
				Configuration configuration = getResources().getConfiguration();
				orientation = configuration.orientation;

				Logger.d("INRY", "-=> onActivityResult checkphonecamtype() orientation="+orientation);
				checkphonecamtype();
				
				bbackflag = true;
				Createchanged();
			}
			else
			{
				if (bsaveflag)
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

				Logger.d("INRY", "onActivityResult");
				
				showDialog(15);
				
				holderremove();
				appclose();
			}
			break;
		case 101:
			// Request 101 returns from the Wi-Fi settings screen. The disconnect receiver is
			// registered before continuing and the settings-close receiver is dropped after.
			registerDisconnectReceiver();
			doAfterUserWifiSetting();	
			unregisterSettingCloseReceiver();
			break;
		default:
			break;
		}
	}
}
