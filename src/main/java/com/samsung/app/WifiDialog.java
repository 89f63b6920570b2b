/*
 * Shows a dialog that lists nearby Wi-Fi access points, strongest signal first, and connects to
 * the one the user taps. The broadcast receiver is registered in onCreate and unregistered in
 * onStop. It reacts to scan, network and Wi-Fi state broadcasts by updating the progress bar, the
 * close button label, the isConnected flag and the shared scanResult list, and then redraws the
 * adapter. A tap either reports an unsupported SSID to the caller's Handler, re-enables a saved
 * network, connects an open one through connect, or asks for a WEP or WPA password before adding
 * and enabling a new configuration.
 */
package com.samsung.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class WifiDialog extends Dialog {
	public static final String TAG = "INRY";
	
	private Context mContext = null;
	private Handler mHandler;
	ListView listView;
	AccessPointAdapter accessPointAdapter;
	Button btnRefresh;
	Button btnClose;
	WifiManager mWifiManager;
	public WifiConnector wc=null;
	
	List<WifiConfiguration> wifiConfigurationList;
	/**
	 * The adapter reads this field on every getCount and getView call. accessPointScan replaces
	 * the reference with the list returned by each successful scan, so the synchronized wrapper
	 * only holds until that first replacement.
	 */
	List<ScanResult> scanResult = Collections.synchronizedList(new ArrayList<ScanResult>());  
	
	// Multi Connecting	
	boolean isScanResultPassed = false;
	ProgressBar progressBar;
	
	// WIFI Manager
	WifiStateChangedReceiver wifiStateChangedReceiver = new WifiStateChangedReceiver();
	
	// Multi Connecting
	private class WifiStateChangedReceiver extends BroadcastReceiver {
		/**
		 * A scan-results broadcast only hides the progress bar. Every other filtered action (Wi-Fi
		 * state or network state) goes through the state handling below and ends with an adapter
		 * refresh.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if( intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) ) {
				progressBar.setVisibility(View.INVISIBLE);
			}
			else {
				if( intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) ) {
					NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					NetworkInfo.DetailedState state = info.getDetailedState();
					switch(state) {
					case CONNECTED :	
						// On CONNECTED, the result of wc.isConnectedSoftAp(true) decides whether
						// the link counts as connected. If it does not, the network is dropped and
						// the close button goes back to the cancel label, which makes the close
						// button exit the app.
						if (wc.isConnectedSoftAp(true)) {
							mExToast.show(MSG_AP_CONNECTED);
							isConnected = true;
							btnClose.setText(R.string.wifi_close);						
						} else {
							wc.disconnectNetwork();
							btnClose.setText(R.string.wifi_cancel);						
						} 					
						break;
					
					case DISCONNECTING :
						isConnected = false;
						btnClose.setText(R.string.wifi_cancel);					
						break;
					case DISCONNECTED :
						isConnected = false;
						btnClose.setText(R.string.wifi_cancel);					
						break; 
					case FAILED :
						// CONNECTION FAIL!
						isConnected = false;
						btnClose.setText(R.string.wifi_cancel);					
						break;					
						
					default :					
						isConnected = false;					
						btnClose.setText(R.string.wifi_cancel);					
						break;
					}
				}
				
				// This runs for both Wi-Fi and network state broadcasts. An ENABLING state starts
				// a scan. DISABLING or DISABLED empties the list, so the adapter shows no rows.
				switch (mWifiManager.getWifiState()) {
				case WifiManager.WIFI_STATE_ENABLING :
					accessPointScan();			
					break;
				case WifiManager.WIFI_STATE_DISABLING :					
				case WifiManager.WIFI_STATE_DISABLED :
					scanResult.clear();
					break;
				}
				
				stateWifi();
				// The redraw picks up the new isConnected value, so the row of the current network
				// is highlighted or un-highlighted straight away.
				accessPointAdapter.notifyDataSetChanged();
			}			
		}				
	}

	// Dialog
	AlertDialog.Builder mAdialog = null;
	
	// Message
	private static final int MSG_AP_CONNECTED = 1;
	/**
	 * These ids are registered with ExToast in onCreate and unregistered by the close button; show
	 * is only called for ids in between.
	 */
	private static final int MSG_CONNECTING = 2;
	private static final int MSG_FAIL_SCAN = 3;
	ExToast mExToast = ExToast.getInstance();

		
	// Selected AP
	boolean isConnected = false;	
	/**
	 * Both are set on each tap that passes the unsupported-SSID check, before any connection
	 * attempt.
	 */
	public ScanResult selectedSr;
	public String selectedSSID;
	Button mConnectBtn;

	// Comparator for scanResult(list)	
	Comparator<ScanResult> compare = new Comparator<ScanResult>() {
		@Override public int compare(ScanResult object1, ScanResult object2)
		{
			int p1 = object1.level;
			int p2 = object2.level;
			
			int aa=1;
		    if(p1 > p2) aa=-1; 
		    else if(p1 == p2) aa=0;
			
			return aa;
		}
	};
		
	
	/**
	 * The context must be a LiveShutter, because the close button casts it to call systemExit. The
	 * handler receives MSG_UNSUPPORTED_CAMERA when an unsupported SSID is tapped.
	 */
	public WifiDialog(Context context, Handler handler) {
		super(context, R.style.Theme_Dialog);
		mContext = context;
		mHandler = handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi);
       	
		mExToast.register(mContext, MSG_AP_CONNECTED, R.string.ap_connected, Toast.LENGTH_LONG);
		mExToast.register(mContext, MSG_CONNECTING, R.string.toast_connect_to_ap, Toast.LENGTH_LONG);
		mExToast.register(mContext, MSG_FAIL_SCAN, R.string.wifi_fail_scan, Toast.LENGTH_LONG);
		
		// Keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		
		//wifi List
		accessPointAdapter = new AccessPointAdapter(mContext);		
		
		// Wifi Manager
		IntentFilter filter= new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);	
		// The receiver uses progressBar, btnClose and accessPointAdapter, which are assigned later
		// in this method. Broadcasts are delivered on the main thread, so they arrive only after
		// onCreate returns. Registering before setWifiEnabled lets the resulting ENABLING
		// broadcast trigger the first scan.
		mContext.registerReceiver(wifiStateChangedReceiver, filter);	

		mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// If Wi-Fi is already on, no scan starts here; the list fills on the refresh button or a
		// later state broadcast.
		if(!mWifiManager.isWifiEnabled())
			mWifiManager.setWifiEnabled(true);
		
		// SET CONTENTS		
		btnRefresh = (Button) findViewById(R.id.wifi_refresh);
		btnRefresh.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Logger.d("INRY","accessPointScan 1");
				accessPointScan();
				accessPointAdapter.notifyDataSetChanged();
			}
		});
		
		btnClose = (Button) findViewById(R.id.close_wifi_setting);
		btnClose.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mExToast.unregister(MSG_AP_CONNECTED);
				mExToast.unregister(MSG_CONNECTING);
				mExToast.unregister(MSG_FAIL_SCAN);					
				mExToast.hideAll();
				// The label doubles as state. The receiver sets the cancel string whenever no
				// accepted connection exists, and in that case closing exits the whole app instead
				// of just dismissing.
				if( btnClose.getText().equals(btnClose.getResources().getText(R.string.wifi_cancel)) ) {
					((LiveShutter)mContext).systemExit();
				} else {
					dismiss();
				}
			}
		});
		
		progressBar = (ProgressBar) findViewById(R.id.progress_small);
		listView = (ListView) findViewById(R.id.ac_list);
		
		wifiConfigurationList = mWifiManager.getConfiguredNetworks();		
		// Multi Connecting
		stateWifi();
		Logger.d("INRY","accessPointScan 2");
		
		listView.setAdapter(accessPointAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This pairs with the registerReceiver call in onCreate.
		mContext.unregisterReceiver(wifiStateChangedReceiver);
	}

	// wifi list
	private void accessPointScan() {		
		// When the flag is set, one scan request is skipped and the flag is cleared.
		if( isScanResultPassed ) {
			isScanResultPassed = false;
		} else {
 			// A null result is treated as a failed scan: a toast is shown and the current list is
 			// left in place.
 			List<ScanResult> currentScanResult = wc.scanSoftAP_Gil(3);
 						
			if( currentScanResult == null ) {
				mExToast.show(MSG_FAIL_SCAN);
			} 
			else 
			{				
				// The bar is hidden again by the next SCAN_RESULTS_AVAILABLE broadcast, or by
				// stateWifi when Wi-Fi is disabled.
				progressBar.setVisibility(View.VISIBLE);
				
				scanResult.clear();				
				// Callers (the refresh button, the receiver and connect) call notifyDataSetChanged
				// afterwards, so the adapter redraws from this new list.
				scanResult = currentScanResult;
				
				switch(scanResult.size()) {
				case 0 :
					((TextView) findViewById(R.id.ac_no)).setText(R.string.wifi_no_ap);
					((TextView) findViewById(R.id.ac_no)).setVisibility(View.VISIBLE);					
					break;
					
				default :
					((TextView) findViewById(R.id.ac_no)).setVisibility(View.GONE);

					// strongest signal first
					Collections.sort(scanResult, new Comparator<ScanResult>() {
						public int compare(ScanResult sr1, ScanResult sr2) {
							// Example: levels -40 and -70 give -70 - (-40) = -30, signum -1, so
							// the -40 entry sorts first. RSSI values are small negative numbers,
							// so the subtraction cannot overflow.
							return Integer.signum(sr2.level - sr1.level);
						}
					});
					
					break;
				}
			}						
		}
	}

	
	// signal image
	private static final int MRA_LINE = 4;	
	private int getSignalResId(int rssi, boolean key) {
        // With 4 levels, calculateSignalLevel yields 0 to 3, and each level picks the matching _01
        // to _04 icon. Any other value falls to the _00 icons. Example: level 2 with key true
        // gives ap_lock_connection_wifi_03.
        int nLevel = WifiManager.calculateSignalLevel( rssi, MRA_LINE );
        int nIcon;
        switch ( nLevel ) {
        case 0:
        	nIcon = key ? R.drawable.ap_lock_connection_wifi_01 : R.drawable.ap_connection_wifi_01;
        	break;
        case 1:
        	nIcon = key ? R.drawable.ap_lock_connection_wifi_02 : R.drawable.ap_connection_wifi_02;
        	break;
        case 2:
        	nIcon = key ? R.drawable.ap_lock_connection_wifi_03 : R.drawable.ap_connection_wifi_03;
        	break;
        case 3:
        	nIcon = key ? R.drawable.ap_lock_connection_wifi_04 : R.drawable.ap_connection_wifi_04;
        	break;
        default:
        	nIcon = key ? R.drawable.ap_lock_connection_wifi_00 : R.drawable.ap_connection_wifi_00;
        	break;            
        }
        return nIcon;
	}
	
	/**
	 * Only the DISABLED state is handled; there it hides the spinner, since no scan result
	 * broadcast will follow.
	 */
	private void stateWifi() {
		switch(mWifiManager.getWifiState()) {		
		case WifiManager.WIFI_STATE_DISABLED :
			progressBar.setVisibility(View.INVISIBLE);
			break;
		}
	}	

	public class AccessPointAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mContext;
		
		public AccessPointAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			// The count follows the current scanResult reference, so it changes as soon as
			// accessPointScan swaps or clears the list.
			return scanResult.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position, not the ScanResult; getView and the click handler get the
			// entry from the list and the view tag instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.d(TAG, "getView Start!!!");
			ScanResult sr = scanResult.get(position);		
			Logger.d("INRY", sr.SSID + "   :" + sr.capabilities);
			final String capa = sr.capabilities;			
			String nowSSID = mWifiManager.getConnectionInfo().getSSID();
			
			// A new row is inflated on each call; convertView is not used.
			TextView checkedTextView = (TextView)mInflater.inflate(R.layout.simple_list_item_1, null);
			
			Logger.d("INRY",capa+"  "+WPSChecker(capa));

			// WEP / WPA / Open
			if (capa.equals("") || WPSChecker(capa)) { // open
				Logger.d("INRY",capa+" open ");
				checkedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getSignalResId(sr.level, false), 0);
			} 
			else 
			{
				Logger.d("INRY",capa+" locked ");
				checkedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getSignalResId(sr.level, true), 0);
			}						
			
				
				
			checkedTextView.setText(sr.SSID);			

			Logger.d("INRY",capa);
			// The click listener reads the ScanResult back from this tag rather than from the
			// position.
			checkedTextView.setTag(sr);
			// Connected AP 
			if (sr.SSID.equals(nowSSID) && isConnected) {
				checkedTextView.setTextColor(0XFF8CBA63);				
				checkedTextView.setText(Html.fromHtml("<b>" + sr.SSID + "</b>"));
			}			
			
			
			// If AP is Clicked
			checkedTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tap flow checks these in order: unsupported SSID, already connected, no
					// saved configuration (open, WEP or WPA), and otherwise a saved configuration
					// to re-enable.
					final ScanResult sr = (ScanResult) v.getTag();
					
					// IF AP is unsupported
					// Connect fail
					if( Utils.unsupportDSCPrefix(sr.SSID) ) {
						// Nothing is selected or connected for such an SSID; the caller's Handler
						// decides how to report it.
						Message msg = new Message();
						msg.what = Const.MsgId.MSG_UNSUPPORTED_CAMERA;
						mHandler.sendMessage(msg);
						return;
					}
					
					// Connect 시도 
					mExToast.show(MSG_CONNECTING);
					selectedSSID = sr.SSID;
					selectedSr = sr;					
					// 기존에 연결됐던 AP 전체를 리스트로 받음 (read again: Wi-Fi may have been off at onCreate)
					wifiConfigurationList = mWifiManager.getConfiguredNetworks();
					// Saved configurations keep the SSID in double quotes, so "Cam1" matches a
					// config whose SSID is "\"Cam1\"". If several match, the last one wins.
					Iterator<WifiConfiguration> iterator = wifiConfigurationList.iterator();
					int networkID = -1;

				  while (iterator.hasNext()) {
				      WifiConfiguration w = iterator.next();
				      if (w.SSID.equals("\"" + selectedSSID + "\""))
				          networkID = w.networkId;
				  }
				  
					// 현재 연결된 AP를 받음
				  final String nowSSID = mWifiManager.getConnectionInfo().getSSID();
				  // 2.CONNECTED CASE 
				  if( sr.SSID.equals(nowSSID) && isConnected ) {
					  // 선택한 AP가 연결된 상태
						Logger.d(TAG, "ALREADY CONNECTED!!");
					  return;
				  }
				  
				  // 3.NOT WATCHED AP SSID
				  Logger.d(TAG, "Capa : "+sr.capabilities+", networkId="+networkID);
				  // A networkID of -1 means no saved configuration matched, so a new one is built.
				  // Its SSID is quoted the same way as the saved ones.
				  if(networkID == -1) {
					  	 WifiConfiguration wfc = new WifiConfiguration();
						 wfc.SSID = "\"".concat(selectedSSID).concat("\"");
						 wfc.status = WifiConfiguration.Status.DISABLED;
						 
						 // 3-1.OPEN CASE
						 if (sr.capabilities.equals("") || WPSChecker(sr.capabilities)) { //open
							Logger.d(TAG, "openopenopen!!");
							// just connect
							wfc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
							wfc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
							wfc.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
							wfc.allowedAuthAlgorithms.clear();
							wfc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
							wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
							wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
							wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
							wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);								
							
							// The open path calls connect(sr) with the scan result only; the wfc
							// built here is not handed to it. The password paths join with wfc.
							connect(sr);
							return;
						// 3-2 WEP CASE
					  } else if ( sr.capabilities.contains("WEP") ) { //WEP
						Logger.d(TAG, "wepwepwep!!");
						// DIALOG
						final View textEntryView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_text_entry, null);
						// A non-null builder means a password dialog is already open, and the tap
						// does nothing. Both buttons reset it to null, and setCancelable(false)
						// means one of them must be pressed.
						if( mAdialog == null ) 
						{
							mAdialog = new AlertDialog.Builder(mContext);
							mAdialog.setTitle(R.string.wifi_need_password);							
							mAdialog.setView(textEntryView);
							mAdialog.setCancelable(false);
							mAdialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									EditText et = (EditText)textEntryView.findViewById(R.id.password);
									String password = et.getText().toString();
									wfc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
									wfc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
									wfc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
											int length = password.length();
											// A key of 10, 26 or 58 hex digits is passed as raw
											// hex; anything else is quoted as an ASCII key.
											// Example: "ABCDE" becomes "\"ABCDE\"", while
											// "0123456789" stays as it is.
											if ((length != 10 && length != 26 && length != 58)
													|| !password.matches("[0-9A-Fa-f]*")) {
												wfc.wepKeys[0] = '"' + password + '"';
											} else {
												wfc.wepKeys[0] = password;
											}
									// addNetwork returns the new network id. enableNetwork with
									// true asks the platform to connect to it and disable the
									// other networks.
									mWifiManager.enableNetwork(mWifiManager.addNetwork(wfc), true);
									mAdialog = null;
								}
							});
							mAdialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									mAdialog = null;
								}
							});
							AlertDialog d = mAdialog.show();
							// The OK button starts disabled; the watcher below turns it on only
							// while the entry is 1 to 26 characters long.
							mConnectBtn = d.getButton(AlertDialog.BUTTON_POSITIVE);
							mConnectBtn.setEnabled( false );
							EditText et = (EditText)textEntryView.findViewById(R.id.password);
							et.addTextChangedListener(new TextWatcher() {
								
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									int nLen = s.toString().length();
									// 1~26 허용
									if (1 <= nLen && nLen <= 26) {
										if (mConnectBtn != null)
											mConnectBtn.setEnabled( true );
									} else {
										if (mConnectBtn != null)
											mConnectBtn.setEnabled( false );
									}
								}
								
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
									
								}
								
								@Override
								public void afterTextChanged(Editable s) {
									
								}
							});
						}
						  return;
					  }
					  // 3-3.WPA CASE
					  Logger.d(TAG, "wpawpawpa!!");
						// DIALOG
						final View textEntryView3 = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_text_entry, null);
						if( mAdialog == null ) 
						{
							mAdialog = new AlertDialog.Builder(mContext);
							mAdialog.setTitle(R.string.wifi_need_password);							
							mAdialog.setView(textEntryView3);
							mAdialog.setCancelable(false);
							mAdialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									EditText et = (EditText)textEntryView3.findViewById(R.id.password);
									String password = et.getText().toString();
													
												wfc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
												wfc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
												wfc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
												wfc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
												wfc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
												wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
												wfc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
												// The key is quoted, so it is sent as a passphrase;
												// the watcher keeps it between 8 and 63 characters.
												wfc.preSharedKey = '"' + password + '"';												

									mWifiManager.enableNetwork(mWifiManager.addNetwork(wfc), true);
									mAdialog = null;
								}
							});
							mAdialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									mAdialog = null;
								}
							});
							AlertDialog d = mAdialog.show();
							mConnectBtn = d.getButton(AlertDialog.BUTTON_POSITIVE);
							mConnectBtn.setEnabled( false );
							EditText et = (EditText)textEntryView3.findViewById(R.id.password);
							et.addTextChangedListener(new TextWatcher() {
								
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									int nLen = s.toString().length();
									// 8~63 character 한글, 특수문자 허용
									if (8 <= nLen && nLen <= 63) {
										if (mConnectBtn != null)
											mConnectBtn.setEnabled( true );
									} else {
										if (mConnectBtn != null)
											mConnectBtn.setEnabled( false );
									}
								}
								
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
									
								}
								
								@Override
								public void afterTextChanged(Editable s) {
									
								}
							});
						}
						return;
				  }
				  // 5.WATCHED AP, BUT DIS CONNECT CASE -> RECONNECT
				  progressBar.setVisibility(View.VISIBLE);
					// A true result only means the request was accepted. The actual outcome
					// arrives later as a NETWORK_STATE_CHANGED broadcast, which sets isConnected
					// and the button label.
					boolean bEnableNetwork = mWifiManager.enableNetwork(networkID, true);				  
					
					if( bEnableNetwork ) {
						Logger.d(TAG, "Connected!");
						return;
					}
						Logger.d(TAG, "Disconnected!");
				   				
				}
				
			});
			
			return checkedTextView;
		}
		
	}
		
	/**
	 * The tap handler ignores the returned value. On failure, the network is dropped, the label
	 * becomes cancel, and a fresh scan and redraw run so the list reflects the current state.
	 */
	public boolean connect(final ScanResult sr){
		boolean bRet = wc.connectSingleApAuto(sr, 1);  
		if(bRet==false){
				wc.disconnectNetwork();
				btnClose.setText(R.string.wifi_cancel);
				accessPointScan();
				accessPointAdapter.notifyDataSetChanged();		
		}
		return bRet;
	}
	
	private boolean WPSChecker(String ap) {
		Logger.d(TAG, "ap.length() is "+ap.length());
		// ap.length() == 5 means, [WPS] or [ESS]
		// ap.length() == 10 means, [WPS][ESS]
		if (ap.length() == 5) {
			// The length checks only pre-filter; the result comes from exact string equality.
			// "[ESS]" and "[WPS][ESS]" return true, while "[ESS][WPS]" has length 10 but returns
			// false.
			if (ap.equals("[WPS]") || ap.equals("[ESS]")) {
				return true;
			} else {
				return false;
			}
		} else if (ap.length() == 10){
			if (ap.equals("[WPS][ESS]")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
