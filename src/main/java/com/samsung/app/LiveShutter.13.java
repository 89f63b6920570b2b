package com.samsung.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.TimerTask;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.Device;

public final class LiveShutter extends Activity implements
				SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {
	
	private static int WifiApState;
	private static ImageButton shutter_button;
	private static TimerTaskRun timetask;
	
	private static boolean m_isFrameRefresh = false;

	private static boolean bapsett = false;
	public static Device DSCdevice=null;	
	private static boolean bConnect=false;
	public static int nDisplayFlag=0;
	static Handler mHandler = new Handler();
	static int nCheckCount=0;
	static int nReadCount=0;
	private static boolean bsurfacedisplay=true;
	public static boolean bbuttondisplay=false;
	private static boolean bsurfaceflag=false;
	static boolean bConnectwaitflag=false;
	static boolean bsaveflag=false;
	static boolean bshutter=false;
	
	private static boolean mSH100 = false;
	private static WifiConfiguration netConfig = null;
	static InputStream inputstream = null;
    private static HttpURLConnection conn = null;
    public static boolean bClosing = false;
    static boolean bForshow = false;
    private static boolean bVersionFail = false;
    public static boolean bNoTelephonyDevice = false;
    
    private String[] AFData;
    private ImageView timecount;
    private int m_jiffies = 0;
    private int m_prevFrameCount = 0;
    private int m_curFrameCount = 0;
    
    
    
    private String StreamURL = "";

    
    private ProgressDialog proap = null;
    private ProgressDialog pro = null;
    private ProgressDialog streampro = null;
    public Dialog mDialog = null;
    public int nTimerSelect=0;
    private Action MULTIAFAct = null;
    private int nConnectCount=0;
    private int nWaitCount=0;
    private int nTimeCount=-1;
    private int totalproaprun = 0;
    private boolean bTimer=false;
    private boolean bAFFAIL=false;
    
    private boolean btimercount=false;
    private boolean bshotrunflag=false;
    private boolean bOrientationState = false;
    private boolean waitconnectdialog = false;
    private int totalrunmycontrol = 0;

    int nAPEnablingCnt = 0;
    int nAPFailedCnt = 0;
    
	/**
	 * Toggles mobile data through the hidden getITelephony stub using reflection; any missing
	 * method or denied access is thrown to the caller rather than handled here.
	 */
	public void setMobileDataEnabled_2(Context context, boolean enabled) 
			throws ClassNotFoundException, SecurityException, 
			NoSuchFieldException,
			NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
	    
	    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    Class<?> tmClass = Class.forName(tm.getClass().getName());
	    Method getITelephonyMethod = tmClass.getDeclaredMethod("getITelephony");
	    getITelephonyMethod.setAccessible(true);
	    
	    Object ITelephonyStub = getITelephonyMethod.invoke(tm);
	    Class<?> ITelephonyClass = Class.forName(ITelephonyStub.getClass().getName());
	    Method method = ITelephonyClass.getDeclaredMethod(enabled ? "enableDataConnectivity": "disableDataConnectivity");
	    method.setAccessible(true);
	    method.invoke(ITelephonyStub);
    }
	
	/**
	 * Returns b unchanged when degrees is 0, b is null, or memory runs out; otherwise returns a
	 * new bitmap rotated about its centre. For a 640x480 bitmap the pivot is (320, 240).
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
	    if (degrees != 0 && b != null) {
	        Matrix m = new Matrix();
	        m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);	        
	        try {
	            Bitmap b2 = Bitmap.createBitmap(
	                b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	            if (b != b2) {
	                b = b2;
	            }
	        } catch (OutOfMemoryError ex) {
	        	
	        }
	    }
	    return b;
	}
    
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shutter_button:
			if (bshutter) {
				switch (nTimerSelect) {
					case 0:

						// A tap with no timer waits on a background thread, checking every 500 ms,
						// until the AF request clears bConnectwaitflag, then posts flag 47 to the
						// main handler.
						new Thread(new Runnable() {
				    		public void run() {
				    			while (bConnectwaitflag) {
				    				try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
				    			}
								nDisplayFlag = 47;
			    		        mHandler.post(new XxxThread(nDisplayFlag));
							}
				    	}).start();
						
						break;
					case 1:
					case 2:
						timerdisplay();
						break;
				}
			}
			else {
				btimercount=false;
        	    timecount.setVisibility(View.GONE);
        	    bTimer=false;
         	    afgonedisplay();
         	    ReleaseSelfTimerAct_DSC();
			}
			break;
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		
		switch (v.getId()) {
			case R.id.shutter_button:
				// A long press clears bshutter before posting flag 49; returning false lets the
				// click still be delivered.
				bshutter=false;
				mHandler.post(new XxxThread(49));
				break;
		}
		return false;
	}
	
	/**
	 * Each dialog is nulled after dismissal so a repeated call does nothing.
	 */
	public void dismissDialog() {
		
		if (proap != null) {
			proap.dismiss();
			proap = null;
		}

		if (pro != null) {
    		pro.dismiss();
    		pro = null;
    	}
		

		if (streampro != null) {
			streampro.dismiss();
			streampro = null;
		}
		
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}	

	}
	
		
	/**
	 * Runs the multi-AF action off the UI thread and posts flag 6 with the AF points, or flag 10
	 * when the request fails.
	 */
	private class AFActTask extends AsyncTask<Void, Void, Void> {
    	@Override
    	protected Void doInBackground(Void... params)
    	{ 	
    		
			if(MULTIAFAct.postControlAction()) {
				
	    		if(bshutter) {

	    			ArgumentList outArgList = MULTIAFAct.getOutputArgumentList();
	    			int nOutArgs = outArgList.size();

		    		for(int n=0; n<nOutArgs; n++) {
		    			Argument outArg = outArgList.getArgument(n);
		    			String name = outArg.getName();
		    			String value = outArg.getValue();
		    			
		    			// Every output other than AF_MF posts flag 6; only a non-zero AFSTATUS
		    			// supplies real points, any other output gives the single point "1x1" and
		    			// marks AF as failed.
		    			if(!name.equals("AF_MF")) {
		    				if(name.equals("AFSTATUS") && !(value.equals("0"))) {
		    					bAFFAIL = false;
		    					AFData = value.split(",");
			    				mHandler.post(new XxxThread(6));
		    				}
		    				else {
		    					bAFFAIL = true;
		    					String point = "1x1";
		    					AFData = point.split(",");
		    					mHandler.post(new XxxThread(6));
		    				}
		    			}
		    		}
		    		// bConnectwaitflag is cleared on both paths, but only when bshutter is set on
		    		// the success path.
		    		bConnectwaitflag = false;
		    	}
			}else {
				bConnectwaitflag = false;	
				MULTIAFAct.getStatus();
				mHandler.post(new XxxThread(10));
			}			
			return null;
    	}
    }	
	
    public class MyPhoneStateListener extends PhoneStateListener{
    	public void onCallStateChanged(int state,String incomingNumber){
     		switch(state){
     		case TelephonyManager.CALL_STATE_RINGING:
     	      			
     			// An incoming call closes the app only on devices that have telephony.
     			if (!bNoTelephonyDevice) {
     				if(bsaveflag) {
     					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
 	 							+ Environment.getExternalStorageDirectory())));
     				}
     		    	Logger.d("INRY", "MyPhoneStateListener");
     				showDialog(15);
     				holderremove();
     	    		appclose();
     			}
     	     	break;
     		}
     	}
    }
	
    public class PatchInputStream extends FilterInputStream {
    	 public PatchInputStream(InputStream in) {
    	   super(in);
    	 }

    	 /**
    	  * One skip on the wrapped stream may skip fewer bytes than asked, so this loops until n
    	  * bytes are skipped or a call skips nothing; the returned count can be less than n.
    	  */
    	 public long skip(long n) throws IOException {
    	   long m = 0L;
    	   while (m < n) {
    	     long _m = in.skip(n-m);
    	     if (_m == 0L) 
    	    	 break;
    	     m += _m;
    	   }
    	   return m;
    	 }
    	}

 
	class ShowListener implements View.OnClickListener {

        final View mTarget;

        ShowListener(View target) {

            mTarget = target;

        }

        public void onClick(View v) {
        	Logger.e("INRY", "-=> ShowListener nCheckCount="+nCheckCount);
        	Logger.d("INRY", "-=> ShowListener bConnectwaitflag="+bConnectwaitflag);
			Logger.d("INRY", "-=> ShowListener bshotrunflag="+bshotrunflag); 			
			Logger.d("INRY", "-=> ShowListener bshutter="+bshutter);
			// A tap resets the tick counter, so flag 3 fires again five ticks later.
			nCheckCount=0; 			
            buttondisplay(bbuttondisplay);
        }

    }
	
	/**
	 * Runs once per timer tick and drives all timeouts by counting ticks.
	 */
	class TimerTaskRun extends TimerTask {
		public void run() {
			Logger.e("myLog", "CONFIG_ARCH_S5C7380_BCM4325");
			m_jiffies++;
			
			// Frame progress is sampled once every 10 ticks; m_prevFrameCount keeps the previous
			// sample so two equal samples mean the stream stopped advancing.
			if (!StreamURL.equals("") && m_jiffies%10 == 0) {
				m_prevFrameCount  = m_curFrameCount;
				m_curFrameCount = FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0);

				// A count of 0 or less means no frame has been decoded yet, so a stalled stream is
				// only judged after the first frame arrives.
				if (m_isFrameRefresh && m_curFrameCount > 0) {
					if (m_prevFrameCount == m_curFrameCount) {
						Logger.e("myLog", "No frame refresh! : " + String.valueOf(m_curFrameCount));
						Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
						
						try {
							Thread.sleep(10);
						} catch (Throwable t) {
							Logger.GG("TimerTaskRun Die");
						}
						
						Thread.yield();
						
						// This runs on the timer thread, which has no Looper of its own; prepare()
						// lets showDialog and the handler work here, and loop() then blocks this
						// timer thread for good, so no later tick runs on it.
						Looper.prepare();

		    			showDialog(15);
		                nDisplayFlag=10;
		                // The 500 ms delay lets the dialog appear before display flag 10 is
		                // handled.
		                mHandler.postDelayed(new XxxThread(nDisplayFlag), 500);
		                Looper.loop();
					}
				}

				Logger.d("myLog", "!!!FRAME!!! m_isFrameRefresh=" + m_isFrameRefresh + ", m_curFrameCount=" + m_curFrameCount + ", m_prevFrameCount=" + m_prevFrameCount);
			}

			if (bsurfaceflag) {
				checkbattery();		
			}
		    nCheckCount++;
		    if(bConnectwaitflag) {
		    	nWaitCount++;
		    }
		    if(!bConnect) {
		    	nConnectCount++;
		    }
		    else {
		    	nConnectCount=0;
		    }
		    // Flag 3 is posted exactly once, on the fifth tick after nCheckCount was last reset by
		    // ShowListener, and only while connected.
		    if(bConnect && nCheckCount==5) {
				Logger.GG("MESSAGE : DISPLAY_BUTTON");
		    	nDisplayFlag=3;
		    	mHandler.post(new XxxThread(nDisplayFlag));
		    	
		    	if (bOrientationState) {
		    		OrientationStateHold(false);
		    		Logger.GG("OrientationStateHold(false)");
		    		bOrientationState = false;
		    	}
		    } 
		    // After 600 ticks without a reset the task cancels itself; nReadCount of 1 shows an
		    // exit message, any other value closes the data and restores the access point
		    // directly.
		    if(nCheckCount==600 && bsurfacedisplay && bConnect) {
		    	Logger.e("myLog", "nCheckCount == EXIT_TIME && bsurfacedisplay && bConnect");
		    	
			    timetask.cancel();	    	 
			    if(nReadCount==1) {
					Logger.GG("MESSAGE : DISPLAY_EXITMSG");
			    	nDisplayFlag=11;
			    	mHandler.post(new XxxThread(nDisplayFlag));
			    }else {
			    	closedata();
			    	if(bsaveflag) {
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
											+ Environment.getExternalStorageDirectory())));
					}
					backap();
			    }
		    }
		    // Each wait, read and connect limit is met by an exact equality, so a counter that
		    // jumps past its limit never fires that branch.
		    if(nWaitCount==30 && bConnect) {
		    	Logger.e("myLog", "nWaitCount == CONNECT_WAIT && bConnect");
		    	
		    	if (timetask != null) {
		    		timetask.cancel();
		    	}

		    	if (streampro != null) {
					streampro.dismiss();
					streampro = null;
					removeDialog(14);
				}
				if (inputstream != null) {
					try {
						inputstream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
	            closedata();
				Logger.GG("MESSAGE : DISPLAY_WAITMSG");
	            nDisplayFlag=12;
	            mHandler.post(new XxxThread(nDisplayFlag));
		    } 
		    if(bTimer && nTimeCount>0) {
		    	updateTimerDisplay();
		    }
		    
		    if(nReadCount==20 && bConnect) {
		    	Logger.e("myLog", "nReadCount == DISCONNECT_TIME && bConnect");
				
		    	timetask.cancel();
				
		    	if (streampro != null) {
					streampro.dismiss();
					streampro = null;
					removeDialog(14);
				}
 				if (inputstream != null) {
					try {
						inputstream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}

		    	closedata();
				Logger.GG("MESSAGE : DISPLAY_DSCDOWNMSG");
		    	nDisplayFlag=19;
		    	mHandler.post(new XxxThread(nDisplayFlag));
		    }  
		    // Unlike the two branches above, this one does not dismiss streampro.
		    if(nConnectCount==180 && !bConnect) {
		    	Logger.e("myLog", "nConnectCount == CONNECT_TIME && !bConnect");
		    	
		    	if (timetask != null) {
		    		timetask.cancel();
		    	}
				if (inputstream != null) {
					try {
						inputstream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}

		    	closedata();
				Logger.GG("MESSAGE : DISPLAY_CLOSEMSG");
		    	nDisplayFlag=7;
				mHandler.post(new XxxThread(nDisplayFlag));
		    }
			// Flag 108 is posted on every tick that reaches this point, whatever happened above.
			nDisplayFlag=108;
	        mHandler.post(new XxxThread(nDisplayFlag));
		    
		    if (DSCdevice == null) {
				if (mSH100) {
					Logger.d("myLog", "timetask is run --- 2    " + mSH100);
					
					if (bapsett && !bVersionFail && !bClosing) {
						
						if (bForshow) {
							if (mSH100) {
								Logger.d("INRY", "runMyControlPoint 2");
								runMyControlPoint();
							}
							bapsett = false; 
						}
						else {
							// Access point states polled here: 1 disabled, 2 enabling, 3 enabled,
							// 4 failed.
							WifiApState = getWifiApState();
							
							// AP enabled
							if (WifiApState == 3) {

								if (mSH100) {
									Logger.d("INRY", "runMyControlPoint 3");
									runMyControlPoint();	
								}
								bapsett = false; 
							}
							// AP failed
							else if (WifiApState == 4) {
								// A failed access point is retried with netConfig when one exists,
								// up to 15 times, before the failure message is shown.
								if (nAPFailedCnt >= 15) {
									Logger.GG("MESSAGE : DISPLAY_AP_FAIL");
									nDisplayFlag=33;
						            mHandler.post(new XxxThread(nDisplayFlag));
						            bapsett = false; 									
								}
								else {
									if (netConfig != null) {
										setWifiApInfo(netConfig, false);
									}								
									else {
										setWifiApEnabled(true);
									}
									nAPEnablingCnt = 0;
									nAPFailedCnt++;
								}
							}			
							// AP enabling
							else if (WifiApState == 2){ 
								nAPEnablingCnt++;
								// More than 30 ticks spent enabling counts as failure and stops
								// polling by clearing bapsett.
								if (nAPEnablingCnt > 30) {
									Logger.GG("MESSAGE : DISPLAY_AP_FAIL");
									nDisplayFlag=33;
						            mHandler.post(new XxxThread(nDisplayFlag));
						            bapsett = false; 
								}
							}
							// AP disabled
							else if(WifiApState == 1) {
								nAPEnablingCnt = 0;
								setWifiApEnabled(true);
							}						
						}
					}				
				} else {

					ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
					// Info.get(0) is the foreground task; the control point is retried only while
					// this package is on top and more than 10 ticks have passed.
					List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(7);
					ComponentName topActivity = Info.get(0).topActivity;
					String topactivityname = topActivity.getPackageName().toString();
					
					Logger.d("myLog", "topactivityname : " + topactivityname + " dddd " + totalrunmycontrol);
					totalrunmycontrol++;
					
					if(topactivityname.equals("com.samsung.app") && totalrunmycontrol > 10) {
						Logger.e("myLog", "topactivityname : " + topactivityname + " dddd " + totalrunmycontrol);
						Logger.e("myLog", "waitconnectdialog : " + waitconnectdialog);
						Logger.e("myLog", "timetask is run --- 1    SH100 is   " + mSH100 + " ===== " + totalproaprun);
						if (mSH100) {
							Logger.d("INRY", "runMyControlPoint 4");
							runMyControlPoint();
						}
					}
				}
		    }

		}
   }
    
	class TimerRun extends TimerTask {
		public void run() {
			if (mSH100){
				Logger.d("INRY", "runMyControlPoint 1");
				runMyControlPoint();
			}
		}
	}
}
