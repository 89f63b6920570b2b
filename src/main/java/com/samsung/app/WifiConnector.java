/*
 * Finds and joins a camera's Wi-Fi Soft-AP on a background thread and reports progress to a
 * Handler supplied by the caller. A caller gets the singleton, calls init with a LiveShutter
 * context and a Handler, then calls start, which stops any earlier worker and launches
 * ConnectorThread. The thread first checks for an existing Soft-AP connection. Otherwise it
 * enables Wi-Fi, drops the current network and repeats scanSoftAP_Gil until an AP with a
 * recognized SSID prefix appears or CONNECT_TIMEOUT passes. It then connects to a single AP
 * through connectAp_Gil or hands several to the Handler, while the volatile mIsStop flag set by
 * stop ends the scan loops.
 */
package com.samsung.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiConnector {
	/**
	 * SCAN_TIMEOUT caps one scanSoftAP_Gil call in milliseconds; CONNECT_TIMEOUT caps the repeated
	 * scan passes in ConnectorThread.run.
	 */
	public static final int	SCAN_TIMEOUT		= 6000;
	public static final int	CONNECT_TIMEOUT		= 20000;

	public static final int MSG_WIFI_PREPARE							= 1001;		// Wi-Fi preparation started
	public static final int MSG_WIFI_DISCONNECT_THE_OTHER_CONNECTION	= 1002;		// to disconnect the other connection
	public static final int MSG_WIFI_CONNECTED							= 1003;		// to connect succeed
	
	public static WifiConnector instance	= null;
	public static final String TAG = "INRY";
	private ConnectorThread	mConnectorThread	= null;

	/**
	 * Written by stop on the caller's thread and read by the worker's loops, so volatile makes the
	 * change visible without locking.
	 */
	private volatile boolean	mIsStop				= false;
	
	/**
	 * Holds the Soft-AP scan result of the last run; the worker replaces it, and in the several-AP
	 * case it is sorted strongest first before the singleton is sent to the Handler.
	 */
	protected List<ScanResult> 	srs	= null;
	protected WifiManager wifiManager = null;



	private Context			mContext			= null;
	private Handler			mHandler			= null;

	private WifiConnector() {
		super();
		this.wifiManager = null;		
	}
	public static WifiConnector getInstance() {
		if( instance == null ) {
			instance = new WifiConnector();
		}
		return instance;
	}

	/**
	 * Must be called before start, because wifiManager is null until then. The context is later
	 * cast to LiveShutter, so any other Context type throws ClassCastException on the worker
	 * thread.
	 */
	public WifiConnector init(Context context,Handler handler) {
		WifiConnector ret = this;
		mContext = context;
		mHandler = handler;
		
		
		wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		
		return ret;
	}

	/**
	 * Calling stop first joins any running worker, so at most one ConnectorThread is started by
	 * this method; mIsStop is cleared only after that join.
	 */
	public boolean start() {
		Logger.d(TAG,  "WifiConnector.start" );
		stop();
		mIsStop = false;
		mConnectorThread = new ConnectorThread();
		mConnectorThread.start();
		return true;
	}

	/**
	 * Blocks until the worker's run returns. The interrupt wakes the 500 ms sleep in
	 * scanSoftAP_Gil, and mIsStop then ends its loop and the outer scan loop.
	 */
	public boolean stop() {
		Logger.d(TAG,  "WifiConnector.stop" );
		boolean bRet = true;
		mIsStop = true;
		if( mConnectorThread != null ) {
			mConnectorThread.interrupt();
			try {
				mConnectorThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mConnectorThread = null;
		}
		return bRet;
	}
	/**
	 * Builds a Message with the event code in what and the payload in obj; when no Handler is set,
	 * nothing is sent.
	 */
	private boolean sendEvent( int event , Object obj) {
		boolean bRet = false;
		if( mHandler != null ) {
			Logger.d(TAG,  "WifiConnector.sendEvent event="+event );
			Message msg	=	new Message();
			msg.what	=	event;
			msg.obj		=	obj;
			mHandler.sendMessage(msg);
		}
		return bRet;
	}
	
	public WifiInfo wi() {
		return wifiManager.getConnectionInfo();
	}
	public NetworkInfo ni() {
		return ((ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	}
	public String getCurrentSSID() {
		return wi().getSSID();
	}
	public String getCurrentIpAddr() {
		return WifiUtils.intToIp(wi().getIpAddress());
	}
	public void dumpNetworkInfo() {
		NetworkInfo			ni;
		if( (ni = ni()) != null )	Logger.GG(ni.toString());
	}
	/**
	 * Polls isWifiEnabled for up to 5000 ms after the request. The result is true only if the
	 * wanted state arrived in under 5000 ms, e.g. 1200 ms gives true and a full 5000 ms gives
	 * false.
	 */
	public boolean enableWifi( final boolean bEnable ) {
		boolean bRet = false;
		wifiManager.setWifiEnabled(bEnable);
		
		Logger.GG("Waiting for "+(bEnable?"Enabling":"Disabling")+" WiFi...");
		long				llTime;
		if( bEnable ) llTime = Utils.waitFor(5000, new Utils.IFunc(){@Override public boolean func() {return wifiManager.isWifiEnabled();		}});
		else		  llTime = Utils.waitFor(5000, new Utils.IFunc(){@Override public boolean func() {return !(wifiManager.isWifiEnabled());	}});
		Logger.GG("\t" + ((bRet = llTime < 5000)?"OK":"Failed") + " during " + llTime/1000. + " secs");
		return bRet;
	}
	/**
	 * Attempts repeat until one succeeds or the counter passes max_retry. Since i is tested before
	 * incrementing, max_retry 3 allows attempts at i = 0, 1, 2, 3 and 4, five in all.
	 */
	public boolean connectSingleApAuto(ScanResult sr, int max_retry) {
		int					i = 0;
		if( max_retry <= 0 ) {
			Logger.GG("Why are you calling on me?");
			return false;
		}
		Logger.GG("Connecting [" + sr.SSID + "]");do {
			if( connectAp_Gil(sr) )		return true;
			if( i++   >   max_retry )	return false;
		} while (true);
	}
	/**
	 * The WifiInfo is used only for the log line. On a confirmed DISCONNECTED state within 5000
	 * ms, the AP selection stored on LiveShutter is cleared so that it no longer names a network
	 * that is gone.
	 */
	public boolean disconnectNetwork(WifiInfo wi) {
		boolean bRet = false;
		
		Logger.GG("\t\t\tDisconnecting current AP (" + wi.getSSID() + ")"); Logger.GG("\t\t\t\t"  + ((bRet = wifiManager.disconnect())?"OK":"Failed."));
		if( bRet ) {
			Logger.GG("\t\t\tWaiting for disconnected...");
			long				llTime;
			llTime = Utils.waitFor(5000, new Utils.IFunc() { @Override public boolean func() {	return ni().getState() == NetworkInfo.State.DISCONNECTED;		}});
			Logger.GG("\t\t\t\t" + ((bRet = llTime < 5000L)?"OK":"Failed") + " during " + llTime/1000. + " secs");
		}
		
		if(bRet){
			((LiveShutter)mContext).mSelectedSr = null;
			((LiveShutter)mContext).mPreconnectedSsid = null;
		}
		
		return bRet;
	}
	public boolean disconnectNetwork() {
		return disconnectNetwork(wi());
	}
	
	/**
	 * Each configured network is disabled and then removed by its networkId, and the outcome of
	 * each call is only logged.
	 */
	public void removeConfiguredNetworks() {
		List<WifiConfiguration> 	listWifiCfg;
		
		listWifiCfg = wifiManager.getConfiguredNetworks();
		
		for( WifiConfiguration e : listWifiCfg ) {
			Logger.GG("Disabling Configured Network [" + e.SSID + "/" + e.BSSID + "](" + e.networkId + ")...\n\t"+(wifiManager.disableNetwork(e.networkId)?"OK":"Failed."));
			Logger.GG("Removing Configured Network [" + e.SSID + "/" + e.BSSID + "](" + e.networkId + ")...\n\t"+(wifiManager.removeNetwork(e.networkId)?"OK":"Failed."));
		}
	}
	
	/**
	 * A CONNECTING or DISCONNECTED state gets up to 5000 ms to reach CONNECTED before the check.
	 * True needs Wi-Fi enabled, a CONNECTED state and a current SSID accepted by
	 * Utils.supportDSCPrefix; on true the SSID is saved to LiveShutter.
	 */
	public boolean		isConnectedSoftAp(boolean bIncludeConnecting) {
		boolean				bRet = false;
		long				llTime;
		String				strSSID = null;
		
		switch( ni().getDetailedState() ) {
		case CONNECTING:																					// wait a while for the connection to settle
		case DISCONNECTED:	{				
			llTime = Utils.waitFor(5000, new Utils.IFunc(){@Override public boolean func() {return ni().getDetailedState() == NetworkInfo.DetailedState.CONNECTED;}});
			Logger.GG("Checking Soft-AP connection...");
			Logger.GG("\t\t\tWaiting for CONNECTED state...");
			Logger.GG("\t\t\t\t" + ((bRet = llTime < 5000L)?"OK":"Failed") + " during " + llTime/1000. + " secs");
		} break;
		default:
			break;
		}
		if( wifiManager.isWifiEnabled() && ni().getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {	// connected: check whether it is a Soft-AP
			Logger.GG("\tAlready Wifi Enabled."); if( !(bRet = Utils.supportDSCPrefix(strSSID = getCurrentSSID())) ) Logger.GG("\tOops. It seems that SSID[" + strSSID + "] is not Soft-AP.");
		} else {
			Logger.GG("\tOops. Wifi Disabled or network not connected.");
		}
		Logger.GG("\t..." + (bRet ? "Already" : "Not") + " connected to Soft-AP" + (bRet ? "[" + strSSID + "]." : "."));
		
		if(bRet){
			((LiveShutter)mContext).mPreconnectedSsid = getCurrentSSID();
		}
		return bRet;
	}

	/**
	 * A single startScan call is followed by reads of the results every 500 ms. Each read keeps
	 * only SSIDs with a supported or unsupported Soft-AP prefix and rebuilds the list from empty.
	 * The loop stops on stop, on 6000 ms elapsed, after max_retry reads or once any AP is kept; a
	 * refused startScan returns null.
	 */
	public List<ScanResult> scanSoftAP_Gil(int max_retry) {
		List<ScanResult> 	ret = null;
		
		long				llEntered=System.currentTimeMillis();
		int					i;
		long				llPassedInMillis;
		
		ret = Collections.synchronizedList(new ArrayList<ScanResult>());
		
		Logger.GG("Scanning All APs...");
		
		if(wifiManager.startScan()){
			i = 0;
			do {
				// The list is rebuilt on each read, so it reflects only the latest results and not
				// an accumulation across attempts.
				ret.clear();
				i++;
				
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Logger.d(TAG, "CM?");
				}
				
				llPassedInMillis = System.currentTimeMillis() - llEntered;
				Logger.GG("\tAttempt."+i+" while " + llPassedInMillis / 1000. + "secs.");
				
				int nAPIndex=0;
				List<ScanResult>	srsall = wifiManager.getScanResults();
				// A null result list triggers enableWifi(true), and the loop then tries again
				// while its limits allow.
				if( srsall == null ) {		Logger.GG("\t\tScanResults NULL. (ABNORMAL!!). (Maybe Disabling?) Resetting Wifi...");Logger.GG("Waiting for turning Wifi on... \n\t"   + (enableWifi(true)?"OK":"Failed")   );
				}else{
					Logger.GG("\t\tTotal " + srsall.size() + " APs (Soft AP + Others) scanned.");
					for( ScanResult e : srsall ) {
						if( Utils.supportDSCPrefix(e.SSID) || Utils.unsupportDSCPrefix(e.SSID) ) {	// Check only Soft-AP SSIDs (supported or not)
							Logger.GG("\t\tAP #" + (++nAPIndex) + " : " + e.SSID + " [" + e.BSSID + "] " + e.level + " dBm");
							boolean bDuplicate=false;
							// An entry is dropped if either its SSID or its BSSID matches an entry
							// already kept, so the first result seen for a camera is the one that
							// stays.
							for( ScanResult f : ret ) if( f.SSID.equals(e.SSID) || f.BSSID.equals(e.BSSID)) { bDuplicate=true; break;	}
							if( !bDuplicate )	ret.add(e);
						}
					}
					
					
				}
			} while( !mIsStop && llPassedInMillis < SCAN_TIMEOUT && i < max_retry && ret.size() == 0 );
		}else{
			Logger.GG("\tFailed. startScan() false. (Permission? Hardware?)");
			return null;
		}
	
		Logger.GG("\tCompleted in "+ llPassedInMillis / 1000. + " secs.");
		return ret;
	}
	/**
	 * A WifiConfiguration is built from the scan result's capability string: WEP is checked before
	 * WPA, and anything else is set up as open. The network is added, enabled with the others
	 * disabled, and polled for up to 5000 ms for the CONNECTED state. False comes from a failed
	 * add, a failed enable or a timeout.
	 */
	protected boolean connectAp_Gil(ScanResult sr) {
		boolean					bRet = false;
		
		final String			strDummyPassword	=	"qwertyui";
		WifiConfiguration	wc = new WifiConfiguration();
		
		int networkId=0;
		
		// WifiConfiguration expects a text SSID wrapped in double quotes; the raw ScanResult SSID
		// has none.
		wc.SSID		=	"\""	+	sr.SSID	+	"\"";
		wc.status	=	WifiConfiguration.Status.DISABLED;
		wc.priority =	40;
		
		// A capability string naming both WEP and WPA takes this WEP branch, because it is tested
		// first.
		if( sr.capabilities.contains("WEP")) {
			Logger.d(TAG, "APInfo ::: " + sr.capabilities + "WEP");
			wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			
			wc.wepKeys[0]	 =	"\""+	strDummyPassword	+"\"" ;
			wc.wepTxKeyIndex =	0;
			
		}else if( sr.capabilities.contains("WPA")) {
			Logger.d(TAG, "APInfo ::: " + sr.capabilities + "WPA");
			wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			
			wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

			wc.preSharedKey = "\""+strDummyPassword+"\"";
		}else{
			Logger.d(TAG, "APInfo ::: " + sr.capabilities + "OPEN");
			wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wc.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			wc.allowedAuthAlgorithms.clear();
			
			wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		}
		
		Logger.GG("Adding Network["	+sr.SSID+"]..."); {
			// addNetwork returns -1 when the configuration is rejected; any other value is the id
			// passed to enableNetwork.
			if((networkId = wifiManager.addNetwork(wc)) != -1) {																			// Network added
				Logger.GG("\tOK (NetworkID:" + networkId + ")");													
				Logger.GG("\tEnabling Network[" + sr.SSID + "]...");
				// With true as the second argument, enableNetwork disables the other configured
				// networks so that the device attempts this one.
				if( bRet = wifiManager.enableNetwork(networkId, true) ) {																// Enabling new network... Connect
					Logger.GG("\t" + (bRet?"OK":"Failed"));
					dumpNetworkInfo();
					long				llTime;
					Logger.GG("\t\t\tWaiting for connection...");
					llTime = Utils.waitFor(5000, new Utils.IFunc(){@Override public boolean func() {return ni().getState() == NetworkInfo.State.CONNECTED;}});
					Logger.GG("\t\t\t\t" + ((bRet = llTime < 5000L)?"OK":"Failed") + " during " + llTime/1000. + " secs");
					dumpNetworkInfo();
				}
			} else {
				Logger.GG("\tFailed.");
			}
		}
		
		
		return bRet;
	}
	
	
	public class ConnectorThread extends Thread {
		public ConnectorThread() {
			super();
			
			setName(this.getClass().getSimpleName());
		}
		/**
		 * The Wi-Fi lock is stored on LiveShutter and acquired before any scan; it is reference
		 * counted, so each acquire must be matched by its own release.
		 */
		@Override
		public void run() {
			
			((LiveShutter)mContext).mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "LOCK");
			((LiveShutter)mContext).mWifiLock.setReferenceCounted(true);
			((LiveShutter)mContext).mWifiLock.acquire();
			
			
			srs = null;
			sendEvent(MSG_WIFI_PREPARE, null);
			
			if(!isConnectedSoftAp(false)) {
				// Every configured network is passed back to addNetwork, and the returned id is
				// only logged.
				if( wifiManager.getConfiguredNetworks() != null ) {
					for( WifiConfiguration e : wifiManager.getConfiguredNetworks() )	{
						Logger.GG("wifiManager add Network = " + e.SSID + "/" + e.BSSID + "](" + e.networkId + ")...\n\t"+wifiManager.addNetwork(e));
					}
				}
				Logger.GG("Waiting for turning Wifi on... \n\t"   + (enableWifi(true)?"OK":"Failed")   );
				
				if(disconnectNetwork(wi())){																		// disconnect current networks...
					// The event's payload is the SSID that getConnectionInfo reports after the
					// disconnect.
					sendEvent(MSG_WIFI_DISCONNECT_THE_OTHER_CONNECTION, wi().getSSID());
				}
				
				if( srs != null )	srs.clear();
				long				llEnteredMillis = System.currentTimeMillis();
				// Each pass is one scanSoftAP_Gil call with up to 3 attempts. Passes repeat until
				// 20 s have passed, an AP is found, the scan is refused or stop() is called.
				do{
					srs = scanSoftAP_Gil(3);																										// Scanning All APs...
				}while( !mIsStop && System.currentTimeMillis() - llEnteredMillis < CONNECT_TIMEOUT && srs != null && srs.size() == 0);
				// A stop request leaves srs as it was and sends no result event.
				if( mIsStop )	return;																											// stopped: neither connect nor report
				if( srs == null )	srs = new ArrayList<ScanResult>();																				// startScan() refused: none found

				Logger.d(TAG, "srs.size() : " + srs.size());
				// The event sent depends on the count: none found sends CONNGUIDE_DIALOG_OPEN, one
				// found is connected automatically, and several are handed to the handler.
				switch( srs.size() ) {
				case 0:																														// not found...
					Logger.GG("Soft-AP를 찾지못했습니다. 일단 기존연결 해제...\n\t" + (disconnectNetwork(wi()) ? "OK" : "Failed.") );
					Logger.GG("*. After disconnecting current networks/");																													dumpNetworkInfo();
					sendEvent(Const.MsgId.CONNGUIDE_DIALOG_OPEN, null);																										// connect failed
					
					break;
				case 1:																														// just 1		
					// A single AP with an unsupported prefix sends MSG_UNSUPPORTED_CAMERA and ends the
					// thread without connecting.
					if(Utils.unsupportDSCPrefix(srs.get(0).SSID))
					{
						sendEvent(Const.MsgId.MSG_UNSUPPORTED_CAMERA, null);																									// unsupported Soft-AP
						return;
					}
					Logger.GG("1개의 Soft-AP 발견. 자동으로 연결합니다.");
					if(connectSingleApAuto(srs.get(0), 3)){
						((LiveShutter)mContext).mSelectedSr = srs.get(0);
						((LiveShutter)mContext).mPreconnectedSsid = srs.get(0).SSID;
						sendEvent(MSG_WIFI_CONNECTED, null);
					}else{
						sendEvent(Const.MsgId.CONNGUIDE_DIALOG_OPEN, null);																									// connect failed
					}
					Logger.GG("*. After connecting target networks/");																													dumpNetworkInfo();
					break;
				default:
					Logger.GG("2개이상의 Soft-AP 발견.");
					// Sorts by signal level, strongest first: for levels -70 and -40, compare(-70,
					// -40) is signum(30) = 1, so -40 comes first.
					Collections.sort(srs, new Comparator<ScanResult>() {@Override	public int compare(ScanResult sr1, ScanResult sr2) {	return Integer.signum(sr2.level-sr1.level);	}});
					// The singleton itself is the message object, so the receiver can reach the
					// sorted srs through it.
					sendEvent(Const.MsgId.AP_DIALOG_OPEN,WifiConnector.getInstance());																					// scanning finished, several Soft-APs found
					
					
					break;
				}
			}else {
				// Reached when isConnectedSoftAp found an existing Soft-AP connection, so no scan
				// or connect is made.
				sendEvent(MSG_WIFI_CONNECTED, null);
			}
			
		}
	}


}
