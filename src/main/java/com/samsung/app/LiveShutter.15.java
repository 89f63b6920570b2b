package com.samsung.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import java.util.Date;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.UPnPStatus;

public final class LiveShutter extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {

	public static String cam_rotated_type;
	private static ImageButton flash_button;
	private static int orientation;
	private static ImageButton shutter_button;
	private static ImageButton timer_button;
	private static TimerTaskRun timetask;
	private static boolean m_isFrameRefresh = false;
	private static String FileURL = "";
	public static char cBmpRotation = 'D';
	private static boolean isButtonShow = false;
	public static int nDisplayFlag = 0;
	static Handler mHandler = new Handler();
	static int nCheckCount = 0;
	private static boolean bsurfacedisplay = true;
	static boolean bConnectwaitflag = false;
	static boolean bsaveflag = false;
	static boolean bshutter = false;
	private static boolean bclickflag = false;
	public static int screentype = 1;
	private static MyControlPoint mycontrolpoint = null;
	public static boolean bClosing = false;
	public static int nShutterDnUp = -1;
	static boolean bShotting = false;
	public static boolean bIsSaveToPhone = false;
	private String[] AFData;
	private ImageView timecount;
	private String cameratype = "ssdp:rotationD";
	private boolean bNetworkGPS = false;
	private Toast toast = null;
	private ProgressDialog pro = null;
	private ProgressDialog streampro = null;
	private boolean bTimeoutOfSaving = false;
	public int nFlashData = 1;
	public int nTimerData = 0;
	public int nTimerSelect = 0;
	public int nPhotoSizeData = 0;
	private Action MULTIAFAct = null;
	private int nWaitCount = 0;
	private int nSaveCount = 0;
	private int nTimeCount = -1;
	private boolean bTimer = false;
	private boolean bAFFAIL = false;
	private boolean btimercount = false;
	private boolean btoast = false;
	private boolean bpopupflag = false;
	private boolean bfulldisplay = false;
	private boolean bShotstate = false;
	private boolean bOrientationState = false;
	private boolean waitconnectdialog = false;

	// Handles one display/run message id posted through mHandler.
	class XxxThread extends Thread {
		public int nnDisplayFlag;

		@Override
		public void run() {
			Logger.e("myLog", "-=> nnDisplayFlag=" + String.valueOf(nnDisplayFlag));
			boolean bWaitingMessage = false;
			long estimated = 0;
			long timeout = 1000;
			long startTime = System.currentTimeMillis();


			// Only the default branch sets bWaitingMessage, so a known id runs once, while an
			// unknown id is retried every ~10 ms until the 1000 ms timeout below ends the loop.
			do {

				switch (nnDisplayFlag) 
				{
				case 2:

					displaythumbnail();
					nTimerData = 0;
					nTimerSelect = nTimerData;
					m_isFrameRefresh = true;
					
					timer_button.setImageResource(R.drawable.custom_button_timer_off);
					if(orientation == 2){
						shutter_button.setImageResource(R.drawable.shutter_nor);
					}else{
						shutter_button.setImageResource(R.drawable.shutter_nor_h);
					}
					
					break;
				case 6:
					if(isNX20AP()){
						afdisplay_15();
					}else{
						afdisplay();
					}
					break;
				case 8:
					bfulldisplay = true;
					availshotsdisplay();
					break;
				case 9:
					afgonedisplay();
					break;
				case 1:
					
					// nTimeCount drives the self-timer digit; values outside 1..10 change no
					// image, and only 1, 5, 6, 7 and 8 also clear the AF marks.
					switch (nTimeCount) {
					case 1:
						afgonedisplay();
						timecount.setImageResource(R.drawable.number_01);
						break;
					case 2:
						timecount.setImageResource(R.drawable.number_02);
						break;
					case 3:
						timecount.setImageResource(R.drawable.number_03);
						break;
					case 4:
						timecount.setImageResource(R.drawable.number_04);
						break;
					case 5:
						afgonedisplay();
						timecount.setImageResource(R.drawable.number_05);
						break;
					case 6:
						afgonedisplay();
						timecount.setImageResource(R.drawable.number_06);
						break;
					case 7:
						afgonedisplay();
						timecount.setImageResource(R.drawable.number_07);
						break;
					case 8:
						afgonedisplay();
						timecount.setImageResource(R.drawable.number_08);
						break;
					case 9:
						timecount.setImageResource(R.drawable.number_09);
						break;
					case 10:
						timecount.setImageResource(R.drawable.number_10);
						break;

					}
					
					
					Logger.d("INRY", "-=> shutterbutton(false)-6" + " nTimeCount=" + nTimeCount + ", bshutter=" + bshutter);
					// When the countdown reaches 0 with a shot pending, the decrement to -1 keeps
					// this block from firing again on a later tick; the shot then proceeds through
					// 22 (progress dialog), 24 (message) and 40 (capture).
					if ((nTimeCount == 0) && (bshutter == true)) {
						shutterbutton(false);
						timecount.setVisibility(View.GONE);
						shutter_button.setEnabled(false);
						bTimer = false;
						nTimeCount--;
						bsurfacedisplay = false;

						Logger.GG("MESSAGE : DISPLAY_STARTPRO");
						nnDisplayFlag = 22;
						mHandler.post(new XxxThread(nnDisplayFlag));
					}
					break;
				case 22:

					showDialog(14);


					afgonedisplay();
					Logger.d("INRY", "-=> timer clear");
					nTimerSelect = 0;
					nTimerData = 0;
					timer_button.setImageResource(R.drawable.custom_button_timer_off);

					Logger.GG("MESSAGE : DISPLAY_SHUTTING");
					nnDisplayFlag = 24;
					mHandler.post(new XxxThread(nnDisplayFlag));
					break;
				case 24:
					// While closing, the chain stops here so no capture is started on a page that
					// is going away.
					if (!bClosing) {

						String alt = getString(R.string.shutting);
						streampro.setMessage(alt);



						nnDisplayFlag = 40;
						mHandler.post(new XxxThread(nnDisplayFlag));
					} else {
						return;
					}
					break;

				case 10:
					// bpopupflag lets only the first of the exit/error ids (10, 11, 12, 7, 19, 45)
					// show its popup; later ones are ignored once it is set.
					if (!bpopupflag) {
						if (null != timetask) {
							timetask.cancel();
						}

						bpopupflag = true;
						closedata();

						// For screentype 1 the actual exit happens in id 44 after 500 ms, so the
						// dialog can be shown first; other screen types hand off to PlayBack
						// instead.
						if (screentype == 1) {
							bclickflag = false;
							showDialog(1);
							nnDisplayFlag = 44;
							mHandler.postDelayed(new XxxThread(nnDisplayFlag), 500);
						} else {
							mycontrolpoint.finalize();
							PlayBack.DisplayPopup();
						}
					}
					break;
				case 11:
					if (!bpopupflag) {
						bpopupflag = true;
						closedata();
						bclickflag = false;
						nnDisplayFlag = 44;
						showDialog(5);
						mHandler.postDelayed(new XxxThread(nnDisplayFlag), 500);
					}
					break;
				case 12:
					if (!bpopupflag) {
						bpopupflag = true;
						showDialog(6);
					}
					break;
				case 13:
					timecount.setVisibility(View.GONE);
					break;
				case 17:
					showDialog(10);
					break;
				case 18:
					showDialog(9);
					break;
				case 19:
					if (!bpopupflag) {
						bpopupflag = true;
						bclickflag = false;
						nnDisplayFlag = 44;
						showDialog(11);
						mHandler.postDelayed(new XxxThread(nnDisplayFlag), 500);
					}
					break;
				case 31:
					showDialog(2);
					break;
				case 5:
					showDialog(3);
					
					break;
				case 4:
					batterydisplay();
					break;
				case 7:
					if (!bpopupflag) {
						bpopupflag = true;
						showDialog(4);
					}
					break;
				case 23:
					showDialog(7);
					break;
				case 14:
					if (pro != null) {
						pro.dismiss();
						pro = null;
					}
					Logger.e("myLog", "DISPLAY_MSGSEARCH dialog");

					final CharSequence wifimsg = String.format("%s\n\n[%s] %s", getString(R.string.waitconnect),
							getString(R.string.alert_smartphone), Utils.getMacAddress(getApplicationContext()));
					pro = ProgressDialog.show(LiveShutter.this, null,
							wifimsg, true, true, progDiaCancelListener);
					pro.setMessage(wifimsg);

					// Shown as cancelable and then switched off, so only the key listener below
					// can end the wait.
					pro.setCancelable(false);

					pro.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {

							// Back on the connect-wait dialog shows dialog 15, then a worker
							// thread waits 3 s before removing the surface and closing the app.
							// Looper.loop() does not return until that looper is quit, so the
							// return true after it is reached only then.
							if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
								
								Logger.e("myLog", "waitconnect end finish");
								showDialog(15);

								Thread th = new Thread(
										new Runnable() {
											@Override
											public void run() {
												Looper.prepare();

												try {
													Thread.sleep(3 * 1000);
													
													holderremove();
													appclose();
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
										});
								th.start();

								Looper.loop();
								return true;
							}
							return false;
						}
					});
					waitconnectdialog = true;
					break;
				case 15:
					String al1 = getString(R.string.connecting);
					if (pro != null) {
						pro.setMessage(al1);
					}
					break;
				case 16:
					String al2 = getString(R.string.connected);
					if (pro != null) {
						pro.setMessage(al2);
					}
					
					isButtonShow = true;
					displayResolutionButton(nPhotoSizeData);
					break;
				case 32:
					String al3 = getString(R.string.streaming);
					if (pro != null) {
						pro.setMessage(al3);
					}
					break;
				case 27:
					String al5 = getString(R.string.streaming);
					streampro.setMessage(al5);
					nCheckCount = 0;
					bshutter = false;
					Logger.GG("MESSAGE : DISPLAY_BUTTON_SHOW");
					mHandler.post(new XxxThread(34));
					break;
				case 3:
					buttondisplay(false);
					afgonedisplay();
					break;
				case 34:
					
					buttondisplay(true);
					break;
				case 33:
					showDialog(16);
					break;
				case 42:
					GetLiveStream();
					break;
				case 43:
					Thumbnaildown();
					break;
				case 30:
					zoombardisplay();
					break;
					
				case 108:
					ZoomButtondisplay();
					break;

				case 110:
					Logger.d("INRY", "-=> Const.MsgId.DISPLAY_BUTTON_ACTIVE");
					
					bConnectwaitflag = false;					
					bshutter = false;
					shutterbutton(true);
					bfulldisplay = true;
					availshotsdisplay();
					afgonedisplay();
					shutter_button.setEnabled(true);
					bsurfacedisplay = true;
					break;

				case 21:
					if (nFlashData == 0) {
						flash_button
							.setImageResource(R.drawable.custom_button_falsh_off);
					} else if (nFlashData == 1) {
						flash_button
							.setImageResource(R.drawable.custom_button_falsh_auto);
					}

					if (nTimerSelect == 0) {
						timer_button.setImageResource(R.drawable.custom_button_timer_off);
					} else if (nTimerSelect == 1) {
						timer_button.setImageResource(R.drawable.custom_button_timer_2sec);
					} else if (nTimerSelect == 2) {
						timer_button.setImageResource(R.drawable.custom_button_timer_10sec);
					}

					displayResolutionButton(nPhotoSizeData);
					break;
				case 25:
				case 26:
					btoast = false;
					if (toast != null) {
						toast.cancel();
					}
					break;
				case 28:
					Logger.d("INRY", "-=> shutterbutton(true,false)-1 screentype=" + screentype + ", bshutter=" + bshutter);
					if (screentype == 1) {
						if (bshutter) {
							shutterbutton(false);
							if (bTimer) {
								shutter_button.setEnabled(true);
							} else {
								shutter_button.setEnabled(false);
							}
						} else {
							shutterbutton(true);
						}
					}
					break;
				case 29:
					showDialog(12);
					break;

				// nSaveCount is reset here so the next save message (id 20) starts a fresh wait
				// thread for this shot.
				case 40:
					btimercount = false;
					bShotting = true;
					stop_codec();
					cam_rotated_type = cameratype;
					nSaveCount = 0;

					// Maps the camera's reported rotation to the bitmap rotation code; any other
					// value leaves cBmpRotation as it was from the previous shot.
					if ("ssdp:rotationD".equals(cam_rotated_type)) {
						cBmpRotation = 'D';
					} else if ("ssdp:rotationL".equals(cam_rotated_type)) {
						cBmpRotation = 'L';
					} else if ("ssdp:rotationR".equals(cam_rotated_type)) {
						cBmpRotation = 'R';
					} else if ("ssdp:rotationU".equals(cam_rotated_type)) {
						cBmpRotation = 'U';
					}

					// bNetworkGPS chooses between the plain shot action and the one that attaches
					// GPS data.
					if (!bNetworkGPS) {
						Shot_DSC();
					} else {
						ShotWithGPS_DSC();
					}
					break;

				case 45:
					if (!bpopupflag) {
						Logger.d("myLog", "RUN_EXIT_BYEBYE+++++++");

						if (null != timetask) {
							timetask.cancel();
						}

						bpopupflag = true;

						closedata();

						if (screentype == 1) {
							bclickflag = false;

							Logger.GG("MESSAGE : RUN_EXIT");

							showDialog(15);
							nnDisplayFlag = 44;
							mHandler.postDelayed(new XxxThread(nnDisplayFlag), 500);
						} else {

							mycontrolpoint.finalize();
							PlayBack.DisplayPopup();
						}
					}
					break;
				case 20:
					Logger.e("INRY", "-=> DISPLAY_SAVE nSaveCount=" + nSaveCount);


					// Only the first save message after a shot starts the wait thread; repeats
					// just bump nSaveCount.
					if (nSaveCount == 0) {
						String al4 = getString(R.string.saving);
						streampro.setMessage(al4);
						
						Logger.e("INRY", "-=> DISPLAY_SAVE str=" + al4);

						bTimeoutOfSaving = false;
						
						Logger.e("INRY", "-=> DISPLAY_SAVE bTimeoutOfSaving1="
								+ bTimeoutOfSaving);
						
						
						// The wait runs off the handler's thread so the buttons (id 34) can be
						// shown while the file is still coming.
						Thread mThread = new Thread(new Runnable() {
							public void run() {
								nCheckCount = 0;
								bshutter = false;
								nnDisplayFlag = 34;
								mHandler.post(new XxxThread(nnDisplayFlag));
								
								long stime = new Date().getTime();
								
								Logger.e("INRY", "-=> DISPLAY_SAVE bTimeoutOfSaving2="
										+ bTimeoutOfSaving);
								// wait until the file URL arrives or 20 seconds have passed
								while(!bTimeoutOfSaving){
									try {
										Logger.e("INRY", "-=> DISPLAY_SAVE loop,...");
										Thread.sleep(100);										
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									Logger.e("INRY", "-=> DISPLAY_SAVE FileURL=" + FileURL);
									if(!FileURL.equals("")){
										Logger.e("INRY", "-=> DISPLAY_SAVE escape! receive=" + FileURL);
										break;
									}
									
									long etime = new Date().getTime();
									Logger.e("INRY", "-=> DISPLAY_SAVE stime="+stime +", etime="+etime+ ", diff="+(etime-stime));
									if(etime - stime > (1000 * 20)){
										Logger.e("INRY", "-=> DISPLAY_SAVE escape! delay time="+ (etime-stime));
										bTimeoutOfSaving = true;
										break;
									}
								}
								
								// Releases the orientation hold taken in id 49, whichever way the
								// wait ended.
								if (bOrientationState) {
									OrientationStateHold(false);
									Logger.GG("OrientationStateHold(false)");
									bOrientationState = false;
								}
								
								bShotstate = true;
								
								
							}
						});
						mThread.start();
					}
					nSaveCount++;

					break;
				case 44:
					// bclickflag set means a click is already taking over, so the exit is skipped.
					if (bclickflag != true) {
						// The media-mounted broadcast is sent only when something was saved, so
						// the gallery rescans storage.
						if (bsaveflag) {

							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED, Uri
											.parse("file://"
													+ Environment
													.getExternalStorageDirectory())));
						}

						Logger.d("INRY", "Const.MsgId.RUN_EXIT");
						showDialog(15);
						backap();
					}
					break;
				case 114:

					Logger.d("INRY", "Const.MsgId.CONNGUIDE_DIALOG_OPEN");
					if (Utils.getDisplayConnGuide(getApplicationContext())) {
						showDialog(22);
					} else {
						appclose();
					}
					
					break;
					
				case 46:
					Logger.e("INRY", "-=> Const.MsgId.RUN_EXIT_PAUSE_1");
					
					appclose();
					break; 

				case 47:
					Logger.e("INRY", "-=> Const.MsgId.RUN_DISPLAY_SHOT");
					afgonedisplay();
					showDialog(14);
					setmHandler(24);
					break;

				case 48:
					Logger.d("INRY", "-=> Const.MsgId.RUN_CODEC_INIT");
					
					initcodec();
					
					if (pro != null) {
						pro.dismiss();
						pro = null;
					}
					
					// Dialog 14 is removed, not just dismissed, so the next showDialog(14) creates
					// it anew.
					if ((streampro != null) && (streampro.isShowing())) {
						streampro.dismiss();
						removeDialog(14);
					}
					
					// Ids 48 and 120 both end in 111, which re-enables the shutter and, for
					// screentype 1, the surface drawing.
					nDisplayFlag = 111;
					mHandler.post(new XxxThread(nDisplayFlag));
					
					break;
					
					
				case 111:
					shutterbutton(true);
					if (screentype == 1) {
						bsurfacedisplay = true;
					}
					break;

				case 120:
					Logger.d("INRY", "-=> Const.MsgId.DISPLAY_FILE_SAVE_TO_PHONE");
					
					if ((streampro != null) && (streampro.isShowing())) {
						streampro.dismiss();
						removeDialog(14);
					}
					
					bIsSaveToPhone = false;
					nDisplayFlag = 111;
					mHandler.post(new XxxThread(nDisplayFlag));
					
					
					break;

				case 107:
					{
						Logger.e("INRY", "!!!!!     STOP_SERVICE     !!!!!");
						
						stopWifiConnector();
						runMyControlPoint();
					}
					break;
					
				// Holds orientation and runs the multi-AF action synchronously; the hold is
				// released after the save wait in id 20.
				case 49:
					{
						bConnectwaitflag = true;
						nWaitCount = 0;
						if (!bOrientationState) {
							OrientationStateHold(true);
							Logger.GG("OrientationStateHold(true)");
							bOrientationState = true;
						}
						
						if (MULTIAFAct != null) {
							// postControlAction blocks until the camera answers; on failure the
							// network-error path (id 10) is taken.
							boolean res = MULTIAFAct.postControlAction();
							if (res == true) {
								ArgumentList outArgList = MULTIAFAct.getOutputArgumentList();
								int nOutArgs = outArgList.size();
								for (int n = 0; n < nOutArgs; n++) {
									
									Argument arg = outArgList.getArgument(n);
									String Name = arg.getName();
									String Value = arg.getValue();
									
									// nShutterDnUp of -1 means no shutter press is in progress, so
									// returned AF data is ignored.
									if (nShutterDnUp != -1) {									
										if (!Name.equals("AF_MF")) {
											// AFSTATUS is split on commas into AFData for drawing;
											// a failure is drawn as a single "1x1" entry with
											// bAFFAIL set.
											if (Name.equals("AFSTATUS") && !Value.equals("AFFAIL")) {
												bAFFAIL = false;
												AFData = Value.split(",");
												Logger.GG("MESSAGE : DISPLAY_AF 1");
											
												// Waits 500 ms before posting the AF display; any
												// interruption is ignored.
												try{Thread.sleep(500);}catch (Throwable e) {}
												
												Thread.yield();
												nnDisplayFlag = 6;
												mHandler.post(new XxxThread(nnDisplayFlag));
											} else if (Name.equals("AFSTATUS") && Value.equals("AFFAIL")) {
												bAFFAIL = true;
												String Value2 = "1x1";
												AFData = Value2.split(",");
											
												Logger.GG("MESSAGE : DISPLAY_AF 2");
												
												try{Thread.sleep(500);}catch (Throwable e) {}
												
												Thread.yield();
												nnDisplayFlag = 6;
												mHandler.post(new XxxThread(nnDisplayFlag));
											}
										}
										Logger.GG("-=> MULTIAF_DSC bAFFAIL=" + bAFFAIL);
									} 
								}
								
								bConnectwaitflag = false;
								// Leaves the switch only; the outer loop still runs its 10 ms
								// pause and timeout check.
								break;
							}else{
								
								bConnectwaitflag = false;
								UPnPStatus upnp = MULTIAFAct.getStatus();
								Logger.e("myLog", "DISPLAY_NETERRORMSG"+" 7"+upnp.toString());
								
								Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
								nnDisplayFlag = 10;
								mHandler.post(new XxxThread(nnDisplayFlag));
							}
						}
					}
					break;
					
				default:
					Logger.GG("\tUNKNOWN MESSAGE (DROPPED?) = " + nnDisplayFlag);
					bWaitingMessage = true;
					break;
				}
				
				// Short pause and yield between retries of an unknown id; estimated is measured
				// from the start of run, so the 1000 ms covers all retries.
				try {Thread.sleep(10);} 
				catch (Throwable e) {long l = -1 * estimated;} 
			
				Thread.yield();
				estimated = System.currentTimeMillis() - startTime;
				if (estimated > timeout) {
					Logger.GG("\tTIMEOUT (HANDLING MESSAGE)");
					break;
				}

			} while (bWaitingMessage);
		
		}
	}

}
