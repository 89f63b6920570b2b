package com.samsung.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {
	
	public static WifiManager wifimanager = null;
	
	public static int nDisplayFlag = 0;
     
	static Handler mHandler = new Handler();
	
	/**
	 * Every shown path that would show the network error message is skipped while this is true,
	 * and nothing shown ever sets it.
	 */
	private static boolean mSH100 = false;
	static Boolean bOldWifiEnablded = false;
	
	public String mPreconnectedSsid = null;
	public ScanResult mSelectedSr = null;

	private class WifiStateChangedReceiverForAppClose extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(intent.getAction()))
			{
				boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
				// The supplicant extra defaults to false when absent, so a broadcast without it is
				// treated as a lost connection and shows the error unless mSH100 is set.
				if (!connected && !mSH100)
				{
					// 10: show the network error message
					nDisplayFlag = 10;                                                
                    // XxxThread is only a carrier here: posting it to mHandler runs its run() on
                    // the handler's thread and never starts a new thread, and the shown class does
                    // not override run().
                    mHandler.post(new XxxThread(nDisplayFlag));
				}
			}
			else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
				// The extra is dereferenced without a null check, so a NETWORK_STATE_CHANGED
				// broadcast that lacks EXTRA_NETWORK_INFO throws here.
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState state = info.getDetailedState();
                
                switch(state)
                {
                    case CONNECTED:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - CONNECTED");
                            break;
                            
                    case CONNECTING:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - CONNECTING");
                            break;
                            
                    case DISCONNECTED:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - DISCONNECTED");
                            
                            Logger.e("myLog", "DISPLAY_NETERRORMSG 15");

                            // Only DISCONNECTED raises the error message here; FAILED and
                            // DISCONNECTING are just logged.
                            if(!mSH100)
                            {
								Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
								nDisplayFlag = 10;                                                
								mHandler.post(new XxxThread(nDisplayFlag));
							}
                            break;
                            
                    case DISCONNECTING:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - DISCONNECTING");
                            break;
                            
                    case FAILED:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - FAILED");
                            break;
                            
                    case OBTAINING_IPADDR:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - OBTAINING_IPADDR");
                            break;
                            
                    default:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - Unknown");
                            break;
                }
			}
		}
	}
    
	public class WifiStateChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The intent is ignored; the state is read from the static wifimanager, which must be
			// assigned before this receiver is registered or the call throws.
			switch (wifimanager.getWifiState()) {
			case WifiManager.WIFI_STATE_DISABLED:
				break;
				
			case WifiManager.WIFI_STATE_DISABLING:
				break;
				
			case WifiManager.WIFI_STATE_ENABLED:
				// Once set to true, no branch resets bOldWifiEnablded, so DISABLED and DISABLING
				// leave an earlier true in place.
				bOldWifiEnablded = true;
				break;
				
			case WifiManager.WIFI_STATE_ENABLING:
				bOldWifiEnablded = true;
				break;
				
			// UNKNOWN is counted as enabled, alongside ENABLING.
			case WifiManager.WIFI_STATE_UNKNOWN:
				bOldWifiEnablded = true;
				break;
			}
		}
	}
    
	private class WifiStateChangedReceiverForSettingClose extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState state = info.getDetailedState();
                
                switch(state)
                {
                    case CONNECTED:
						// Either the SSID connected before or the SSID of the chosen scan result
						// may satisfy the prefix test; mSelectedSr is null-checked but
						// mPreconnectedSsid is passed as it is.
						if(Utils.supportDSCPrefix(mPreconnectedSsid) || (null != mSelectedSr && Utils.supportDSCPrefix(mSelectedSr.SSID)))
						{
							// Finish the activity forcibly !!!
							finishActivity(101);
						}
                         break;
					default:
						break;
                }
			}
		}
	}
    
	
	private class WifiStateDebuggerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState state = info.getDetailedState();
                
                switch(state)
                {
                    case CONNECTED:
                    
                            String s = null;
                            // getIpAddress returns the IPv4 address packed into an int, which
                            // intToIp turns into text for the log.
                            s = WifiUtils.intToIp(wifimanager.getConnectionInfo().getIpAddress());
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - CONNECTED DEBUG s=" + s);
                            
                            break;
                    case CONNECTING:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - CONNECTING DEBUG");
                            break;
                    case DISCONNECTED:
                            Logger.GG("WifiManager.NETWORK_STATE_CHANGED_ACTION - DISCONNECTED DEBUG");


                            if(!mSH100)
                            {
							Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
                            }
                            break;
                            
                    case DISCONNECTING:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - DISCONNECTING DEBUG");
                            break;
                    case FAILED:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - FAILED DEBUG");
                            break;
                    case OBTAINING_IPADDR:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - OBTAINING_IPADDR DEBUG");
                            break;
                    default:
                            Logger.d("INRY", "WifiManager.NETWORK_STATE_CHANGED_ACTION - Unknown DEBUG");
                            break;
                         }
			}
            
            else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
            {
                // This reads a fresh WifiManager from the system service rather than the static
                // field, so this branch works even if wifimanager is unset.
                WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                Logger.d("INRY", "WifiManager.WIFI_STATE_CHANGED_ACTION - " + mWifiManager.getWifiState());
            }
            
            else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction()))
            {            
                // -1 marks a missing extra; the AP action and the "wifi_state" key are given as
                // literal strings.
                int wifi_ap_state = intent.getIntExtra("wifi_state", -1);                
                Logger.d("INRY", "WIFI_AP_STATE_CHANGED - " + wifi_ap_state);
			}
            
		}
	}
    
    // Carries a display flag to the handler; it is posted, never started
    class XxxThread extends Thread
	{
		public int nnDisplayFlag;
		public XxxThread(int value)
		{
			nnDisplayFlag = value;
		}
	}
    
}
