package com.samsung.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.bean.DSCResolutionBean;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback,
                                                           View.OnClickListener,
                                                           View.OnLongClickListener{
    public static final String TAG_INRY = "INRY";
    public static final String TAG = "myLog";

	private SurfaceView surfaceview;
	
	private static boolean m_isFrameRefresh = false ;
	private int m_jiffies = 0;
	private int m_prevFrameCount = 0;
	private int m_curFrameCount = 0;
	
    private  String cameratype = "ssdp:rotationD"; 
    public static String cam_rotated_type;
	  public static boolean bCreateDir = false;
	  public static WifiManager wifimanager = null;
	  private static WifiConfiguration wifiConfig = null;
	  private static boolean bapsett = false;
	  private static String OldAPName = "";
	  private String StreamURL = "";
	  public static Device DSCdevice = null;
	  private static String FileURL= "";
	  private static boolean bConnect = false;
	  public static Bitmap bmImg = null,rotatedBitmap=null;
	  public static char cBmpRotation = 'D';
	  public static int battlevel = -1;

	  
	  public static final int WIFI_AP_STATE_DISABLING = 0;
	  public static final int WIFI_AP_STATE_DISABLED = 1;
	  public static final int WIFI_AP_STATE_ENABLING = 2;
	  public static final int WIFI_AP_STATE_ENABLED = 3;
	  public static final int WIFI_AP_STATE_FAILED = 4;
	  
	  public static final int TABLET_WIFI_AP_STATE_DISABLED = 11;
	  public static final int TABLET_WIFI_AP_STATE_ENABLING = 12;
	  public static final int TABLET_WIFI_AP_STATE_ENABLED  = 13;

	  private static int WifiApState;
	  private static int OldApState;
	  
	  private static Context Appcontext;
	  private static int orientation;
	  private static int phonecamtype;
	  static int done_count;
	  
	  public static int recvFileSize=0;

	private boolean bNetworkGPS = false;
    private Location currentLocation;
	private LocationManager locManager;

	private boolean bexitflag = false;
	
    private static Bitmap bgbitmap = null;    
    private static Bitmap bgbitmap1 = null;    
    private static SurfaceHolder holder = null;
    private static boolean isStartShutter = false;
    private static boolean isButtonShow = false;
    public static int nDisplayFlag = 0;

    public static boolean bProcessing = false;
    public static Object objProcessing = new Object();

    
    public static int nFlashSelect = 1;
    static Handler dHandler = new Handler();
    static Handler mHandler = new Handler();
    private Toast toast = null;

	private static String AvailShots = "";
	static int nCheckCount = 0;
	static int nReadCount = 0;

	
	private static boolean bsurfacedisplay = true;
	public static boolean bbuttondisplay = false;
	private static boolean bsurfaceflag = false;
	
	static boolean bConnectwaitflag = false;
	
	private static boolean bKeyFlag = false;
	private static boolean bwificonfigchange = false;
	static boolean bappclose = false;
	static boolean bsaveflag = false;
	
	static boolean bshutter = false;
	private static boolean bbackhotspot = false;
	private static boolean mGeneral = false;
	private static boolean mSH100 = false;
	
	private static boolean bclickflag = false;
	
	public static boolean mStartWifiSetting = false;
	public static boolean mNewSetting = false;
	public static int screentype = 1;
	
	private static MyControlPoint mycontrolpoint = null;
	
	private  ProgressDialog proap = null;   
	private  ProgressDialog pro = null;
	private  ProgressDialog streampro = null;
	public  Dialog mDialog = null;
	private boolean bTimeoutOfSaving = false;
	
	public boolean bConnectedMobileData = true;

	
    public DeviceList mDeviceList;

	public int nFlashData = 1;
	public int nTimerData = 0;
	public int nTimerSelect = 0;
	public int nPhotoSizeData = 0;
	public int nPhotoSizeSelect = 0;
    
    private AlertDialog.Builder ab = null;
    
    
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
	
	
	private ArrayList<DSCResolutionBean> mResolutionArrayList = new ArrayList<DSCResolutionBean>();
	
    private int ZoomInfoMax = 0;
    private String ZoomInfoDefault;
    private int ZoomCount = 0;
    private int nConnectCount = 0;
    private int nWaitCount = 0;
    private int nSaveCount = 0;
    
    private int nZoomGap = 0;
    private int nAFGap = 0;
	private long clecktime = 0;
	private long zoomtime = 0;
	private long shotcanceltime = 0;

	private int nTimeCount = -1;
	private int batvalue = 0;
	private int totalproaprun = 0;
	
    private Timer mTimer = null;
    private Timer mrunTimer = null;
	private static TimerTaskRun timetask;
	private TimerRun timerun;
	private boolean bStart = false;
	private boolean bTimer = false;
	private boolean bAFFAIL = false;

	private boolean btimercount = false;
	private boolean btoast = false;
	private boolean bbackflag = false;
	private boolean bpopupflag = false;
	private boolean bshotrunflag =false;
	private boolean bfulldisplay =false;
	private boolean bbatteryexit =false;
	private boolean bbatterypopupflag =false;
	

	private boolean btoastflag = false;
	private boolean bShotstate = false;
	private boolean bOrientationState = false;
	
	private boolean waitconnectdialog = false;
	
	private boolean mNotice = false;
	private boolean mChanged = false;
	
    private static ImageButton shutter_button;
    private static ImageView playback_button;
    private static ImageButton zoomin_button;
    private static ImageButton zoomout_button;
    private static ImageButton flash_button;
    private static ImageButton timer_button;
    private static ImageButton photosize_button;
    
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
    
    private static ImageView af00;
    private static ImageView af01;
    private static ImageView af02;
    
    private static ImageView af10;
    private static ImageView af11;
    private static ImageView af12;
    
    private static ImageView af20;
    private static ImageView af21;
    private static ImageView af22;
   

    private TextView textmemory;
    private TextView availshots;
    private  ImageView zoom_indicator;
    private  ImageView zoom_center;
    private  ImageView battery;
    private  ImageView timecount;
    private  ImageView memoryfull;
    private CheckBox noticecheck;
    

    
    private String[]AFData;
    private String[]FlashData;
    private int totalrunmycontrol = 0;
    
    private WifiCamChecker mWifiCamChecker;
    private Handler upnp_connect = new Handler();
    
    int input_count = 0;
    int line_cnt = 0;
    int nCurShowDlg = -1;
    int nZoomland = 0;
    int nZoomport = 0;
    int nZoomWidth = 0;
    int nAPEnablingCnt = 0;
    int nAPFailedCnt = 0;
    int inputdata_status_line_cnt = 0;
    public final Context ctx = this;
    boolean isNX20 = false;
    boolean isWB850 = false;
    public WifiManager.WifiLock mWifiLock = null;
    public String mPreconnectedSsid = null;
    public ScanResult mSelectedSr = null;
    private MediaScannerConnection.MediaScannerConnectionClient mscc = null;
    private MediaScannerConnection msc = null;
    public WifiInfo wiBackup = null;
    WifiStateChangedReceiver wifiStateChangedReceiver = new WifiStateChangedReceiver();
    
    /**
     * Cancelling any progress dialog that uses this listener ends the whole session rather than
     * just hiding the dialog.
     */
    private DialogInterface.OnCancelListener progDiaCancelListener = new DialogInterface.OnCancelListener() {
    	@Override
    	public void onCancel(DialogInterface dialog) {
    		Logger.d("INRY", "progDiaCancelListener");
    		showDialog(15);
    		holderremove();
    		appclose();
    	}
    };
    
    private int nconnectcount = 0;
    WifiConnector mWifiConnector = WifiConnector.getInstance();
    WifiDialog mWifiDialog = null;
    public String mWifiDialogSsid = null;
    
    // Handles the results reported by the Wi-Fi connector and its dialog.
    Handler mConnectorHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case 36:
    		{
    			int nDectectCount = (Integer) msg.obj;
    			Logger.d("INRY", "Const.MsgId.AP_CHECK_COMPLETED nDectectCount=" + nDectectCount);
    			// The connector reports how many camera access points it detected; fewer than two
    			// selects connect type 1, two or more selects type 3, and the checker is stopped
    			// before the Wi-Fi enabler starts so the two never run at once.
    			if (nDectectCount < 2) {
    				Const.Config.DUMMY_WIFI_CONNECT_TYPE = 1;
    			} else {
    				Const.Config.DUMMY_WIFI_CONNECT_TYPE = 3;
    			}
    			Logger.d("INRY", "AP Running Mode = " + Const.Config.DUMMY_WIFI_CONNECT_TYPE);
    			stopWifiCamChecker();
    			startWifiEnabler();
    			break;
    		}
    		// A failed access point check ends the session the same way a cancelled progress
    		// dialog does: show dialog 15, drop the surface callback, then close.
    		case 37:
    			Logger.d("INRY", "Const.MsgId.AP_CHECK_FAILED");
    			stopWifiCamChecker();
    			showDialog(15);
    			holderremove();
    			appclose();
    			break;
    		case 112:
    			Logger.d("INRY", "Const.MsgId.AP_CONNECTED_FAILED");
    			stopWifiCamChecker();
    			showDialog(21);
    			break;
    		case 113:
    		{
    			// A new dialog is built for every request and filled from the connector's current
    			// scan results, replacing any earlier list.
    			mWifiDialog = new WifiDialog(LiveShutter.this, mConnectorHandler);
    			mWifiDialog.wc = (WifiConnector) msg.obj;
    			mWifiDialog.scanResult.clear();
    			mWifiDialog.scanResult.addAll(mWifiDialog.wc.srs);
    			// The dialog cannot be cancelled, so the dismiss listener below is the only path
    			// out of it.
    			mWifiDialog.setCancelable(false);
    			mWifiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    				@Override
    				public void onDismiss(DialogInterface dialog) {
    					// A null preconnected SSID means the user picked a network in this dialog,
    					// so the selection is remembered and connected before the follow-up
    					// setting step runs; when an SSID was already set, only the follow-up
    					// runs.
    					if (mPreconnectedSsid == null) {
    						mPreconnectedSsid = mWifiDialog.selectedSr.SSID;
    						mSelectedSr = mWifiDialog.selectedSr;
    						mWifiDialog.connect(mSelectedSr);
    					}
    					doAfterUserWifiSetting();
    				}
    			});
    			mWifiDialog.show();
    			break;
    		}
    		case 114:
    			Logger.d("INRY", "Const.MsgId.CONNGUIDE_DIALOG_OPEN");
    			// The connection guide is shown only when the stored preference allows it;
    			// otherwise the app closes at once.
    			if (Utils.getDisplayConnGuide(getApplicationContext())) {
    				showDialog(22);
    				break;
    			}
    			appclose();
    			break;
    		case 121:
    			showDialog(25);
    			break;
    		case 1001:
    			showDialog(24);
    			break;
    		case 1003:
    			Logger.GG("NORMAL_MESSAGE : STOP_SERVICE");
    			setmHandler(107);
    			break;
    		default:
    			break;
    		}
    	}
    };
    
    WifiStateChangedReceiverForAppClose mWifiStateChangedReceiverForAppClose = null;
    WifiStateChangedReceiverForSettingClose mWifiStateChangedReceiverForSettingClose = null;
    WifiStateDebuggerReceiver mWifiStateDebuggerReceiver = null;
    
    static double mLatitude = 0;
    static double mLongitude = 0;
    static boolean misGPSShot = false;
    public static boolean bIsSaveToPhone = false;
    
    public static boolean bNoTelephonyDevice = false;
    
    public static boolean bPreWifiStatusOn = false;
    public static boolean bPre3GStatusOn = false;
    
    public static LiveShutter instance = null;
    
    /**
     * Every construction overwrites the shared instance, so getInstance returns the most recently
     * created activity.
     */
    public LiveShutter()
    {
    	instance = this;
    }
    
    public static LiveShutter getInstance()
    {
    	// Creates an activity object outside the framework only when none exists yet; such an
    	// object has no window or context of its own.
    	if(instance == null)
    		instance = new LiveShutter();
    	return instance;
    }
    
    public void initMediaScanner()
    {
    	if(mscc == null) {
	    	mscc = new MediaScannerConnection.MediaScannerConnectionClient() {        
		        public void onMediaScannerConnected() {
		            Logger.GG("[MediaScan] Connected!!");
		        }
	 			public void onScanCompleted(String path, Uri uri) {	        
	        	Logger.GG("[MediaScan] Path=" + path + ", URI=" + uri.toString());
	        }
	        };
        }
    	
    	// The connection and its client are created once and reused, but connect is called on
    	// every invocation.
    	if(msc == null)
    		msc = new MediaScannerConnection(this, mscc);
    	
    	msc.connect();    	
    }
    
    // Reads the battery level; shows the low battery notice or the level icon.
	private void checkbattery() 
	{
		  // Registering a null receiver for the sticky battery intent only reads the last
		  // broadcast value and registers nothing.
		  Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		  batvalue = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		  
		  if(Utils.isSCHi909()) {
			  // On this device the reported level is scaled by ten, so it is divided to match the
			  // 0 to 100 range of other devices; for example 450 becomes 45.
			  batvalue = batvalue / 10 ;
		  }
		  // At 7 or below the timer task is cancelled and the low battery message is posted once,
		  // guarded by the popup flag; above 7 only the level icon is updated.
		  if (batvalue <= 7) {
			  if(timetask != null)
			  {
			  timetask.cancel();
			  }

			  if (!bbatterypopupflag) {
					Logger.GG("MESSAGE : DISPLAY_LOWBATTERY");
					nDisplayFlag = 31;
					mHandler.post(new XxxThread(nDisplayFlag));					
				}	  
		  }
		  else  
		 	displaybatterylevel();  
   }
		
    class TimerRun extends TimerTask {
        @Override
        public void run() {
            // The timed task starts the control point only for the SH100 mode; in other modes it
            // does nothing.
            if(mSH100) {
                Logger.d(TAG_INRY, "runMyControlPoint 1");
                runMyControlPoint();
            }
        }
        
    }
    
	@Override
	public void onPause(){
		super.onPause();
		bResumeStart = false;
		// While bStart is set the pause is ignored entirely, so none of the close handling below
		// runs.
		if(bStart){
			return ;
		}
		
		if(!bappclose){
        	if(screentype == 1){
        		
        		// show Dialog
        		if(nCurShowDlg != -1) {
        			removeDialog(nCurShowDlg);
        		}
        		
        		// After a save, a media mounted broadcast for external storage is sent so the
        		// gallery picks up the new files.
        		if (bsaveflag) {
        			sendBroadcast(new Intent(
    						Intent.ACTION_MEDIA_MOUNTED, Uri
    								.parse("file://"
    										+ Environment
    												.getExternalStorageDirectory())));
        		}
        		
        		holderremove();
				Logger.d(TAG, "appclose() call 1");
				new Thread(new Runnable() {
					Handler h = new Handler();
					@Override
					public void run() {
						// While a connection wait is in progress the runnable reposts itself and
						// checks again; the exit message is posted only once the wait flag clears.
						if(bConnectwaitflag){
							Logger.e(TAG, "onPause() bConnectwaitflag : " + bConnectwaitflag );
							h.post(this);
						}else{
							Logger.GG("MESSAGE : RUN_EXIT_PAUSE");
							nDisplayFlag = 46;
							mHandler.post(new XxxThread(nDisplayFlag));
						}
					}
					
				}).start();
        	}
		}else{
			systemExit();
		
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// A resume after closing has started, or after a shutter action, tears the session down
		// instead of continuing the preview.
		if(bClosing) {
			if(pro != null) {
				pro.dismiss();
				pro = null;
			}
			if(proap !=null){
				proap.dismiss();
				proap = null;
			}
			Logger.d("INRY", "onResume1");
			showDialog(15);
			holderremove();
			appclose();
		} else if(bshutter) {
			// Marks that this resume began a shutdown, so onPause can tell it apart; onPause
			// clears it again.
			bResumeStart = true;
			Logger.d("INRY", "onResume2");
			showDialog(15);
			holderremove();
			appclose();
    	}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is ignored while connected and more than one read has completed; otherwise the
			// exit question is shown.
			if(nReadCount > 1 && bConnect) {
				break;
			}
			Logger.GG("MESSAGE : DISPLAY_QUESTIONEXIT");
			nDisplayFlag = 23;
			mHandler.post(new XxxThread(nDisplayFlag));
			break;
		default:
			break;
		}
		// Both key handlers always report the event as handled, so the default back behaviour of
		// finishing the activity never runs.
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}
	
    public class WifiStateChangedReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Any enabled, enabling or unknown Wi-Fi state records that Wi-Fi was on before;
			// disabled states leave the flag unchanged.
			switch (wifimanager.getWifiState()) 
			{
			case WifiManager.WIFI_STATE_ENABLED:
				//SAVE OLD
				bOldWifiEnablded = true;
				break;
			case WifiManager.WIFI_STATE_ENABLING:
				bOldWifiEnablded = true;
				break;
			case WifiManager.WIFI_STATE_UNKNOWN:
				//SAVE OLD
				bOldWifiEnablded = true;
				break;
			}
		}

	}
	
	
	  static InputStream inputstream = null;
	 
	  private static HttpURLConnection conn = null;

	  
	  private static Bitmap displaybmp = null;
	  private static Handler exit_play = new Handler();


	private static Runnable bmprunable = null;
	  static Thread threadrun  = null ;
	  private static Thread threadstream  = null;
	  private static Thread threadframe  = null;
	  public static int display_count = 0;
	static int readlen = 0;
	static int Codec_status = 0;
	static int nal_flag = 0;
	public static boolean codec_init = false;
	public static int frame_cnt = 0;
	  private ImageView thumbnail;

	  private FrameLayout back_layout;
	  public static boolean bClosing = false;
	  static boolean bForshow = false;
	  
	  
	  public static int nCutFrame = 10;
	
	
	  private static boolean bVersionFail = false;
	  private static boolean bResumeStart = false;
	  public static int nShutterDnUp = -1;
	  
	 	public static int nHolder533 = 0;
	 	public static int nHolder320 = 0;
	 	public static int nHolder196 = 0;
	 	public static int nCanvasY = 0;
	 	static int nCanvasX = 0;
	
	  static Boolean bOldWifiEnablded = false;
	  
	  static int inputdata_status = 0;
	  static boolean bShotting = false;
	  
	  static ArrayList<byte[]> mList = new ArrayList<byte[]>(); 
	  
	  public static int wifiCount = 0;

	private static WifiConfiguration netConfig = null;
	
	public void runMyControlPoint() {
		
  	  Logger.e("myLog", "00 ---- this is runMyControlPoint ---- 00");
		// This path skips all access point configuration and only dismisses the progress dialog,
		// shows the search message and binds the control point to this activity.
		if(bForshow){
        if(proap !=null) {
        	proap.dismiss();
        	proap = null;
        }
        
        Logger.GG("DISPLAY_MSGSEARCH");
        showDialog(24);
			mycontrolpoint = MyControlPoint.getInstance();
			mycontrolpoint.SetMain(this);
	        nConnectCount = 0;

		}
		else
		{
			netConfig = new WifiConfiguration();
			nConnectCount = 0;
		if(mSH100){
			OldAPName = wifiConfig.SSID;

			String newAPName = "";
			// The SH100 prefix is added once; if the saved name already carries it, the prefix is
			// stripped so the old name can be restored later. For example "Home" becomes
			// "SH100_Home", and "SH100_Home" keeps its name while the old name becomes "Home".
			if (!OldAPName.startsWith("SH100_")) {
				newAPName = "SH100_" + OldAPName;
			} else {
				newAPName = OldAPName; 
				OldAPName = OldAPName.substring("SH100_".length(), OldAPName.length());
			}
			
			// SSIDs are limited to 32 bytes, so a longer name is cut; substring(0,31) keeps 31
			// characters.
			if(newAPName.length() > 32)
				newAPName = newAPName.substring(0,31);
			
			// netConfig is the same object as wifiConfig, so renaming it also changes the saved
			// configuration.
			netConfig = wifiConfig;
			netConfig.SSID = newAPName;
			
			boolean bResult = false;
			
			// The second argument is true only when the hotspot is already enabled, so the
			// configuration is applied to a running access point or to one that is off.
			if(WifiApState != WIFI_AP_STATE_ENABLED) 
				bResult =setWifiApInfo(netConfig,false);
			else
				bResult =setWifiApInfo(netConfig,true);
			if(bResult) bwificonfigchange = true;
			
            // Stops listening for Wi-Fi state changes once the hotspot is being reconfigured.
            unregisterReceiver(wifiStateChangedReceiver);

            Logger.d(TAG, " this is runrun ---- 11");
		
		}
       if(proap !=null) {
        	proap.dismiss();
        	proap = null;
        }
       
       Logger.e("myLog", " this is runrun ---- 22");
	  if(mSH100){
		  Logger.GG("DISPLAY_MSGSEARCH");
		  showDialog(24);
	  }
         mycontrolpoint = MyControlPoint.getInstance();
         mycontrolpoint.SetMain(this);
         nConnectCount = 0;
         totalproaprun ++;
		}
	}

	

	private void holderremove() {
		// Running this more than once does nothing, because holder is cleared after the callback
		// is removed.
		if(holder != null)
		{
			bsurfaceflag =false;
			holder.removeCallback(this);
			holder = null;
		}
	}

}
