package com.samsung.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * <b><br>Class Name: LiveShutter<br></b>
 */
public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener  {

    public final Context                  ctx                               = this;

    /*
     * ===============================================================================================
     * Define global variables.
     * ===============================================================================================
     */
    private static boolean                mSH100                            = false;

    static boolean                        bsaveflag                         = false;


    // ===============================================================================================
    // Define static variables.
    // ===============================================================================================
    private static boolean                bclickflag                        = false;
    public static boolean                 bClosing                          = false;
    private boolean                       bexitflag                         = false;



    private ProgressDialog                streampro                         = null;

    public Dialog                         mDialog                           = null;
    private boolean                       bStart                            = false;
    private boolean                       bbatteryexit                      = false;

    private boolean                       waitconnectdialog                 = false;

	int nCurShowDlg = -1;

	@Override
	protected Dialog onCreateDialog( 
			final int id ) {		
		// Each id picks one dialog. The framework keeps a created dialog per id and reuses it, so
		// checks such as bClosing and bStart take effect only when that id is first built. Cases
		// that fail their check fall through to the shared return of null.
		switch (id) {
			// ==================================================
			// caution msgbox
			// ==================================================
		case 1:
		// Ids 1 and 11 share one network-disconnect dialog. Either one records nCurShowDlg as 1.
		case 11:
			
			// Closes whatever dialog is open before this one takes its place.
			dismissDialog();
			
			// nCurShowDlg holds the id of the dialog on screen and goes back to -1 once its button
			// is pressed.
			nCurShowDlg = 1;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.network_disconnect)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {

									nCurShowDlg = -1;
									// bclickflag is static, so it stays set across instances of
									// this activity for as long as the process runs.
									bclickflag = true;
									// When bsaveflag is set, this broadcast asks the system to
									// rescan external storage, so saved files show up in other
									// apps before the app exits.
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_NETWORK_DISCONNECT");
									// The closing progress dialog (id 15) is shown before
									// backap(), so the user sees progress while the exit runs.
									showDialog(15);
									backap();																										

								}
							})
					.setOnKeyListener(
							new DialogInterface.OnKeyListener() {

								public boolean onKey(
										DialogInterface dialog,
										int keyCode, KeyEvent event ) {

									// Search and back are consumed only on their first press, when
									// the repeat count is 0. This keeps the dialog up until OK is
									// pressed. Repeated key events pass through to the default
									// handling.
									if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
											|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
										return true;
									}
									return false;
								}
							}).create();
			return mDialog;

		case 2:			
			
			dismissDialog();
			nCurShowDlg = 2;
			// The battery dialog is built only while the app is not already closing. Otherwise the
			// case breaks and returns null.
			if (bClosing == false) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.battery_empty)
						.setPositiveButton(R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {

										nCurShowDlg = -1;
										// bbatteryexit picks the exit path. When false, the app
										// rescans storage, shows progress, removes the holder and
										// closes. When true, it goes straight to systemExit().
										if (bbatteryexit == false) {
											if (bsaveflag) {
												sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
														Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
											}
											Logger.d("INRY", "Const.MsgId.MSGBOX_BATTERY_EMPTY");
											showDialog(15);
											
											// holderremove() runs before appclose() on every close
											// path in this method, so the holder is released
											// before the app shuts down.
											holderremove();

											/** M: Close App **/
											appclose();																																												
										} 
										else {
											systemExit();
										}
									}
								})
						.setOnKeyListener(
								new DialogInterface.OnKeyListener() {

									public boolean onKey(
											DialogInterface dialog,
											int keyCode,
											KeyEvent event ) {

										if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
												|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
											return true;
										}
										return false;
									}
								}).create();
				return mDialog;
			}
			break;
			
		case 3:
			dismissDialog();			
			nCurShowDlg = 3;
			// This storage error only informs the user. Its OK button does nothing beyond the
			// default dismiss, and the app keeps running.
			mDialog = new AlertDialog.Builder(LiveShutter.this)
			.setIcon(R.drawable.info).setTitle(R.string.msg_title)
			.setMessage(R.string.storageerror_msg)
			.setPositiveButton(R.string.alert_dialog_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton ) {
						}
					})
			.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {

					// Consume the search key
					if ((keyCode == KeyEvent.KEYCODE_SEARCH)&& event.getRepeatCount() == 0) {																			
						return true;
					}
					return false;
				}
			}).create();
			return mDialog;

	
			
		case 4:
			dismissDialog();
			
			nCurShowDlg = 4;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.dsc_notsearch)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {

									nCurShowDlg = -1;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_DSC_NOTSEARCH");
									showDialog(15);
									backap();																										

								}
							})
					.setOnKeyListener(
							new DialogInterface.OnKeyListener() {

								public boolean onKey( DialogInterface dialog,int keyCode, KeyEvent event ) {

									if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
											|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
										return true;
									}
									return false;
								}
							}).create();
			return mDialog;
			
		case 5:
			dismissDialog();			
			nCurShowDlg = 5;

			// The exit message is built only after bStart is set. Before that, id 5 yields null.
			if (bStart == true) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.exit_msg)
						.setPositiveButton(R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {

										nCurShowDlg = -1;
										bclickflag = true;
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
													Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_EXIT");
										showDialog(15);
										backap();
									}
								})
						.setOnKeyListener(
								new DialogInterface.OnKeyListener() {

									public boolean onKey(
											DialogInterface dialog,
											int keyCode,
											KeyEvent event ) {

										if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
												|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
											return true;
										}
										return false;
									}
								}).create();
				return mDialog;
			}

			break;
			
			

		case 6:
			// Unlike most cases, id 6 does not call dismissDialog() first, so it opens on top of
			// whatever dialog is already showing.
			nCurShowDlg = 6;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.wait_msg)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton ) {

									nCurShowDlg = -1;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_WAIT");
									showDialog(15);
									backap();
								}
							})
					.setOnKeyListener(
							new DialogInterface.OnKeyListener() {

								public boolean onKey(
										DialogInterface dialog,
										int keyCode,
										KeyEvent event ) {

									if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
											|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
										return true;
									}
									return false;
								}
							}).create();
			return mDialog;

		case 7: 
			
			dismissDialog();
			nCurShowDlg = 7;
			Logger.e("LiveShutter","MSGBOX_QUESTIONEXIT is running!!!");
			
			// The yes/no exit question needs the session started and no close already in progress.
			// "No" only clears nCurShowDlg and leaves the app running.
			if (bClosing == false && bStart == true) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.question)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.exit_question)
						.setPositiveButton(R.string.alert_dialog_yes,
						
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, 
												int whichButton ) {
											
											nCurShowDlg = -1;											
											if (bsaveflag) {
												sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
											}
											Logger.d("INRY", "Const.MsgId.MSGBOX_QUESTIONEXIT");
											showDialog(15);											
											holderremove();
											appclose();
										}
									})
						.setNegativeButton(R.string.alert_dialog_no,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, 
											int whichButton ) {
										nCurShowDlg = -1;																														
									}
								}		
		
						).create();
				return mDialog;
			}
			break;			
					
			
				

		case 8:
			dismissDialog();
			nCurShowDlg = 8;
			if (bClosing == false) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.notservice_msg)
						.setPositiveButton(R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {

										nCurShowDlg = -1;
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_NOTSERVICEVERSION");
										showDialog(15);										
										holderremove();
										appclose();
										

									}
								})
						.setOnKeyListener(
								new DialogInterface.OnKeyListener() {

									public boolean onKey(
											DialogInterface dialog,
											int keyCode,
											KeyEvent event ) {

										if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
												|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
											return true;
										}
										return false;
									}
								}).create();
				return mDialog;
			}
			break;
			

		case 9:
			dismissDialog();
			nCurShowDlg = 9;
			if (bClosing == false && bStart == true) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.msg_title)
						.setMessage(R.string.memoryfull_msg)
						.setPositiveButton(
								R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {																												
										// bClosing is checked again at click time, because a close
										// may have begun after the dialog was built.
										if (bClosing == false) {
											nCurShowDlg = -1;
											// OK closes the app only when bexitflag is set.
											// Otherwise it just dismisses the dialog.
											if (bexitflag == true) {																						
												if (bsaveflag) {
													sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
												}
												Logger.d("INRY", "Const.MsgId.MSGBOX_MEMORYFULL");
												showDialog(15);										
												holderremove();
												appclose();											
											}
										}
									}
								}).create();
				return mDialog;
			}
			break;

		case 10:			
			// Like id 6, id 10 skips dismissDialog(), so any dialog already open stays up beneath
			// this one.
			nCurShowDlg = 10;
			if (bClosing == false && bStart == true) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.codecfail_msg)
						.setPositiveButton(R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {
										nCurShowDlg = -1;
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_CODECFAIL");
										showDialog(15);										
										holderremove();										
										appclose();									
									}
								})
						.setOnKeyListener(
								new DialogInterface.OnKeyListener() {

									public boolean onKey(
											DialogInterface dialog,
											int keyCode,
											KeyEvent event ) {

										if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
												|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
											return true;
										}
										return false;
									}
								}).create();
				return mDialog;
			}
			break;

		case 12:
			// nCurShowDlg is set to 12 even when the check below fails and null is returned.
			nCurShowDlg = 12;
			if (bClosing == false && bStart == true) {
				// Not kept in mDialog
				return new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.msg_title)
						.setMessage(R.string.memoryerror_msg)
						.setPositiveButton(
							R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton ) {
									nCurShowDlg = -1;
									// As with id 9, the app closes only when bexitflag is set.
									if (bexitflag == true) {										
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_MEMORYFULLERROR");
										showDialog(15);													
										
										holderremove();
										appclose();
									}
								}
							}).create();
			}
			break;
			
			
		case 13:
			dismissDialog();
			nCurShowDlg = 13;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.apsettingfail)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {
									nCurShowDlg = -1;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY","Const.MsgId.MSGBOX_APSETTINGFAIL");
									showDialog(15);
									// Id 13 returns through backap(). Id 16 below shows the same
									// message but closes through holderremove() and appclose().
									backap();
								}
							})
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {

							if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
											|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
								return true;
							}
							return false;
						}
					})
					.create();
			return mDialog;
			

		case 14:
			// The shutdown spinner shows only during an active session that is not already
			// closing.
			if (bClosing == false && bStart == true) {
				CharSequence str = this.getString(R.string.shutting);
				streampro = new ProgressDialog(LiveShutter.this);
				streampro.setMessage(str);
				streampro.setIndeterminate(true);
				streampro.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 원형
				// A non-cancelable spinner cannot be dismissed by back or by touching outside it.
				streampro.setCancelable(false);
				streampro.setOnKeyListener(new DialogInterface.OnKeyListener() {

					public boolean onKey( DialogInterface dialogInterface, int i,
							KeyEvent keyEvent ) {
						// Unlike the alert dialogs, this listener ignores the repeat count and
						// swallows every search event.
						int keyCode = keyEvent.getKeyCode();
						if (keyCode == KeyEvent.KEYCODE_SEARCH)
							return true;
						return false;
					}
				});
				return streampro;
			}
			break;
		// ============================================================================================

		// ============================================================================================
		// OSD Display Progress Dialog 
		// ============================================================================================
		case 15:
			Logger.e( "INRY",
					"-=> Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT_1" );
			// Id 15 is the "closing" spinner that the exit paths call. It has no state check, so
			// it can always be built. It is stored in streampro, not mDialog.
			dismissDialog();
			CharSequence str1 = this.getString(R.string.appclose);
			streampro = new ProgressDialog(LiveShutter.this);
			streampro.setMessage(str1);
			streampro.setIndeterminate(true);
			streampro.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 원형
			streampro.setCancelable(false);
			streampro.setOnKeyListener(new DialogInterface.OnKeyListener() {

					public boolean onKey( DialogInterface dialogInterface, int i,KeyEvent keyEvent ) {

						int keyCode = keyEvent.getKeyCode();
						if (keyCode == KeyEvent.KEYCODE_SEARCH)
							return true;
						return false;
					}
			});
			return streampro;

	
		case 16:
			dismissDialog();			
			nCurShowDlg = 16;
			if (bClosing == false) {
				mDialog = new AlertDialog.Builder(LiveShutter.this)
						.setIcon(R.drawable.info)
						.setTitle(R.string.exit_title)
						.setMessage(R.string.apsettingfail)
						.setPositiveButton(R.string.alert_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton ) {

										nCurShowDlg = -1;
										// Sets bclickflag like ids 1 and 5, which the other
										// app-close paths do not.
										bclickflag = true;
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("myLog", "exit 66");
										showDialog(15);
										
										holderremove();
										appclose();										
										
									}
								})
						.setOnKeyListener(
								new DialogInterface.OnKeyListener() {

									public boolean onKey(
											DialogInterface dialog,
											int keyCode,
											KeyEvent event ) {

										if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
												|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
											return true;
										}
										return false;
									}
								}).create();
				return mDialog;
			}
			break;

		// First Choice Dialog
		case 17:
			dismissDialog();			
			// Asks which camera is in use. The choice is stored in the static mSH100 before
			// DoCheckAPMode() runs, so that method can read it.
			mDialog = new AlertDialog.Builder(LiveShutter.this).setIcon(R.drawable.info).setTitle(R.string.title_notice1).setMessage(R.string.msg_select_camera)			
					.setPositiveButton("SH100",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which ) {
							mSH100 = true;
							DoCheckAPMode();
						}
					})
					.setNegativeButton( R.string.btn_others,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which ) {
							mSH100 = false;
							DoCheckAPMode();
						}
					})

					.setOnKeyListener( new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event ) {
							switch (keyCode) {
							case KeyEvent.KEYCODE_BACK:
								// Back finishes the activity and returns false, so the dialog's
								// default back handling also runs.
								finishSafe(ctx);
								return false;
							case KeyEvent.KEYCODE_SEARCH:
								return true;

							default:
								return false;
							}
						}
					}).create();
			
			return mDialog;

		case 18:
			return getCustomDialog();

		case 22:
			dismissDialog();
			
		    LayoutInflater inflater_conn = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with a root from findViewById(R.id.layout_root). If the
			// activity's own layout has no such view, that root is null.
			View layout_conn = inflater_conn.inflate(R.layout.custom_dialog3, (ViewGroup)findViewById(R.id.layout_root));
			
			final CheckBox checkbox_conn = (CheckBox)layout_conn.findViewById(R.id.noticecheckbox);
			// The "don't show again" checkbox is hidden, so the user cannot tick it here. The
			// listener and the isChecked() test below act only if something else sets it.
			checkbox_conn.setVisibility(View.GONE);
			
			checkbox_conn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					checkbox_conn.setChecked(isChecked);					
				}     
			});

			TextView st_conn = (TextView)layout_conn.findViewById(R.id.infotext2);
			st_conn.setText(R.string.alert_conn_guide);
			
			AlertDialog.Builder builder_conn= new AlertDialog.Builder(this);
			builder_conn.setTitle("");
			builder_conn.setView(layout_conn);
			builder_conn.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(checkbox_conn.isChecked()) {
							Logger.e("myLog", "notice is checked");
							// A ticked box turns off the connection guide for later launches
							// through Utils.
							Utils.setDisplayConnGuide(getApplicationContext(),false);
						}						
						
						// OK always closes the app after this notice, whether or not the box is
						// ticked.
						appclose();
					}
				}
			);
			
			builder_conn.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {

					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:		
							finishSafe(ctx);
							return false;
						case KeyEvent.KEYCODE_SEARCH:
							return true;						
					}
					return false;
				}
			});	
			
			return builder_conn.create();	
			
		case 20:
			dismissDialog();
			// Not cancelable, so the only way out is OK, which opens the Wi-Fi connector.
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.alert_info)
					.setMessage(R.string.alert_needs_wifi_setting_live)
					.setCancelable(false)					
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startWifiConnector();
						}
					})					
					.create();
			return mDialog;	
		case 21:
			dismissDialog();
			// Same message as id 20, but OK finishes the activity instead of opening Wi-Fi
			// settings.
			mDialog = new AlertDialog.Builder(LiveShutter.this)
				.setIcon(R.drawable.info)
				.setTitle(R.string.alert_info)
				.setMessage(R.string.alert_needs_wifi_setting_live)
				.setCancelable(false)
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finishSafe(ctx);
					}
				})
				.create();
			return mDialog;

		case 23:
			dismissDialog();			
			mDialog = new AlertDialog.Builder(LiveShutter.this)		 
				 .setMessage(R.string.msg_detected_samsung_smart_camera)
				 .setCancelable(false)
				 .setPositiveButton(R.string.alert_dialog_ok,
						 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
						 // This calls finish() directly rather than finishSafe(ctx), as ids 17, 21
						 // and 22 do.
						 finish();
					 }
				 })
				 .create();
			return mDialog;
		
		// Waiting for the smartphone connection; the back key closes the app after a delay
		case 24:
			dismissDialog();
			String strDialogMsg;
			
			Logger.d("myLog", "Start MSEARCH");						
			// Builds the wait text from the waiting message, the smartphone label and this
			// device's MAC address. For example: "<waitconnect>\n\n[<alert_smartphone>] <mac>".
			strDialogMsg = String.format("%s\n\n[%s] %s",						
						this.getString(R.string.waitconnect),
						this.getString(R.string.alert_smartphone),
						Utils.getMacAddress(getApplicationContext()));

			final CharSequence str_conn = strDialogMsg;
			streampro = new ProgressDialog(LiveShutter.this);
			streampro.setMessage(str_conn);
												
			streampro.setIndeterminate(true);
			streampro.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 원형
			streampro.setCancelable(false);
			streampro.setOnKeyListener(new DialogInterface.OnKeyListener() {

				public boolean onKey( DialogInterface dialogInterface, int i,KeyEvent keyEvent ) {					
					
					int keyCode = keyEvent.getKeyCode();

					// Back is the only way out of this non-cancelable spinner. It starts a delayed
					// close and consumes the key.
					if (keyCode == KeyEvent.KEYCODE_BACK) {											
						
						// waitconnectdialog stays true from creation until back is pressed here.
						waitconnectdialog = false;
						Logger.e("myLog", "waitconnect end finish");
						showDialog(15);
						
						
						new Thread(new Runnable() {																																						
									public void run() {
										
										Looper.prepare();
										try {											
											// The worker waits 3000 ms, which gives the id 15
											// spinner time to appear before holderremove() and
											// appclose() run on this thread.
											Thread.sleep(3000);				

											holderremove();
											appclose();																								
							                
										} catch (InterruptedException e1) {
									
							                e1.printStackTrace();
							                
										}
										
									}
								}).start();
							Looper.loop();
							
						return true;
					}
					return false;
				}
			});
											
			// The flag is set when the dialog is built. Because the framework reuses dialogs per
			// id, it is not set again when the same dialog is shown a second time.
			waitconnectdialog = true;

			return streampro;

	
		// Unsupported camera: offers a link to the store
		case 25:
			
			Logger.d("myLog", "Const.MsgBoxId.MSGBOX_UNSUPPORTED_CAMERA");
			LayoutInflater inflater_ua = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			
			View layout_ua = inflater_ua.inflate(R.layout.rvf_dialog_unsupported_camera, (ViewGroup)findViewById(R.id.layout_root));
						
			Button playstore = (Button)layout_ua.findViewById(R.id.rvf_link_playstore_samsung_smart_camera);
			playstore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the store page through a market: URI. This requires an app on the
					// device that handles that scheme.
					Uri uri = Uri.parse("market://details?id=com.samsungimaging.connectionmanager");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
			
			AlertDialog.Builder builder_ua= new AlertDialog.Builder(this);			
			builder_ua.setView(layout_ua);
			builder_ua.setPositiveButton(R.string.rvf_close, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Close runs appclose() without the holderremove() step used on the other
						// exit paths.
						appclose();
					}
				}
			);			

			builder_ua.setOnKeyListener( new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog,
						int keyCode, KeyEvent event ) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_SEARCH:
							return true;
						case KeyEvent.KEYCODE_BACK:
							System.exit(1);
						default:
							return false;
					}
				}
			});

			return builder_ua.create();

		// Unknown ids, and any case whose state check failed, reach the null return below.
		default:
			break;
		}

		return null;

	}	 
	 


}
