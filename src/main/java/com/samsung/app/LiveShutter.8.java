package com.samsung.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback, android.view.View.OnClickListener, View.OnLongClickListener {
	public static WifiManager wifimanager = null;
	public static Device DSCdevice = null;
	public DeviceList mDeviceList;

	private static boolean bConnect = false;
		
	public static int nDisplayFlag = 0;
	
	private CheckBox noticecheck;
	private static boolean mGeneral = false;
	private static boolean mSH100 = false;

	public static boolean mStartWifiSetting = false; 

	public static void finishWifiActivity() {
	}
	
	private static int orientation;
	private static int phonecamtype;
	private static TimerTaskRun timetask;
	
	private static MyControlPoint mycontrolpoint = null;
	private Action GetInfomationAct = null;
	private Action SetResolutionAct = null;
	private Action ZoomINAct = null;
	private Action ZoomOUTAct = null;
	private Action MULTIAFAct = null;
	private Action ReleaseSelfTimerAct = null;
	private Action ShotAct = null;	
	private Action ShotWithGPSAct = null;	
	private Action SetLEDAct = null;
	private Action SetFlashAct = null;
	
	private int nZoomGap = 0;
	private	int nAFGap = 0;

	private int batvalue = 0;
	private Timer mTimer = null;

	public static boolean bClosing = false;
	
	private boolean bStart=false;
	private boolean bbatteryexit = false;
	private boolean bbatterypopupflag = false;
	private boolean btoastflag = false;
		
	private static boolean bVersionFail = false;
	//========DisplayHeightWidth
	public static int nHolder533 = 0;
	public static int nHolder320 = 0;
	public static int nHolder196 = 0;
	
	public static int nCanvasY = 0;
	static int nCanvasX = 0;

	//=============telephony=============
	public static boolean bNoTelephonyDevice = false;

	// for wifi, 3G Recover
	public static boolean bPreWifiStatusOn = false;
	public static boolean bPre3GStatusOn = false;
	
	private void startWifiEnabler() {

		try {
			// Any failure while saving the initial state is logged and ignored, so the connector
			// still starts.
			saveInitialState();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		startWifiConnector();		
	}

	private static Bitmap bgbitmap = null;
	private static Bitmap bgbitmap1 = null;

	static Handler mHandler = new Handler();

	private static boolean bsurfacedisplay = true;

	private void checkDevice(Device dev) {

		this.mDeviceList = mycontrolpoint.getDeviceList();
		
		int size = mDeviceList.size();

		boolean bSearchFlag = false;
		for (int i = 0; i < size; i++) {
			// The type string is checked by substring, so any device type containing MediaServer
			// is a candidate.
			String devicetype = new String(mDeviceList.getDevice(i).getDeviceType());
			
			if (devicetype.contains("MediaServer")) {
				Logger.GG("MESSAGE : DISPLAY_MSGCONNECTING");
				nDisplayFlag = 15;
				mHandler.post(new XxxThread(nDisplayFlag));
				Device tempDsc = this.mDeviceList.getDevice(i);

				Action loadact = null;
				// These locals shadow the fields of the same names; the fields are only assigned
				// below, when every required action was found.
				Action SetResolutionAct = null;
				Action ZoomINAct = null;
				Action ZoomOUTAct = null;
				Action MULTIAFAct = null;
				Action ReleaseSelfTimerAct = null;
				Action ShotAct = null;
				Action ShotWithGPSAct = null;
				Action SetLEDAct = null;
				Action SetFlashAct = null;
				

				if( tempDsc != null ) {
					loadact = tempDsc.getAction("GetInfomation");
					SetResolutionAct = tempDsc.getAction("SetResolution");
					ZoomINAct = tempDsc.getAction("ZoomIN");
					ZoomOUTAct = tempDsc.getAction("ZoomOUT");
					MULTIAFAct = tempDsc.getAction("MULTIAF");
					ReleaseSelfTimerAct = tempDsc.getAction("ReleaseSelfTimer");
					ShotAct = tempDsc.getAction("Shot");
					ShotWithGPSAct = tempDsc.getAction("ShotWithGPS");
					SetLEDAct = tempDsc.getAction("SetLED");
					SetFlashAct = tempDsc.getAction("SetFlash");
				}

				Logger.d("INRY", "-=> releaseSelfTimerAct=" + ReleaseSelfTimerAct);
				
				// A device is accepted only when bConnect is false and all required actions exist;
				// ReleaseSelfTimerAct is not in this check and may be stored as null.
				if (bConnect==false && loadact != null && SetResolutionAct != null &&
					ZoomINAct != null && ZoomOUTAct != null && MULTIAFAct != null &&
					ShotAct != null && ShotWithGPSAct != null &&
					SetLEDAct != null && SetFlashAct != null) {
				
					bSearchFlag = true;
					DSCdevice = tempDsc;
					GetInfomationAct = loadact;
					this.SetResolutionAct = SetResolutionAct;
					this.ZoomINAct = ZoomINAct;
					this.ZoomOUTAct = ZoomOUTAct;
					this.MULTIAFAct = MULTIAFAct;
					this.ReleaseSelfTimerAct = ReleaseSelfTimerAct;
					this.ShotAct = ShotAct;
					this.ShotWithGPSAct = ShotWithGPSAct;
					this.SetLEDAct = SetLEDAct;
					this.SetFlashAct = SetFlashAct;
					
					registerDisconnectReceiver();
					// Stops at the first matching MediaServer, so with several cameras only the
					// earliest in the list is bound.
					break;
				}
			}
		}

		// With no complete match DSCdevice is cleared, so a device left over from an earlier
		// search is not reused.
		if (!bSearchFlag) {
			DSCdevice = null;
		}
	}

	//=======land
	private boolean bNetworkGPS = false;
	
	private Location currentLocation;
	private LocationManager locManager;

	int nZoomland = 0;
	int nZoomport = 0;

	int nZoomWidth = 0;

	private boolean mNotice = false;
	private boolean mChanged = false;
	public final Context ctx = this;

	public class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
	        case TelephonyManager.CALL_STATE_IDLE:
	            break;
	        case TelephonyManager.CALL_STATE_OFFHOOK:
	            break;
	        case TelephonyManager.CALL_STATE_RINGING:
				// Only devices with telephony react to ringing; on a call the app optionally
				// triggers a media rescan, then shows dialog 15 and closes.
				if (!bNoTelephonyDevice) {
					if( bsaveflag ) sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				
					Logger.d("INRY", "MyPhoneStateListener");        	
				
					showDialog(15);
					holderremove();
					appclose();
				}
	            break;
	        default:
	            break;
			} 	
		} 
	}

	private void CheckVersion() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		int deviceWidth = displayMetrics.widthPixels;
		int deviceHeight = displayMetrics.heightPixels;
		
		// Converts pixels to density-independent pixels, rounding to nearest; e.g. 800 px at
		// density 1.5 gives 533.8, stored as 533.
		int widthDips = (int)(deviceWidth / displayMetrics.density + 0.5f);
		int heightDips = (int)(deviceHeight / displayMetrics.density + 0.5f);

		Logger.e("myLog", new StringBuilder().append(new Throwable().getStackTrace()[0].getFileName()).append("(").append(new Throwable().getStackTrace()[0].getLineNumber()).append(") - ").append("Width : ").append(String.valueOf(deviceWidth)).toString());
		Logger.e("myLog", new StringBuilder().append(new Throwable().getStackTrace()[0].getFileName()).append("(").append(new Throwable().getStackTrace()[0].getLineNumber()).append(") - ").append("Height : ").append(String.valueOf(deviceHeight)).toString());
		Logger.e("myLog", new StringBuilder().append(new Throwable().getStackTrace()[0].getFileName()).append("(").append(new Throwable().getStackTrace()[0].getLineNumber()).append(") - ").append("displayMetrics.density : ").append(String.valueOf(displayMetrics.density)).toString());
		Logger.e("myLog", new StringBuilder().append(new Throwable().getStackTrace()[0].getFileName()).append("(").append(new Throwable().getStackTrace()[0].getLineNumber()).append(") - ").append("displayMetrics.widthDips : ").append(String.valueOf(widthDips)).toString());
		Logger.e("myLog", new StringBuilder().append(new Throwable().getStackTrace()[0].getFileName()).append("(").append(new Throwable().getStackTrace()[0].getLineNumber()).append(") - ").append("displayMetrics.heightDips : ").append(String.valueOf(heightDips)).toString());


		String strMaufacturer = android.os.Build.MANUFACTURER;
		strMaufacturer = strMaufacturer.toLowerCase();
		
	    int orientation = getResources().getConfiguration().orientation; 
	    //to get the orientation.. 

	    if (Configuration.ORIENTATION_LANDSCAPE == orientation) { 
	        //for landscape mode
			if (widthDips < 480 || heightDips < 320) {
				bVersionFail = true;
				showDialog(8);
				// A screen that is too small returns before the SDK check, so setHotspot is never
				// reached.
				return;
			}
	    } else {
	        //for portrait mode
			if (widthDips < 320 || heightDips < 480) {
				bVersionFail = true;
				showDialog(8);
				return;
			}
	    }

		// requires SDK version 8 or later
	    int nVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
	    if (nVersion >= 8) {
			bVersionFail = false;
			if (mSH100)
				setHotspot();
	    } else {
			bVersionFail = true;
			showDialog(8);
	    }
	}

	private Dialog getCustomDialog() {
		Logger.d("myLog", "22222222222222222222");
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		View layout = inflater.inflate(R.layout.custom_dialog3,(ViewGroup)findViewById(R.id.layout_root));

		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_notice);
		builder.setView(layout);
		builder.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    dialog.dismiss();

	    		// The file is written only when the box is checked, so unchecked users see the
	    		// notice on every start.
	    		if (noticecheck.isChecked()) {
	    			Logger.e("myLog", "notice is checked");
	    			try {
						saveNotice();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		}

				if (LiveShutter.mGeneral) {
					showDialog(17);
				} else {
					DoCheckAPMode();
				}
			}
		});
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {	
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				boolean bool = false;
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back on the notice dialog exits the app instead of just dismissing it.
					finishSafe(ctx);
					bool=true;
					break;
				}
				return bool;
			}    	
        });    	
		
		noticecheck = (CheckBox)layout.findViewById(R.id.noticecheckbox);
		Logger.e("myLog", "notice is : " + noticecheck.isChecked());
		noticecheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				noticecheck.setChecked(isChecked);				
			    Logger.e("myLog", "notice is : " + noticecheck.isChecked());
			}
		});
		
		AlertDialog alertDialog = builder.create();
		
		return alertDialog;
	}
	
    
	private static Context Appcontext;
	public void setmHandler(int value) {
		Logger.e("myLog", "nDisplayFlag is  " + nDisplayFlag + " ==> " + value);
		
		nDisplayFlag = value;
		
		mHandler.post(new XxxThread(nDisplayFlag));
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When another app of this kind is detected, none of the setup below runs and only dialog
		// 23 is shown.
		if (Utils.detectAnotherSdicApp(getApplicationContext())) {
			showDialog(23);
		} else {
			bNoTelephonyDevice = Utils.CheckTelephonyDevice(android.os.Build.MODEL);

			Logger.d("myLog", "model name : "+android.os.Build.MODEL + ",is No telephony device: " + bNoTelephonyDevice);
	
			initMediaScanner();
			
			wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifimanager.isWifiEnabled()) {
				Logger.d("HERE", "wifi enabled");
				bPreWifiStatusOn = true;
			} else {
				Logger.d("HERE", "wifi disabled");
				bPreWifiStatusOn = false;
			}

			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			// An unknown data state leaves bPre3GStatusOn at its previous value.
			if (tm.getDataState() == TelephonyManager.DATA_CONNECTED) {
				Logger.d("HERE", "3g data enabled");
				bPre3GStatusOn = true;
			} else if (tm.getDataState() == TelephonyManager.DATA_DISCONNECTED) {
				Logger.d("HERE", "3g data disabled");
				bPre3GStatusOn = false;
			} else {
				Logger.d("HERE", "3g data unknown");
			}

			Utils.setUseragent(getApplicationContext());

			Logger.GG("language : " + getResources().getConfiguration().locale.getLanguage() + ""  );
	
			wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			
			Appcontext = getApplicationContext();
			
			registerDebuggerReceiver();
			
			//nexus
			if (Utils.isNexusOne()) {
				// Nexus One gets longer zoom and autofocus gaps (4000 vs 2000) and no toasts.
				nZoomGap = 4000;
				nAFGap = 4000;
				btoastflag = false; //nexus one
			} else {
				nZoomGap = 2000;
				nAFGap = 2000;
				btoastflag = true;
			}
	
			android.os.Process.setThreadPriority(-8);
	
			bsurfacedisplay = true;

			try {
				readNotice();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	
			nHolder533= convertDipToPx(Appcontext, 533);
			nHolder320= convertDipToPx(Appcontext, 320);
			nHolder196= convertDipToPx(Appcontext, 196);

			nCanvasY= convertDipToPx(Appcontext, 113);
			// Centers the 196-dip preview horizontally inside the 533-dip width: e.g. at density
			// 1.0, 533/2 - 196/2 = 266 - 98 = 168.
			nCanvasX = nHolder533/2 - nHolder196/2;			
			nZoomland= convertDipToPx(Appcontext, 78);
			nZoomport= convertDipToPx(Appcontext, 78);
			nZoomWidth= convertDipToPx(Appcontext, 133);
	
	  	 	// bStart guards the one-time setup: background bitmaps, screen-on flag, location and
	  	 	// the native preview construction.
	  	 	if (!bStart) {
				System.gc();
				Bitmap tempbmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
				// bgbitmap is landscape (533 x 320 dips) and bgbitmap1 is portrait (320 x 533
				// dips); they are passed to construct in reverse order.
				bgbitmap = Bitmap.createScaledBitmap(tempbmp, nHolder533, nHolder320, true);
				tempbmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
				bgbitmap1 = Bitmap.createScaledBitmap(tempbmp, nHolder320, nHolder533, true);
	
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
				//land
				locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
				
				List<String> arProvider = locManager.getProviders(false);
				String result="";
				int i = 0;
				while (i < arProvider.size()) {
					result += "Provider "+i+" : "+arProvider.get(i) + "\n";
					
					i++;
				}
				
				Criteria mLocationCriteria = new Criteria();
				locManager.getBestProvider(mLocationCriteria, true);
				
				Criteria kCriteria = new Criteria();
				kCriteria.setAccuracy(Criteria.ACCURACY_FINE);
		
				// The last known network location is used first; updates are requested only when
				// there is none, and bNetworkGPS is set once a fix exists.
				currentLocation = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				
				if (currentLocation == null) {
					
					String bestProvider = locManager.getBestProvider(kCriteria, true);
					
					// getBestProvider returns null when no enabled provider meets the
					// fine-accuracy criteria, so the network provider is used instead.
					if (bestProvider == null) {
						bestProvider = LocationManager.NETWORK_PROVIDER;
					}
					
					// Zero minimum time and distance ask for every update the provider delivers.
					locManager.requestLocationUpdates(bestProvider, 0, 0,
							new LocationListener() {
								public void onLocationChanged(Location location) {
									currentLocation = location;
									
									bNetworkGPS = true;
									String strgps = "Changae GPS : " + currentLocation.getLatitude() + "x" + currentLocation.getLongitude();
									
									Logger.d("myLog", strgps);
									
								}
								
								public void onProviderDisabled(String provider) {
								}
								
								public void onProviderEnabled(String provider) {
								}
								
								public void onStatusChanged(String provider, int status, Bundle extras) {
								}							
							}
					);
					
				} else {
					bNetworkGPS = true;				
				}
	
		       Configuration config = getResources().getConfiguration();
	
		       orientation = config.orientation;
	
		       // phonecamtype is 3 for landscape, 1 otherwise; construct receives phonecamtype-1,
		       // i.e. 2 or 0, which selects rows of screenPositoin and screenSize.
		       if (orientation == Configuration.ORIENTATION_LANDSCAPE){
		            phonecamtype = 3;
		        }
		        else {
		        	phonecamtype = 1;
		        }
			
				int [][] screenPositoin = new int[4][];
				int [][] screenSize = new int[4][];
				for (i=0; i<4; i++) {
					screenPositoin[i] = new int[2];
					screenSize[i] = new int[2];
				}
				
				// Row 0 and row 3 are the small 196-dip views offset by nCanvasY and nCanvasX;
				// rows 1 and 2 are full portrait and landscape.
				screenPositoin[0][0] = 0;
				screenPositoin[0][1] = nCanvasY;
				screenPositoin[1][0] = 0;
				screenPositoin[1][1] = 0;				
				screenPositoin[2][0] = 0;
				screenPositoin[2][1] = 0;				
				screenPositoin[3][0] = nCanvasX;
				screenPositoin[3][1] = 0;				
				screenSize[0][0] = nHolder320;
				screenSize[0][1] = nHolder196;
				screenSize[1][0] = nHolder320;
				screenSize[1][1] = nHolder533;
				screenSize[2][0] = nHolder533;
				screenSize[2][1] = nHolder320;
				screenSize[3][0] = nHolder196;
				screenSize[3][1] = nHolder320;
	
				FFmpegJNI.construct(bgbitmap1, bgbitmap, screenPositoin, screenSize, phonecamtype-1, 0);
		  	 }
			
			bClosing = false;
			Logger.e("myLog", "LiveShutter oncreate()");
			
			// On the first run the notice dialog comes first; its OK button then continues the
			// same path as startAPSearch.
			if (!mNotice) {
				showDialog(18);
			} else {
				showDialog(24);
				startAPSearch();
			}
		}
	}

	private void startAPSearch() {
		Logger.e("myLog", "startAPSearch is start");
		
		mStartWifiSetting = true;
		if (LiveShutter.mGeneral) {
			showDialog(17);
		} else {
			DoCheckAPMode();
		}
	}

	// Save the notice data
	private void saveNotice() throws IOException {
		FileOutputStream fos = null;
		try {
			fos = openFileOutput("notice_LiveShutter._db1",
					Context.MODE_PRIVATE);

			String str = "true";
			try {
				fos.write(str.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void readNotice() throws IOException {
		
		Logger.e("myLog", "readNotice   :::   start");
		FileInputStream fis = null;
		// Throws FileNotFoundException on first run before saveNotice has ever written the file;
		// onCreate catches it as an IOException and mNotice stays false.
		fis = openFileInput("notice_LiveShutter._db1");		

		// The buffer is sized once from available(); the loop then reads until end of stream into
		// the same array, so only what fits in that first size is kept.
		byte[] readBytes = new byte[fis.available()];
		while (fis.read(readBytes) != -1) {
		}
		fis.close();
		
		String notice = new String(readBytes);
		Logger.e("myLog", "Notice   :::  " + notice);
		// Only the exact bytes written by saveNotice count as accepted; an empty or different file
		// leaves mNotice false and the notice dialog is shown again.
		if (notice.equals("true")) {
			Logger.e("myLog", "Notice   :::   true");			
			mNotice = true;
		} else {
			Logger.e("myLog", "Notice   :::   false");
			mNotice = false;
		}
		
	}
	
	private void DoCheckAPMode() {
		
		mChanged = true;
		
 		Logger.d("myLog", "!!!!SH100 is ready!!!!");

 			if (!bStart) {
				//Check battery state
				Intent temp_battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				// level is -1 when the extra is missing, which falls below the threshold of 7 and
				// is treated as an empty battery.
				batvalue = temp_battery.getIntExtra("level", -1);
				//for SCH I909
				if (Utils.isSCHi909()) {
					// This model reports the level ten times larger, e.g. 450 becomes 45.
					batvalue /= 10;		
				}
				
				Createchanged();
				
				// At 7 or less the app shows the battery dialog and never starts the status timer.
				if (batvalue <= 7){
					bbatteryexit = true;
					bbatterypopupflag = true;
					showDialog(2);
					Logger.d("INRY", "battery is empty..");
				} else {
					
					CheckVersion();
					CreateDir();

					if (!bNoTelephonyDevice) {
						MyPhoneStateListener phoneListener = new MyPhoneStateListener();
						TelephonyManager telephonyManager =  (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE );
						telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
					}
					
					//in case of wifi settings
					if (!mSH100) {
						startWifiEnabler();
						mStartWifiSetting = true;
					}
					
					if (batvalue > 7) {
						timetask = new TimerTaskRun();
						mTimer = new Timer();
						// Runs the timer task immediately and then every 1000 ms.
						mTimer.schedule(timetask, 0, 1000);
					}
				}
			}		
	}

}
