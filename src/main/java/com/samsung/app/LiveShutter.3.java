package com.samsung.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;

/**
 * This is the live-view shooting screen. Most of its state is static, so it is shared with
 * XxxThread messages and background threads, and it persists across instances of the activity.
 */
public final class LiveShutter extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener, View.OnLongClickListener {
    private static boolean bKeyFlag = false;

    public static int nDisplayFlag = 0;
    static Handler mHandler = new Handler();

    static int nCheckCount = 0;

    private static int orientation;

    public static Bitmap bmImg = null;

    // UI Resources
    private static ImageButton flash_button;
    private static ImageButton timer_button;
    private static ImageButton photosize_button;
    private static ImageButton shutter_button;

    private static ImageView playback_button;
    private FrameLayout back_layout;
    private static ImageButton zoomin_button;
    private static ImageButton zoomout_button;
    private ImageView memoryfull;
    private TextView textmemory;
    private ImageView thumbnail;
    private ImageView timecount;

    private Toast toast = null;

    // Camera UI Data
    public int nFlashData = 1;
    public int nTimerData = 0;
    public int nPhotoSizeData = 0;

    private int ZoomInfoMax = 0;
    private int ZoomCount = 0;

    private int nZoomGap = 0;
    private int nAFGap = 0;

    private long clecktime = 0;
    private long zoomtime = 0;
    private long shotcanceltime = 0;

    /**
     * The self-timer countdown index. -1 means no countdown is running.
     */
    private int nTimeCount = -1;

    private boolean bStart = false;
    private boolean bTimer = false;
    private boolean bAFFAIL = false;
    private boolean btimercount = false;
    private boolean btoast = false;
    private boolean bbackflag = false;
    private boolean bshotrunflag = false;

    private boolean bfulldisplay = false;
    private boolean btoastflag = false;
    private boolean bShotstate = false;

    private boolean bOrientationState = false;

    private static boolean isStartShutter = false;
    private static boolean bsurfacedisplay = true;
    public static boolean bbuttondisplay = false;
    private static boolean bsurfaceflag = false;
    static boolean bConnectwaitflag = false;
    static boolean bshutter = false;
    /**
     * Shutter press state: -1 means idle or cancelled, 0 means pressed, and 1 means released.
     */
    public static int nShutterDnUp = -1;

    private static Context Appcontext;

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        if (!bStart) {
            bStart = true;
        }
        initLayout();
        displaybatterylevel();

        // bsurfaceflag records that a surface now exists. It is set after the layout is
        // initialised, so code that checks it can rely on the views being present.
        bsurfaceflag = true;

        Logger.d("GG", "TRUE : bsurfaceflag=" + bsurfaceflag);

        Logger.d("INRY", "-=> shutterbutton(false)-2 bStart=" + bStart);

        if (!bStart) {
            shutterbutton(false);
            shutter_button.setEnabled(false);
        }

        // With no stored bitmap, the playback views stay hidden until the first shutter press.
        // With a bitmap, the last shot's thumbnail is shown again.
        if (bmImg == null) {
            if (!isStartShutter) {
                playback_button.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
                back_layout.setVisibility(View.GONE);
            }
        } else {
            displaythumbnail();
        }

        // The memory-full indicator is hidden each time the surface is created, and bfulldisplay
        // records that it is not shown.
        memoryfull.setVisibility(View.GONE);
        textmemory.setVisibility(View.GONE);
        bfulldisplay = false;

        availshotsdisplay();
        afgonedisplay();

        // The countdown view stays visible only while a self-timer count is running.
        if (!btimercount) {
            timecount.setVisibility(View.GONE);
        }

        batterydisplay();
        zoombardisplay();

        if (bStart) {
            // This resets the auto-hide counter. Every touch handler also zeroes nCheckCount,
            // which keeps the buttons visible while the user interacts.
            bbuttondisplay = false;
            nCheckCount = 0;
            buttondisplay(true);
        }

        // FlashMode
        if (nFlashData == 0) {
            flash_button.setImageResource(R.drawable.custom_button_falsh_off);
        } else if (nFlashData == 1) {
            flash_button.setImageResource(R.drawable.custom_button_falsh_auto);
        }

        // SelfTimer
        if (nTimerData == 0) {
            timer_button.setImageResource(R.drawable.custom_button_timer_off);
        } else if (nTimerData == 1) {
            timer_button.setImageResource(R.drawable.custom_button_timer_2sec);
        } else if (nTimerData == 2) {
            timer_button.setImageResource(R.drawable.custom_button_timer_10sec);
        }

        // PhotoSize
        displayResolutionButton(nPhotoSizeData);

        // Shutter
        Logger.d("INRY", "-=> shutterbutton(false)-3");
        // The shutter image is reset to its disabled look first. It is re-enabled at the end only
        // when no shot is pending and the activity is not returning from another screen.
        shutterbutton(false);

        Logger.d("INRY", "-=> shutterbutton(false)-4 bshutter=" + bshutter);
        // While a shot is pending, the shutter stays disabled unless the self-timer is running.
        // That keeps it enabled so a second press can cancel the countdown (see line 405).
        if (bshutter) {
            shutterbutton(false);
            if (bTimer) {
                shutter_button.setEnabled(true);
            } else {
                shutter_button.setEnabled(false);
            }
        }

        Logger.d("INRY", "-=> shutterbutton(true)-1 bbackflag=" + bbackflag + ", bshutter="
                + bshutter);

        // After returning from another screen, the button display is restored through the
        // DISPLAY_BUTTONTRUE message instead of re-enabling the shutter directly, and bbackflag is
        // consumed so that this happens once.
        if (bbackflag) {
            bsurfacedisplay = true;
            bbackflag = false;
            Logger.GG("MESSAGE : DISPLAY_BUTTONTRUE");
            nDisplayFlag = 28;
            mHandler.post(new XxxThread(nDisplayFlag));
        } else if (!bshutter) {
            shutterbutton(true);
        }

        flash_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (nFlashData == 0) {
                            flash_button.setImageResource(R.drawable.flash_off_tou);
                        } else if (nFlashData == 1) {
                            flash_button.setImageResource(R.drawable.flash_auto_tou);
                        }
                        nCheckCount = 0;
                        buttondisplay(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (nFlashData == 0) {
                            flash_button.setImageResource(R.drawable.flash_off_nor);
                        } else if (nFlashData == 1) {
                            flash_button.setImageResource(R.drawable.flash_auto_nor);
                        }
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        // Taps are ignored unless bKeyFlag is set. The pressed and normal images
                        // still change regardless.
                        if (bKeyFlag) {
                            // The dialog opens only if more than 500 ms have passed since the last
                            // accepted tap on any of the flash, timer or photo-size buttons,
                            // because all three share clecktime. A tap inside the window still
                            // resets the stamp, so quick repeated taps keep pushing the window
                            // forward.
                            if (ctime - clecktime > 500) {
                                clecktime = ctime;
                                DialogFlashSelectOption();
                            } else {
                                clecktime = ctime;
                            }
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        timer_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (nTimerData == 0) {
                            timer_button.setImageResource(R.drawable.timer_off_tou);
                        } else if (nTimerData == 1) {
                            timer_button.setImageResource(R.drawable.timer_2sec_tou);
                        } else if (nTimerData == 2) {
                            timer_button.setImageResource(R.drawable.timer_10sec_tou);
                        }
                        nCheckCount = 0;
                        buttondisplay(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (nTimerData == 0) {
                            timer_button.setImageResource(R.drawable.timer_off_nor);
                        } else if (nTimerData == 1) {
                            timer_button.setImageResource(R.drawable.timer_2sec_nor);
                        } else if (nTimerData == 2) {
                            timer_button.setImageResource(R.drawable.timer_10sec_nor);
                        }
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        if (bKeyFlag) {
                            if (ctime - clecktime > 500) {
                                clecktime = ctime;
                                DialogTimerSelectOption();
                            } else {
                                clecktime = ctime;
                            }
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        photosize_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        displayResolutionButton(nPhotoSizeData, true);
                        nCheckCount = 0;
                        buttondisplay(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        displayResolutionButton(nPhotoSizeData, false);
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        if (bKeyFlag) {
                            if (ctime - clecktime > 500) {
                                clecktime = ctime;
                                DialogPhotosizeSelectOption();
                            } else {
                                clecktime = ctime;
                            }
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        shutter_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, final MotionEvent m) {
                boolean result = true;

                int intCurrentX = (int) m.getX();
                int intCurrentY = (int) m.getY();

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.d("INRY", "-=> shutter_button ACTION_DOWN");
                        long ctime = System.currentTimeMillis();
                        Logger.d("INRY", "-=> shutter_button ctime=" + ctime + ", shotcanceltime="
                                + shotcanceltime
                                + ", ctime-shotcanceltime=" + (ctime - shotcanceltime)
                                + ", nAFGap=" + nAFGap);
                        Logger.d("INRY", "-=> shutter_button bConnectwaitflag=" + bConnectwaitflag);
                        Logger.d("INRY", "-=> shutter_button bshotrunflag=" + bshotrunflag);
                        Logger.d("INRY", "-=> shutter_button bshutter=" + bshutter);
                        // A press is accepted only when more than nAFGap ms have passed since the
                        // last accepted press. With nAFGap at 500, a press 300 ms after the
                        // previous one only redraws the normal image and clears bshotrunflag, so
                        // the release that follows takes no shot.
                        if (ctime - shotcanceltime > nAFGap) {
                            if (!bConnectwaitflag) {
                                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    shutter_button.setImageResource(R.drawable.shutter_tou);
                                } else {
                                    shutter_button.setImageResource(R.drawable.shutter_tou_h);
                                }
                                nCheckCount = 0;
                                buttondisplay(true);

                                // A new shot is requested only when none is in progress.
                                // nShutterDnUp becomes 0 on press, 1 on release, and -1 when the
                                // release is cancelled. shotcanceltime is stamped here and feeds
                                // the nAFGap check at line 323.
                                if (!bshutter) {
                                    bshotrunflag = true;
                                    nShutterDnUp = 0;
                                    shotcanceltime = System.currentTimeMillis();
                                    mHandler.post(new XxxThread(49));
                                }
                            } else {
                                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    shutter_button.setImageResource(R.drawable.shutter_nor);
                                } else {
                                    shutter_button.setImageResource(R.drawable.shutter_nor_h);
                                }
                                bshotrunflag = false;
                            }
                        } else {
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                shutter_button.setImageResource(R.drawable.shutter_nor);
                            } else {
                                shutter_button.setImageResource(R.drawable.shutter_nor_h);
                            }
                            bshotrunflag = false;
                        }
                        // This is set on the first shutter press and never cleared here. Once it
                        // is set, later surface creations with no bitmap leave the playback and
                        // thumbnail views as they were.
                        if (!isStartShutter) {
                            isStartShutter = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Logger.d("INRY", "-=> shutter_button1 ACTION_UP orientation=" + orientation);
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            shutter_button.setImageResource(R.drawable.shutter_nor);
                        } else {
                            shutter_button.setImageResource(R.drawable.shutter_nor_h);
                        }
                        Logger.d("INRY", "-=> shutter_button2 ACTION_UP orientation=" + orientation);
                        nShutterDnUp = 1;
                        nCheckCount = 0;
                        buttondisplay(true);
                        Logger.d("INRY", "-=> shutter_button3 ACTION_UP bshutter=" + bshutter
                                + ", bshotrunflag="
                                + bshotrunflag);
                        // The AF-done message goes out only for a press that actually started a
                        // shot and only while no shot is running.
                        if (!bshutter && bshotrunflag) {
                            Logger.GG("MESSAGE : DISPLAY_AFDONE");
                            nDisplayFlag = 9;
                            mHandler.post(new XxxThread(nDisplayFlag));
                        }

                        Logger.d("INRY", "-=> shutter_button4 ACTION_UP touchX="
                                + intCurrentX + ", touchY=" + intCurrentY);
                        // Touch coordinates are relative to the button. A negative X or Y means
                        // the finger ended outside it to the left or top, which is handled by the
                        // else branch at line 492. A value beyond the width or height means it
                        // ended outside to the right or bottom, which is handled just below. In
                        // both cases nShutterDnUp goes back to -1 and the self-timer action is
                        // released.
                        if (intCurrentX >= 0 && intCurrentY >= 0) {
                            Logger.d("INRY", "-=> shutter_button5 ACTION_UP orientation="
                                    + orientation);
                            int innerWidth = shutter_button.getWidth();
                            int innerHeight = shutter_button.getHeight();
                            // Releasing outside the button cancels the shot
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (intCurrentX > innerWidth || intCurrentY > innerHeight) {
                                    nShutterDnUp = -1;
                                    ReleaseSelfTimerAct_DSC();
                                    break;
                                }
                            } else {
                                if (intCurrentX > innerWidth || intCurrentY > innerHeight) {
                                    nShutterDnUp = -1;
                                    ReleaseSelfTimerAct_DSC();
                                    break;
                                }
                            }

                            Logger.d("INRY", "-=> shutter_button6 ACTION_UP orientation="
                                    + orientation);
                            Logger.d("INRY", "-=> shutterbutton(true)-2 bTimer=" + bTimer
                                    + ", bshutter=" + bshutter);
                            // A second release while a self-timer shot is counting down cancels
                            // it. The countdown index goes back to -1, the count view is hidden,
                            // the shutter is re-enabled and the AF overlay is cleared before the
                            // timer action is released.
                            if (bshutter && bTimer) {
                                nTimeCount = -1;
                                bTimer = false;
                                shutterbutton(true);
                                timecount.setVisibility(View.GONE);
                                bshutter = false;
                                bshotrunflag = false;
                                afgonedisplay();
                                ReleaseSelfTimerAct_DSC();
                                break;
                            }

                            Logger.d("INRY", "-=> shutter_button7 ACTION_UP orientation="
                                    + orientation);
                            Logger.d("INRY", "-=> shutterbutton(false)-5 bshotrunflag="
                                    + bshotrunflag);

                            // bshotrunflag is set only by an accepted press (line 334), so a
                            // release without one takes no shot. bshutter is set before the mode
                            // switch so that other handlers, such as back_layout, ignore touches
                            // while the shot runs.
                            if (bshotrunflag) {
                                bshutter = true;
                                shutterbutton(false);
                                // nTimerData selects the mode: 0 shoots at once, and 1 or 2 (2 s
                                // or 10 s per the button images) start the countdown through
                                // timerdisplay(). Any other value leaves bshutter set and takes no
                                // shot.
                                switch (nTimerData) {
                                    case 0:
                                        shutter_button.setEnabled(false);
                                        // The shutter is disabled, and bsurfacedisplay is cleared
                                        // before the worker starts, so the surface is not redrawn
                                        // as idle while the shot is pending.
                                        bsurfacedisplay = false;
                                        Logger.d("INRY",
                                                "-=> shutter_button8 ACTION_UP orientation="
                                                        + orientation);
                                        // Waits for the connection to be free before taking the shot
                                        new Thread(new Runnable() {
                                            public void run() {
                                                Logger.d("INRY",
                                                        "-=> shutter_button9 ACTION_UP orientation="
                                                                + orientation);
                                                // This polls every 500 ms on a worker thread, so the
                                                // UI thread never blocks while bConnectwaitflag
                                                // stays set. The loop has no timeout, and the shot
                                                // waits for as long as the flag holds.
                                                while (bConnectwaitflag) {
                                                    Logger.e("INRY", "-=> shutter_press UP ,bConnectwaitflag=" + bConnectwaitflag);
                                                    try {
                                                        Thread.sleep(500);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // The flag is cleared only after the wait ends.
                                                // Until then a new press cannot queue a second shot,
                                                // because line 373 and line 422 both depend on it.
                                                bshotrunflag = false;
                                                Logger.d("INRY",
                                                        "-=> shutter_button10 ACTION_UP orientation="
                                                                + orientation);
                                                Logger.d("INRY",
                                                        "-=> shutter_button10 ACTION_UP bAFFAIL="
                                                                + bAFFAIL + ", isNX20AP="
                                                                + isNX20AP());

                                                // After a failed AF, the orientation hold is dropped
                                                // first, so the screen can rotate again whichever
                                                // branch follows.
                                                if (bAFFAIL) {
                                                    OrientationStateHold(false);
                                                    bOrientationState = false;
                                                    Logger.GG("OrientationStateHold(false)");
                                                }

                                                // When AF has failed on the isNX20AP path, the shot
                                                // is abandoned, the timer action is released and the
                                                // buttons are re-enabled (DISPLAY_BUTTON_ACTIVE)
                                                // instead of posting the shot message.
                                                // bOrientationState was already cleared at line 457
                                                // whenever bAFFAIL is set, so the inner block does
                                                // nothing in that case.
                                                if (bAFFAIL && isNX20AP()) {
                                                    ReleaseSelfTimerAct_DSC();
                                                    Logger.e(
                                                            "INRY",
                                                            "-=> shutter_button10 ReleaseSelfTimerAct_DSC DISPLAY_BUTTON_ACTIVE");
                                                    Logger.GG("MESSAGE : DISPLAY_BUTTON_ACTIVE");
                                                    nDisplayFlag = 110;
                                                    // The display work is posted to mHandler so that
                                                    // views are touched on the thread that owns the
                                                    // handler, not on this worker thread.
                                                    mHandler.post(new XxxThread(nDisplayFlag));
                                                    if (bOrientationState) {
                                                        OrientationStateHold(false);
                                                        Logger.GG("OrientationStateHold(false)");
                                                        bOrientationState = false;
                                                    }
                                                } else {
                                                    Logger.d("INRY",
                                                            "-=> shutter_button11 ACTION_UP orientation="
                                                                    + orientation);
                                                    Logger.GG("MESSAGE : RUN_DISPLAY_SHOT");
                                                    nDisplayFlag = 47;
                                                    mHandler.post(new XxxThread(nDisplayFlag));
                                                }
                                            }
                                        }).start();
                                        break;

                                    case 1:
                                    case 2:
                                        timerdisplay();
                                        break;
                                }
                            }
                        } else {
                            nShutterDnUp = -1;
                            ReleaseSelfTimerAct_DSC();
                            break;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }

                return result;
            }
        });

        back_layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                // While a shot is in progress, all touches on the background are consumed and
                // ignored.
                if (bshutter) {
                    return true;
                }

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nCheckCount = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        nCheckCount = 0;

                        // A release on the background shows the loading display only while
                        // bShotstate is set.
                        if (bShotstate) {
                            loadingdisplay();
                        }

                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        zoomout_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        // Zoom steps are limited to one per nZoomGap ms, with zoomtime shared by
                        // zoom in and zoom out. The redraw of the button is posted 2 ms before the
                        // gap ends. For example, with nZoomGap at 300 it is posted after 298 ms,
                        // so it runs before the next step is allowed.
                        if (ctime - zoomtime > nZoomGap) {
                            zoomout_button.setImageResource(R.drawable.zoom_out_tou);
                            // ZoomCount 0 is the widest step, so zoom out is skipped there.
                            if (ZoomCount != 0 && bKeyFlag) {
                                btoast = false;
                                Logger.GG("MESSAGE : DISPLAY_ZOOMOUTBUTTON");
                                nDisplayFlag = 25;
                                mHandler.postDelayed(new XxxThread(nDisplayFlag), nZoomGap - 2);
                                zoomtime = ctime;
                                ZoomOUT_DSC();
                            }
                        } else {
                            if (ZoomCount != 0 && bKeyFlag) {
                                zoomout_button.setImageResource(R.drawable.zoom_out_nor);
                            } else {
                                if (ZoomCount == 0) {
                                    zoomout_button.setImageResource(R.drawable.zoom_out_tou);
                                }
                            }
                            nCheckCount = 0;
                            buttondisplay(true);
                            // A rejected zoom press shows the zoom toast once. btoast stays true
                            // until the next accepted step clears it. The single Toast instance is
                            // created lazily and reused. Its offset is 43 dp from the bottom in
                            // landscape and 150 dp otherwise.
                            if (btoastflag) {
                                if (toast == null) {
                                    CharSequence text = getString(R.string.zoom);
                                    toast = Toast.makeText(Appcontext, text, Toast.LENGTH_SHORT);
                                }
                                if (!btoast) {
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        toast.setGravity(Gravity.BOTTOM
                                                | Gravity.CENTER_HORIZONTAL, 0,
                                                convertDipToPx(Appcontext, 43));
                                    } else {
                                        toast.setGravity(Gravity.BOTTOM
                                                | Gravity.CENTER_HORIZONTAL, 0,
                                                convertDipToPx(Appcontext, 150));
                                    }
                                    btoast = true;
                                    toast.show();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        zoomout_button.setImageResource(R.drawable.zoom_out_nor);
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        zoomin_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        if (ctime - zoomtime > nZoomGap) {
                            zoomin_button.setImageResource(R.drawable.zoom_in_tou);
                            // ZoomCount runs from 0 to ZoomInfoMax - 1. At the top step, zoom in
                            // is skipped.
                            if (ZoomCount != ZoomInfoMax - 1 && bKeyFlag) {
                                btoast = false;
                                Logger.GG("MESSAGE : DISPLAY_ZOOMINBUTTON");
                                nDisplayFlag = 26;
                                mHandler.postDelayed(new XxxThread(nDisplayFlag), nZoomGap - 2);
                                zoomtime = ctime;
                                ZoomIN_DSC();
                            }
                        } else {
                            if (ZoomCount != 0 && bKeyFlag) {
                                zoomin_button.setImageResource(R.drawable.zoom_in_nor);
                            } else {
                                if (ZoomCount == 0) {
                                    zoomin_button.setImageResource(R.drawable.zoom_in_tou);
                                }
                            }
                            nCheckCount = 0;
                            buttondisplay(true);
                            if (btoastflag) {
                                if (toast == null) {
                                    CharSequence text = getString(R.string.zoom);
                                    toast = Toast.makeText(Appcontext, text, Toast.LENGTH_SHORT);
                                }
                                if (!btoast) {
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        toast.setGravity(Gravity.BOTTOM
                                                | Gravity.CENTER_HORIZONTAL, 0,
                                                convertDipToPx(Appcontext, 43));
                                    } else {
                                        toast.setGravity(Gravity.BOTTOM
                                                | Gravity.CENTER_HORIZONTAL, 0,
                                                convertDipToPx(Appcontext, 150));
                                    }
                                    btoast = true;
                                    toast.show();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        zoomin_button.setImageResource(R.drawable.zoom_in_nor);
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        // The native side is told about the new surface only after every view and listener is in
        // place, passing the same holder this callback received.
        FFmpegJNI.request(FFmpegJNI.Command.SURFACE_CREATED, arg0);
    }

}
