package com.samsung.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;

import com.samsung.app.bean.DSCResolutionBean;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class LiveShutter extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {
	
	public static WifiManager wifimanager = null;	
	public static int nDisplayFlag = 0;
	static Handler mHandler = new Handler();
	public static int nHolder533 = 0;
	public static int nHolder196 = 0;
	static int nCanvasX = 0;
	
	private static Context Appcontext;
	private static int orientation;
	private static ImageButton photosize_button;
	private ArrayList<DSCResolutionBean> mResolutionArrayList = new ArrayList<DSCResolutionBean>();

	public static boolean bNoTelephonyDevice = false;
	
    // NX20 활성화 보드 여부 확인을 위한 flag
	boolean isNX20 = false;
	// WB850 활성화 보드 여부 확인을 위한 flag
	boolean isWB850 = false;
	
	public WifiManager.WifiLock mWifiLock = null;
	public String mPreconnectedSsid = null;
	public ScanResult mSelectedSr = null;
	
	private MediaScannerConnection msc = null;
	
	public boolean bConnectedMobileData = true;
	public WifiInfo wiBackup = null;
	
	WifiConnector mWifiConnector = WifiConnector.getInstance();
	WifiDialog mWifiDialog = null;
	WifiStateChangedReceiverForAppClose mWifiStateChangedReceiverForAppClose = null;
	WifiStateChangedReceiverForSettingClose mWifiStateChangedReceiverForSettingClose = null;
	WifiStateDebuggerReceiver mWifiStateDebuggerReceiver = null;

	// DSC와 연결되어 있는지 체크하는 스레드
	private WifiCamChecker mWifiCamChecker;
	
	public void byebye() {
		Logger.GG("MESSAGE : RUN_EXIT_BYEBYE");
		nDisplayFlag = 45;
		mHandler.post(new XxxThread(nDisplayFlag));

	}
	
	public static int convertDipToPx(Context context, int dipp){
		int px = 0;

		// density 를 구한다.
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		float density = displaymetrics.density;
		// Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 10 dip at
		// density 1.5 gives 15.5, which becomes 15 px.
		px = (int)(dipp*density + 0.5f);

		return px;
	}

	void SetLayout()
	{
		Logger.e( "INRY", "SetLayout() orientation=" + orientation+"(land=2,port=1)");

		if (orientation == 2){
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Only in landscape (orientation 2), this centers one holder within the other. For
			// example, 533 and 196 give 266 - 98 = 168. The metrics read into dm are not used.
			nCanvasX = nHolder533/2 - nHolder196/2;
		}
	}
	  
    public void systemExit() {
		Logger.e("LiveShutter","systemExit is start!!!! exit is start");
    	
    	try {
			// モバイルデータと，wifiの自動接続で，切断，接続されているものたちは元通りに戻す
			restoreInitialState( true );
		} catch (Throwable e) {
			e.printStackTrace();
		}    	
        
        if( Appcontext != null )
            WifiUtils.removeCameraConfigration( Appcontext , true );
        
        if(wifimanager != null)
			wifimanager.disconnect();

        finishSafe(this);
    }

    public void finishSafe(Context ctx) {
		// result set
		try {
			setResult(1);
			moveTaskToBack(true);
			int sdkv = Build.VERSION.SDK_INT;
			// SDK_INT returns 0 on platforms older than API 4, so the version is read from the SDK
			// string instead. A parse failure leaves sdkv unchanged, and that value then falls
			// into the restartPackage branch.
			if (sdkv < 4) {
				try {
					sdkv = Integer.parseInt(Build.VERSION.SDK);
				} catch (Throwable e) {
				}
			}

			final ActivityManager am = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
			if (sdkv < Build.VERSION_CODES.FROYO)
			{
				am.restartPackage(getPackageName());
			} else {
				// On FROYO and later the package is killed from a background thread named "kkk",
				// because restartPackage is only used below FROYO. The thread is started before
				// finish() and killProcess, so either path can end the process first.
				new Thread(new Runnable() {
					@Override
					public void run() {
							while (true) {
								// Loops forever, rescanning running processes until this process
								// dies. Only the matching entry gets its importance lowered and a
								// background-kill request; every other entry just yields.
								for (ActivityManager.RunningAppProcessInfo rai : am.getRunningAppProcesses()) {
									if (rai.processName.equals(getApplicationInfo().processName)) {
										rai.importance = 500;
										am.killBackgroundProcesses(getPackageName());
									} else
										Thread.yield();
								}
							}
					}
				}, "kkk").start();
			}

			finish();
			// Ends the process right after finish(), so lifecycle callbacks such as onDestroy may
			// never run. Any cleanup must be done before finishSafe is called.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Throwable e) {
			e.printStackTrace();			
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.GG("Application Received onSTOP...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy()");
		try {
			// msc may still be null here, and the resulting exception is caught along with any
			// disconnect failure.
			msc.disconnect();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		Logger.i("LiveShutter", "onDestroy()");
	}

	/**
	 * The drawable is chosen by the prefix of the unit text for the selected resolution. An
	 * unknown title falls back to 10M. So does an empty list, though there a null entry leaves the
	 * button unchanged. selected must be a valid index whenever the list is non-empty.
	 */
	private void displayResolutionButton(int selected) {
		Logger.d( "INRY", "displayResolutionButton 1 selected =" + selected + ", size="+ mResolutionArrayList.size());
		if (mResolutionArrayList.size() > 0) {
			Logger.d( "INRY", "displayResolutionButton 2 selected =" + selected);
			DSCResolutionBean dscResolution = mResolutionArrayList.get(selected);
			if( dscResolution!= null )
			{
				Logger.d( "INRY", "displayResolutionButton 3 selected =" + selected);
				String title = Utils.unitChange( this, dscResolution.getWidth(), dscResolution.getHeight() );
				Logger.d( "INRY", "SELECTED RESOLUTIONS= "+ title);
					if(title.startsWith("1 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size1mw);
					} else if(title.startsWith("2.1 M") || title.startsWith("2 MW")) {
						Logger.GG("title : "+ title);
						photosize_button.setImageResource(R.drawable.custom_button_size2mw);
					} else if(title.startsWith("3 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size3mw);
					} else if(title.startsWith("5 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size5mw);
					} else if(title.startsWith("8 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size8mw);
					} else if(title.startsWith("9 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size9mw);
					} else if(title.startsWith("10 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size10mw);
					} else if(title.startsWith("12 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size12mw);
						Logger.d( "INRY", "displayResolutionButton 4 selected ");
					} else if(title.startsWith("14 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size14mw);
					} else if(title.startsWith("16 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size16mw);
					} else if(title.startsWith("20.0 M")){
						photosize_button.setImageResource(R.drawable.custom_button_size20mw);
					} else {
						// 기본 해상도는 10m
						photosize_button.setImageResource(R.drawable.custom_button_size10mw);
					}
				}
		} else {
			photosize_button.setImageResource(R.drawable.custom_button_size10mw);
		}
	}

	
	/**
	 * This is the pressed (_tou) or normal (_nor) variant of the button image. Unlike the method
	 * above, an empty list leaves the button image unchanged.
	 */
	private void displayResolutionButton(int selected, boolean pressed) {
		if (mResolutionArrayList.size() > 0) {
		
			DSCResolutionBean dscResolution = mResolutionArrayList.get(selected);
			if( dscResolution != null){
					String title = Utils.unitChange(this, dscResolution.getWidth(), dscResolution.getHeight());					
					Logger.d( "INRY", "SELECTED RESOLUTIONS_1="+title+", selected="+selected+", pressed="+pressed);
					
					if(pressed)
					{
						if(title.startsWith("1 M")){
							photosize_button.setImageResource(R.drawable.size1mw_tou);
						} else if(title.startsWith("2.1 M") || title.startsWith("2 MW")) {
							photosize_button.setImageResource(R.drawable.size2mw_tou);
						} else if(title.startsWith("3 M")){
							photosize_button.setImageResource(R.drawable.size3mw_tou);
						} else if(title.startsWith("5 M")){
							photosize_button.setImageResource(R.drawable.size5mw_tou);
						} else if(title.startsWith("8 M")){
							photosize_button.setImageResource(R.drawable.size8mw_tou);
						} else if(title.startsWith("9 M")){
							photosize_button.setImageResource(R.drawable.size9mw_tou);
						} else if(title.startsWith("10 M")){
							photosize_button.setImageResource(R.drawable.size10mw_tou);
						} else if(title.startsWith("12 M")){
							photosize_button.setImageResource(R.drawable.size12mw_tou);
						} else if(title.startsWith("14 M")){
							photosize_button.setImageResource(R.drawable.size14mw_tou);
						} else if(title.startsWith("16 M")){
							photosize_button.setImageResource(R.drawable.size16mw_tou);
						} else if(title.startsWith("20.0 M")){
							photosize_button.setImageResource(R.drawable.size20mw_tou);
						} else {
							// 기본 해상도는 10m
							photosize_button.setImageResource(R.drawable.size10mw_tou);
						}
					}
					else
					{
						if(title.startsWith("1 M")){
							photosize_button.setImageResource(R.drawable.size1mw_nor);
						} else if(title.startsWith("2.1 M") || title.startsWith("2 MW")) {
							photosize_button.setImageResource(R.drawable.size2mw_nor);
						} else if(title.startsWith("3 M")){
							photosize_button.setImageResource(R.drawable.size3mw_nor);
						} else if(title.startsWith("5 M")){
							photosize_button.setImageResource(R.drawable.size5mw_nor);
						} else if(title.startsWith("8 M")){
							photosize_button.setImageResource(R.drawable.size8mw_nor);
						} else if(title.startsWith("9 M")){
							photosize_button.setImageResource(R.drawable.size9mw_nor);
						} else if(title.startsWith("10 M")){
							photosize_button.setImageResource(R.drawable.size10mw_nor);
						} else if(title.startsWith("12 M")){
							photosize_button.setImageResource(R.drawable.size12mw_nor);
						} else if(title.startsWith("14 M")){
							photosize_button.setImageResource(R.drawable.size14mw_nor);
						} else if(title.startsWith("16 M")){
							photosize_button.setImageResource(R.drawable.size16mw_nor);
						} else if(title.startsWith("20.0 M")){
							photosize_button.setImageResource(R.drawable.size20mw_nor);
						} else {
							// 기본 해상도는 10m
							photosize_button.setImageResource(R.drawable.size10mw_nor);
						}
					}
			}			
		}
	}	

	private void startWifiChecker() {
		mWifiCamChecker = new WifiCamChecker(this, mConnectorHandler);
		mWifiCamChecker.start();		
	}

	/**
	 * The reference is cleared after stopping, so repeated calls are harmless.
	 */
	private void stopWifiCamChecker() {
		if( mWifiCamChecker != null ) {
			mWifiCamChecker.stop();
			mWifiCamChecker = null;
		}
	}
    
    private void startWifiConnector() {
    	Logger.d( "INRY", "WifiConnector!!!!!!!!!!!! start");
    	// DUMMY_WIFI_CONNECT_TYPE selects the connector: 1 is the background connector, 2 is the
    	// system Wi-Fi picker (request code 101), and anything else is the in-app dialog.
    	if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 1 ) {
    		mWifiConnector = WifiConnector.getInstance();
    		mWifiConnector.init( this, mConnectorHandler ).start();
    	} else if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 2 ) { // 시스템 설정에서 카메라 SSID 검색하는 방법
    		Intent i = new Intent();
    		// API 11 and later provide a picker activity, while older releases open the full Wi-Fi
    		// settings screen.
    		if( Build.VERSION.SDK_INT >= 11 ) {
    			i.setClassName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity");
    		} else {
    			i.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
    		}
    		startActivityForResult( i, 101 );
    	} else {
    		mWifiDialog = new WifiDialog( this, mConnectorHandler );
    		mWifiDialog.setCancelable( false );
    		mWifiDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
    			// Only the first dismiss with no SSID chosen yet acts. Once mPreconnectedSsid is
    			// set, later dismissals do nothing.
    			if(mPreconnectedSsid == null) {
	    			mPreconnectedSsid = mWifiDialog.selectedSr.SSID;
	    			// mSelectedSr : 연결을 시도한 SSID
					if(  mWifiDialog.connect(mSelectedSr = mWifiDialog.selectedSr) ) {
    					doAfterUserWifiSetting();
					} else {
						// run() is called, not start(), so the 2000 ms wait and the restart of
						// startWifiConnector happen on the calling (dialog dismiss) thread.
						new Thread() {
						public void run() {
							Utils.noop(2000);
							startWifiConnector();
						}; }.run();
					}
    			}
			}
    		} );
    		mWifiDialog.show();
    	}
	}
	
	private void stopWifiConnector() {
    	Logger.d( "INRY", "WifiConnector!!!!!!!!!!!! stop");
    	// Only connector type 1 runs a background connector that needs stopping.
    	if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 1 ) {
    		if( mWifiConnector != null ) mWifiConnector.stop();
    	}
	}
	
	private boolean isNetworkConnected(){
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Compares the detailed state, so an authenticating or obtaining-address Wi-Fi link
		// reports false.
		return ni.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
	}
	
	private void doAfterUserWifiSetting() {
		Logger.GG("step : OK");
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if(wifiManager.isWifiEnabled()) {
			String ssid = mPreconnectedSsid;
			// The dialog and step 107 follow only when Wi-Fi is on and the SSID has a supported
			// camera prefix. Every other case shows dialog 15 and closes the app.
			if(Utils.supportDSCPrefix(ssid)) {
				Logger.d( "INRY", "1!!!!!!!!!!!!!");
		        showDialog(24);
		        
		        setmHandler(107);
			} else {
				Logger.d( "INRY", "2!!!!!!!!!!!!!");
				showDialog(15);//not compatible, retry
				holderremove();
			    appclose();
			}
		} else {
			Logger.d( "INRY", "3!!!!!!!!!!!!!");
			showDialog(15);//not compatible, retry
			holderremove();
		    appclose();
		}		
	}

    private void registerDisconnectReceiver() {
		mWifiStateChangedReceiverForAppClose = new WifiStateChangedReceiverForAppClose();
		IntentFilter filter = new IntentFilter( WifiManager.NETWORK_STATE_CHANGED_ACTION );
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		registerReceiver( mWifiStateChangedReceiverForAppClose, filter );
	}

	private void unregisterDisconnectReceiver() {
		// The field is not cleared after unregistering, so a second call would throw
		// IllegalArgumentException.
		if( mWifiStateChangedReceiverForAppClose != null ) {
			unregisterReceiver( mWifiStateChangedReceiverForAppClose );
		}
	}
	
	private void registerSettingCloseReceiver() {
		mWifiStateChangedReceiverForSettingClose = new WifiStateChangedReceiverForSettingClose();
		IntentFilter filter = new IntentFilter( WifiManager.NETWORK_STATE_CHANGED_ACTION );
		registerReceiver( mWifiStateChangedReceiverForSettingClose, filter );
	}

	private void unregisterSettingCloseReceiver() {
		if( mWifiStateChangedReceiverForSettingClose != null ) {
			unregisterReceiver( mWifiStateChangedReceiverForSettingClose );
		}
	}

	/**
	 * Also caches the result in isNX20. A null SSID resets it to false. Note that "NX210" contains
	 * "NX20"? It does not, which is why it is tested separately.
	 */
	private boolean isNX20AP() {
		if(mPreconnectedSsid != null) {
		   isNX20 = (mPreconnectedSsid.contains("NX20") ||
				     mPreconnectedSsid.contains("NX210") || mPreconnectedSsid.contains("NX1000")) ? true : false; 
		} else {
		   isNX20 = false;
		}
		return isNX20;
	}
	
	private boolean isWB850AP() {
		return mPreconnectedSsid != null ? mPreconnectedSsid.contains("WB850") : false; 
	}	

	@Deprecated
	private boolean isNX20AP_old() {
		// The cached true is returned without checking again, so once set it stays true for the
		// life of this instance.
		if( isNX20 ) return isNX20;
		
		if( wifimanager.isWifiEnabled() ) {
			WifiInfo wifiInfo = wifimanager.getConnectionInfo();
			String ssid = wifiInfo.getSSID();
			Logger.GG("-=> isNX20AP()  : ssid="+ssid+", bssid="+wifiInfo.getBSSID());		
			if( ssid != null && (ssid.contains("NX20") 
							  || ssid.contains("NX210") || ssid.contains("NX1000")) )
				isNX20 = true;
		} 
		
		return isNX20;
	}
	
	@Deprecated
	private boolean isWB850AP_Old() {
		if( isWB850 ) return isWB850;
		
		if( wifimanager.isWifiEnabled() ) {
			WifiInfo wifiInfo = wifimanager.getConnectionInfo();
			String ssid = wifiInfo.getSSID();
			Logger.GG("-=> isWB850AP()  : ssid="+ssid+", bssid="+wifiInfo.getBSSID());		
			// Matches the literal text "isWB850", not "WB850" as isWB850AP does.
			if( ssid != null && ssid.contains("isWB850") )
				isWB850 = true;
		} 
		
		return isWB850;
	}	

	private void registerDebuggerReceiver() {
		mWifiStateDebuggerReceiver = new WifiStateDebuggerReceiver();
		IntentFilter filter = new IntentFilter( WifiManager.WIFI_STATE_CHANGED_ACTION );//"android.net.wifi.WIFI_STATE_CHANGED"
		filter.addAction( WifiManager.NETWORK_STATE_CHANGED_ACTION );//"android.net.wifi.STATE_CHANGE"
		filter.addAction( "android.net.wifi.WIFI_AP_STATE_CHANGED" );        
		registerReceiver( mWifiStateDebuggerReceiver, filter );
	}

	private void unregisterDebuggerReceiver() {
		// On SDK 7 and above, unregistering a receiver that was never registered is ignored. Below
		// SDK 7 the same exception propagates to the caller.
		if (Integer.parseInt(Build.VERSION.SDK) >= 7) {
			try {
				if (mWifiStateDebuggerReceiver != null) {
					unregisterReceiver(mWifiStateDebuggerReceiver);
				}
			} catch (IllegalArgumentException e) {
			}
		} else {
			if (mWifiStateDebuggerReceiver != null) {
				unregisterReceiver(mWifiStateDebuggerReceiver);
			}
		}    	
	}
	
	public void saveInitialState() {
		try {
			// If the reflective lookup throws, bConnectedMobileData keeps its previous value, true
			// by default. The backup of the Wi-Fi info is then skipped.
			bConnectedMobileData = getMobileDataEnabled(this);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		
		// The current Wi-Fi connection info is kept only when mobile data is off and Wi-Fi is on.
		// Otherwise wiBackup keeps its earlier value.
		if(!bConnectedMobileData) { // 모바일 데이터가 꺼져있는 경우
			if(wifimanager.isWifiEnabled())
				wiBackup = wifimanager.getConnectionInfo();
		}
	}
	
	/**
	 * Releases the Wi-Fi lock if one is held. With mobile data on, bDisconn decides whether the
	 * camera network is dropped. With mobile data off, Wi-Fi is switched back on.
	 */
	public void restoreInitialState( boolean bDisconn ) {
		if( mWifiLock != null ) {try {
				mWifiLock.release();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		Logger.GG("Restoring initial connection state...");
		if( bConnectedMobileData ) {// 모바일 데이터가 켜져있는 경우
			if( bDisconn ) {
				mWifiConnector.disconnectNetwork();
			}
		} else { // 켜져있지 않는 경우
			wifimanager.setWifiEnabled( true );
		}
	}

	/**
	 * 모바일데이터를 켜고 끌수 있는 메소드.
	 * 1) ConnectivityManager 클래스 안의 , setMobileDataEnabled(boolean enabled) 메소드를
	 *    호출한다. 하지만 이 메소드는 hide 처리되어 있기때문에 API 에서는 접근할수 없다. 때문에
	 *    메소드를 사용하려면 Reflection 을 사용해야 한다.
	 * 2) 텔레포니 장치가 있는 경우 setMobileDataEnabled_2 도 호출한다.
	 */
	public void setMobileDataEnabled(Context context, boolean enabled) {

		try { // 1)모바일 데이터 system 변경
			setMobileDataEnabled_1( context, enabled );
		} catch( Throwable e ) {
			e.printStackTrace();
		}
		
		// The second setter runs only on devices with telephony, and it runs even if the first
		// setter failed.
		if( !bNoTelephonyDevice ) {
			try {
				setMobileDataEnabled_2( context, enabled );
			} catch( Throwable e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 모바일 데이터가 켜져 있는지 반환한다.
	 * 
	 * @description
	 * ConnectivityManager class 는 이 메소드가 hide 처리 되어 있기때문에
	 * API 에서는 접근할 수 없다. 때문에 Reflection 을 사용하여 접근해야 한다.
	 * 
	 * @param context
	 * @return 모바일 데이터가 켜져 있으면 true
	 * @throws ClassNotFoundException
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public boolean getMobileDataEnabled( Context context ) throws
			ClassNotFoundException, SecurityException, NoSuchFieldException,
			NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// A connected telephony data state counts as enabled straight away. The reflective call
		// through the hidden service below is reached only when there is no telephony device or no
		// data connection.
		if (!bNoTelephonyDevice) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
			if (tm.getDataState() == TelephonyManager.DATA_CONNECTED) {
				return true;
			}
		}

		// ConnectivityManager 클래스 instance 가져오기
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// ConnectivityManager 클래스의 mService 필드 가져오기
		Field iConnectivityManagerField = Class.forName(cm.getClass().getName()).getDeclaredField("mService");
		iConnectivityManagerField.setAccessible(true);

		// IConnectivityManager 의 instance 가져오기.
		Object iConnectivityManager = iConnectivityManagerField.get(cm);

		// IConnectivityManager 클래스 가져오기
		Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
		
		// IConnectivityManager 클래스의 getMobileDataEnabled() 메소드 가져오기
		Method getMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("getMobileDataEnabled");
		getMobileDataEnabledMethod.setAccessible(true);

		// getMobileDataEnabled() 메소드 실행해서 값 가져오기
		return (Boolean) getMobileDataEnabledMethod.invoke(iConnectivityManager, (Object[]) null);
	}

	public void setMobileDataEnabled_1(Context context, boolean enabled) throws ClassNotFoundException,
			SecurityException, NoSuchFieldException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		// ConnectivityManager 클래스 객체 가져오기
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// ConnectivityManager 클래스의 mService 필드 가져오기
		Field iConnectivityManagerField = Class.forName(cm.getClass().getName()).getDeclaredField("mService");
		iConnectivityManagerField.setAccessible(true);

		// IConnectivityManager 인스턴스 가져오기
		Object iConnectivityManager = iConnectivityManagerField.get(cm);

		// IConnectivityManager 클래스 가져오기
		Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());

		// IConnectivityManager 클래스의 setMobileDataEnabled() 메소드 가져오기
		Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
		setMobileDataEnabledMethod.setAccessible(true);

		// setMobileDataEnabled 메소드 실행
		setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
	}

}
