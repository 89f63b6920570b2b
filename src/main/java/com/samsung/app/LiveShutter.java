/*
 * Runs a remote viewfinder for a network camera: it joins the camera's Wi-Fi, or with mSH100 turns
 * on the phone's hotspot, finds the camera through a UPnP control point, plays its live stream
 * through FFmpegJNI, and sends zoom, flash, timer, size, focus and shot actions. checkDevice binds
 * the actions, GetInfoValue parses the camera's answer and RUN_CODEC_INIT starts decoding. Static
 * state is shared by the UI thread, worker threads and timers, and UI changes go through mHandler
 * as DisplayThread messages keyed by Const.MsgId. A one-second TimerTaskRun watches for timeouts,
 * and the close paths restore Wi-Fi before the process ends.
 */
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
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.io.IOException;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.os.Bundle;
import java.io.File;
import java.lang.reflect.Method;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.LocationListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.UPnPStatus;
import org.cybergarage.upnp.control.ControlResponse;
import org.cybergarage.upnp.xml.ActionData;
import org.cybergarage.xml.Node;
import android.graphics.Canvas;
import android.media.ExifInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.cybergarage.http.HTTPRequest;
import org.cybergarage.http.HTTPResponse;
import android.os.Looper;
import android.widget.Button;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import android.content.ComponentName;
import android.graphics.Matrix;
import android.os.AsyncTask;
import java.io.FilterInputStream;

/**
 * Activity that owns the whole live-view session. It is its own SurfaceHolder callback, so
 * surfaceCreated rebuilds the on-screen controls each time Createchanged attaches a new layout and
 * holder. onClick and onLongClick handle the shutter button's click paths, while most input
 * arrives through the touch listeners that surfaceCreated attaches.
 */
public final class LiveShutter extends Activity implements SurfaceHolder.Callback,
                                                           View.OnClickListener,
                                                           View.OnLongClickListener{
    public static final String TAG_INRY = "INRY";
    public static final String TAG = "myLog";

	private SurfaceView surfaceview;
	
	/**
	 * True while the live stream is expected to advance. initcodec and DISPLAY_THUMBNAILIMAGE set
	 * it, and NDKRelease clears it when not closing. TimerTaskRun reports frozen frames only while
	 * it is set, so a shot in progress, when decoding is stopped on purpose, is never taken for a
	 * stall.
	 */
	private static boolean m_isFrameRefresh = false ;
	/**
	 * Tick counter of TimerTaskRun, one per second. Frame progress is sampled only when it is a
	 * multiple of Const.Config.DISCONNECT_CHECK_INTERVAL, so with an interval of N the decoder is
	 * asked at ticks N, 2N, 3N and so on.
	 */
	private int m_jiffies = 0;
	/**
	 * Previous and latest frame counts read from the decoder by TimerTaskRun. Two equal non-zero
	 * samples in a row mean no frame was shown during the whole interval, and the session is
	 * closed as a network error.
	 */
	private int m_prevFrameCount = 0;
	private int m_curFrameCount = 0;
	
    /**
     * Camera rotation as one of four ssdp:rotation strings. CameraChange and GetInfoValue set it,
     * checkphonecamtype turns it into phonecamtype and a decoder rotation, and RUN_SHOT copies it
     * into cam_rotated_type to fix the picture's rotation.
     */
    private  String cameratype = "ssdp:rotationD"; 
    /**
     * Snapshot of cameratype taken when a shot starts, so a rotation report that arrives during
     * the shot does not change how that picture is rotated for display and saving.
     */
    public static String cam_rotated_type;
	  /**
	   * Result of CreateDir: true when the default storage folder already exists or was created,
	   * false when mkdirs failed.
	   */
	  public static boolean bCreateDir = false;
	  /**
	   * Shared WifiManager. onCreate and setHotspot set it, and the static hotspot helpers, backap
	   * and the close paths use it, so they must not run before onCreate.
	   */
	  public static WifiManager wifimanager = null;
	  /**
	   * Hotspot configuration read in setHotspot. runMyControlPoint renames its SSID and
	   * setHotspotback writes the old name back into the same object before applying it again.
	   */
	  private static WifiConfiguration wifiConfig = null;
	  /**
	   * Set when turning the hotspot on has been requested or it is still enabling. TimerTaskRun
	   * polls the hotspot state while it is set and clears it once the hotspot is up or has been
	   * given up.
	   */
	  private static boolean bapsett = false;
	  /**
	   * SSID of the hotspot without the prefix that runMyControlPoint adds, kept so setHotspotback
	   * can restore the user's original name.
	   */
	  private static String OldAPName = "";

    /**
     * Empty-string marker for no file URL; GetThumbnail compares FileURL with it to tell a first
     * connect from a finished shot.
     */
    private static final String NO_FILE = "";
    /**
     * Stream address from the camera's GET_IP_RESULT answer. initcodec picks the container format
     * from it, and TimerTaskRun samples frames only once it is non-empty.
     */
    private String StreamURL = NO_FILE;
	  /**
	   * Camera device chosen by checkDevice; null until then. TimerTaskRun keeps running the
	   * hotspot and search logic while it is null, and DeviceChange compares removed devices with
	   * it by UDN.
	   */
	  public static Device DSCdevice = null;
    /**
     * URL of the last picture from the shot answer. NDKRelease empties it when not closing, which
     * happens at the start of every shot, so the wait in DISPLAY_SAVE sees a value only after the
     * new answer arrives.
     */
    private static String FileURL = NO_FILE;
	  /**
	   * True from a successful GetInfomation answer until closedata or appclose. It gates enabling
	   * the shutter, the memory overlay, the idle exit and several TimerTaskRun timeouts.
	   */
	  private static boolean bConnect = false;
	  /**
	   * Rotation letter D, L, R or U for the last shot. displaythumbnail and SaveImageVGA rotate
	   * the picture by it; D means no rotation.
	   */
	  public static char cBmpRotation = 'D';
	  /**
	   * Battery icon level 1 to 7 from displaybatterylevel; -1 until the first reading, which
	   * always differs and so triggers the first icon update.
	   */
	  public static int battlevel = -1;

	  
	  /**
	   * Hotspot states as returned by getWifiApState. Platforms that report 10 to 14 are mapped
	   * down to this 0 to 4 range, so only these constants need to be compared.
	   */
	  public static final int WIFI_AP_STATE_DISABLING = 0;
	  public static final int WIFI_AP_STATE_DISABLED = 1;
	  public static final int WIFI_AP_STATE_ENABLING = 2;
	  public static final int WIFI_AP_STATE_ENABLED = 3;
	  public static final int WIFI_AP_STATE_FAILED = 4;
	  
	  /**
	   * Hotspot values in the offset range; getWifiApState subtracts 10 from such values, for
	   * example 13 becomes WIFI_AP_STATE_ENABLED.
	   */
	  public static final int TABLET_WIFI_AP_STATE_DISABLED = 11;
	  public static final int TABLET_WIFI_AP_STATE_ENABLING = 12;
	  public static final int TABLET_WIFI_AP_STATE_ENABLED  = 13;

	  /**
	   * Latest hotspot state read through reflection. OldApState keeps the state found when
	   * setHotspot ran, so closing can tell whether the hotspot was already on before the app
	   * changed anything.
	   */
	  private static int WifiApState;
	  private static int OldApState;
	/**
	 * Application context stored in onCreate; used for dp conversions, toasts and removing the
	 * camera's Wi-Fi configuration on exit, including from static code.
	 */
	private static Context Appcontext;

	/**
	 * Last known Configuration orientation. It chooses icons, toast offsets, the layout margins
	 * and, through checkphonecamtype, the focus-frame geometry.
	 */
	private static int orientation = 0;
	/**
	 * Const.ScreenType value combining phone and camera orientation. checkphonecamtype sets it,
	 * the focus-frame code branches on it, and the decoder receives it minus one as a layout
	 * index.
	 */
	private static int phonecamtype = 0;
	  static int done_count;
	  
	  /**
	   * Content length of the last GetImage connection; GetImage returns a stream only when this
	   * is above zero.
	   */
	  public static int recvFileSize=0;

	//=======land
	private boolean bNetworkGPS = false;
    /**
     * Location for GPS shots, either a last known network position from onCreate or the first fix
     * from the listener. bNetworkGPS becomes true when one is known, and RUN_SHOT then uses
     * ShotWithGPS_DSC.
     */
    private Location currentLocation;
	private LocationManager locManager;
	private LocationListener mLocationListener;
	private MyPhoneStateListener phoneListener;

	/**
	 * Set by GetThumbnail when no shots remain, that is when AvailShots is "0" or "-1". The memory
	 * alerts close the app on OK only when it is set.
	 */
	private boolean bexitflag = false;
	
    /**
     * Background images scaled in onCreate: bgbitmap to nHolder533 by nHolder320 for landscape and
     * bgbitmap1 to the swapped size for portrait. Both are handed to the native player, and
     * clearscreen draws them.
     */
    private static Bitmap bgbitmap = null;    
    private static Bitmap bgbitmap1 = null;    
    /**
     * Surface holder of the current layout. Createchanged replaces it, and holderremove detaches
     * and clears it so an old surface stops calling back into this activity.
     */
    private static SurfaceHolder holder = null;
    /**
     * Set on the first shutter press. Before that, surfaceCreated hides the playback area whenever
     * no thumbnail exists.
     */
    private static boolean isStartShutter = false;
    /**
     * Set when the camera reports connected (DISPLAY_MSGCONNECTED). Until then shutterbutton
     * forces every control off and buttondisplay keeps the option buttons hidden, whatever the
     * callers ask.
     */
    private static boolean isButtonShow = false;
	
	/**
	 * Id of the last display message chosen. DisplayThread copies the value when it is built, so
	 * later writes here do not change a message that is already posted.
	 */
	public static int nDisplayFlag = 0;

    public static boolean bProcessing = false;
    public static Object objProcessing = new Object();

    // Flash Menu
    public static int nFlashSelect = 1;
    static Handler dHandler = new Handler();

    // Remote Shutter
    static Handler mHandler = new Handler();
    /**
     * Zoom warning toast, created on the first too-fast press and reused afterwards; the delayed
     * zoom button message cancels it.
     */
    private Toast toast = null;

	/**
	 * Remaining shot count as text, as the camera sends it. "-1" means a memory error and "0" a
	 * full card. shutterbutton parses it as an integer, so it must hold a number by the time the
	 * controls are enabled.
	 */
	private static String AvailShots = "";
	/**
	 * Ticks of TimerTaskRun since the last touch; the touch handlers and several messages reset it
	 * to 0. At 5 the option buttons hide, and at Const.Config.EXIT_TIME the session ends if still
	 * connected and showing.
	 */
	static int nCheckCount = 0;
	/**
	 * Reset to 0 when the camera connects. While connected, a value above 1 makes onKeyDown ignore
	 * back, and TimerTaskRun ends the session as a camera loss when it equals DISCONNECT_TIME.
	 */
	static int nReadCount = 0;

	
	/**
	 * When false the live surface is treated as not showing, for example during a shot or while
	 * PlayBack is open. TimerTaskRun's idle exit needs it true, so no idle exit happens mid-shot.
	 */
	private static boolean bsurfacedisplay = true;
	/**
	 * Inverse of the option buttons' visibility: true after buttondisplay hides them. ShowListener
	 * passes it back into buttondisplay, so each tap on the preview toggles the buttons.
	 */
	public static boolean bbuttondisplay = false;
	/**
	 * True while a surface has been created and not detached. clearscreen draws and TimerTaskRun
	 * checks the battery only then, because both touch views or the holder.
	 */
	private static boolean bsurfaceflag = false;
	
	/**
	 * Set while a camera action is in flight and cleared when its answer or failure arrives.
	 * Shutter presses are refused while it is set, the shot threads wait for it in 500 ms steps,
	 * and TimerTaskRun counts nWaitCount up until CONNECT_WAIT ends the session.
	 */
	static volatile boolean bConnectwaitflag = false;
	
	/**
	 * Set at the end of initcodec and cleared by NDKRelease. The option dialogs and zoom presses
	 * act only while it is set, so nothing is sent to the camera while the stream is down or a
	 * shot is running.
	 */
	private static boolean bKeyFlag = false;
	/**
	 * Set after runMyControlPoint successfully applies the renamed hotspot, so setHotspotback
	 * knows there is a name to restore.
	 */
	private static boolean bwificonfigchange = false;
	/**
	 * Set once closing has run. onPause then goes straight to systemExit instead of starting
	 * another close.
	 */
	static boolean bappclose = false;
	/**
	 * Set after a picture is saved. The exit paths then broadcast a media scan request for
	 * external storage so the gallery lists the new files.
	 */
	static boolean bsaveflag = false;
	
	/**
	 * True from the accepted shutter release until the shot finishes, is refused or its countdown
	 * is cancelled. Many handlers ignore input or keep the shutter disabled while it is set.
	 */
	static boolean bshutter = false;
	/**
	 * Set once setHotspotback has restored the hotspot, so closedata and appclose do not restore
	 * it twice.
	 */
	private static boolean bbackhotspot = false;
	/**
	 * When set, startAPSearch and the notice dialog first ask which kind of camera is used
	 * (MSGBOX_CHECKHOTSOPT) instead of going straight to DoCheckAPMode.
	 */
	private static boolean mGeneral = false;

    /*
     * ===============================================================================================
     * Define global variables.
     * ===============================================================================================
     */
    private static boolean                mSH100                            = false;


    // ===============================================================================================
    // Define static variables.
    // ===============================================================================================
    private static boolean                bclickflag                        = false;
	
	/**
	 * Set when the connection setup has started, either from startAPSearch or by DoCheckAPMode on
	 * the Wi-Fi connector path.
	 */
	public static boolean mStartWifiSetting = false;
	public static boolean mNewSetting = false;
	/**
	 * LIVESHUTTER while this screen is in front and PLAYBACK while PlayBack is open. Disconnect
	 * handling branches on it: on the live screen this activity shows the popup, otherwise
	 * PlayBack.DisplayPopup is called.
	 */
	public static int screentype = Const.Screen.LIVESHUTTER;
	
	/**
	 * Shared UPnP control point. runMyControlPoint hands it this activity through SetMain, and
	 * closedata and appclose unsubscribe it from the camera and finalize it.
	 */
	private static MyControlPoint mycontrolpoint = null;
	
	/**
	 * Progress dialogs: proap while the hotspot is being set up, pro while waiting for the camera,
	 * and streampro reused by several progress ids. mDialog holds the current alert. dismissDialog
	 * closes all four.
	 */
	private  ProgressDialog proap = null;   
	private  ProgressDialog pro = null;
	private  ProgressDialog streampro = null;
	public  Dialog mDialog = null;
	/**
	 * Set by the save wait in DISPLAY_SAVE when Const.Config.TIMEOUT_OF_SAVING passes without a
	 * file URL; reset at the start of each wait.
	 */
	private volatile boolean bTimeoutOfSaving = false;
	
	/**
	 * Whether mobile data was on before Wi-Fi was touched. It starts true, saveInitialState
	 * overwrites it, and restoreInitialState uses it to choose between dropping the camera network
	 * and turning Wi-Fi back on.
	 */
	public boolean bConnectedMobileData = true;

	
    /**
     * Device list of the control point, refreshed by checkDevice each time a device is added.
     */
    public DeviceList mDeviceList;

    // Camera UI Data
    public int nFlashData = 1;
	/**
	 * Applied settings and pending dialog choices: the Data fields hold what was sent to the
	 * camera, the Select fields what the dialog shows. Timer values 0, 1, 2 mean off, 2 s and 10
	 * s, and photo-size values index mResolutionArrayList.
	 */
	public int nTimerData = 0;
	public int nTimerSelect = 0;
	public int nPhotoSizeData = 0;
	public int nPhotoSizeSelect = 0;
    
    private AlertDialog.Builder ab = null;
    
    
    /**
     * Camera actions bound by checkDevice on the chosen device. The _DSC methods set their
     * arguments and post them, mostly on worker threads; MULTIAF is also posted from the handler
     * in RUN_MULTIAF_DSC.
     */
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
	
	/**
	 * Resolutions the camera reported in GetInfoValue, in the camera's order. The photo-size
	 * dialog lists them, and nPhotoSizeData and nPhotoSizeSelect index them.
	 */
	private ArrayList<DSCResolutionBean> mResolutionArrayList = new ArrayList<DSCResolutionBean>();
	
    /**
     * Number of zoom steps from MAX_ZOOM and the current step from CURRENTZOOM. Zoom-in stops at
     * ZoomInfoMax - 1 and zoom-out at 0; zoombardisplay places the indicator from both.
     */
    private int ZoomInfoMax = 0;
    private String ZoomInfoDefault;
    private int ZoomCount = 0;
    /**
     * Tick counters of TimerTaskRun: nConnectCount while not connected, nWaitCount while a request
     * is in flight. nSaveCount counts DISPLAY_SAVE messages for the current shot so only the first
     * starts a wait.
     */
    private int nConnectCount = 0;
    private int nWaitCount = 0;
    private int nSaveCount = 0;
    
    /**
     * Minimum gaps in milliseconds between zoom presses and between accepted shutter presses.
     * onCreate chooses them by device through Utils.isNexusOne.
     */
    private int nZoomGap = 0;
    private int nAFGap = 0;
	/**
	 * Time of the last option-button release, zoom press and accepted shutter press, each compared
	 * with its gap above.
	 */
	private long clecktime = 0;
	private long zoomtime = 0;
	private long shotcanceltime = 0;

    /**
     * Self-timer countdown: -1 when idle, set to 3 or 11 by timerdisplay and lowered once per tick
     * by updateTimerDisplay. The shot starts in DISPLAY_TIMER when it reaches 0.
     */
    private int nTimeCount = -1;
	/**
	 * Battery percentage from the sticky battery intent, divided by 10 on Utils.isSCHi909 devices.
	 */
	private int batvalue = 0;
	/**
	 * Counts runMyControlPoint calls that went through the hotspot path; only logged.
	 */
	private int totalproaprun = 0;
	
    /**
     * mTimer runs TimerTaskRun every second from DoCheckAPMode; mrunTimer runs TimerRun once, 3 s
     * after the hotspot is found ready.
     */
    private Timer mTimer = null;
    private Timer mrunTimer = null;

	/**
	 * Current status task. Many paths cancel it before closing so the watchdog does not report the
	 * same loss a second time.
	 */
	private static TimerTaskRun timetask = null;
	private TimerRun timerun;
	/**
	 * Set by the first surfaceCreated and not cleared afterwards. Once set, onPause returns early,
	 * DoCheckAPMode and the first-run block of onCreate do nothing, and several alerts may be
	 * built.
	 */
	private boolean bStart = false;
	/**
	 * True while a self-timer countdown runs. A second release of the shutter then cancels the
	 * countdown instead of shooting.
	 */
	private boolean bTimer = false;
	/**
	 * Result of the last focus request: true when the camera reported failure. Only the centre
	 * frame is then shown, in red, and on isNX20AP cameras the shot is abandoned.
	 */
	private boolean bAFFAIL = false;

	/**
	 * Keeps the countdown image visible when the surface is recreated during a countdown; cleared
	 * when the shot starts or the countdown is cancelled.
	 */
	private boolean btimercount = false;
	/**
	 * Whether the zoom toast was already shown for the current accepted zoom press; the delayed
	 * zoom button message resets it.
	 */
	private boolean btoast = false;
	/**
	 * Set when PlayBack returns with result 1. The next surfaceCreated then restores the shutter
	 * through DISPLAY_BUTTONTRUE and clears it.
	 */
	private boolean bbackflag = false;
	/**
	 * Set by the first exit or error popup. The later popup messages check it and do nothing, so
	 * only one exit dialog ever appears.
	 */
	private boolean bpopupflag = false;
	/**
	 * Set by an accepted shutter press and cleared when the shot thread starts, when a press is
	 * refused, or by ShotValue. The focus frames are drawn only while it is set.
	 */
	private volatile boolean bshotrunflag =false;
	/**
	 * Allows availshotsdisplay to raise the memory-full or memory-error popups; set once a shot
	 * result, shot count or recovery message arrives, and cleared on each new surface.
	 */
	private boolean bfulldisplay =false;
	/**
	 * bbatteryexit makes the battery alert's OK exit directly, because nothing was started yet.
	 * bbatterypopupflag stops checkbattery from posting the popup again after that alert.
	 */
	private boolean bbatteryexit =false;
	private boolean bbatterypopupflag =false;
	

	/**
	 * Whether the zoom toast is used at all; false on Utils.isNexusOne devices.
	 */
	private boolean btoastflag = false;
	/**
	 * Set after the first save wait ends. From then on, releasing a touch on the thumbnail area
	 * opens PlayBack.
	 */
	private boolean bShotstate = false;
	/**
	 * True while OrientationStateHold(true) has locked the screen orientation for a shot. Several
	 * paths release the lock when they see it set: the save wait, the idle tick and a refused
	 * shot.
	 */
	private volatile boolean bOrientationState = false;
	
	/**
	 * Whether the wait-for-camera progress dialog is up; cleared when back closes it.
	 */
	private boolean waitconnectdialog = false;
	
	/**
	 * mNotice is the stored don't-show-again choice for the notice dialog. mChanged is set by
	 * DoCheckAPMode, and onConfigurationChanged rebuilds the layout only after that.
	 */
	private boolean mNotice = false;
	private boolean mChanged = false;
	
    /**
     * Views are static so the static helpers shutterbutton and afgonedisplay can reach them.
     * initLayout refreshes every one of them after each setContentView.
     */
    private static ImageButton shutter_button;
    private static ImageView playback_button;
	private static ImageButton zoomin_button = null;
	private static ImageButton zoomout_button = null;

    // UI Resources
    private static ImageButton flash_button = null;
	private static ImageButton timer_button = null;
	private static ImageButton photosize_button = null;
    
    /**
     * Fifteen focus frames in three rows of five, used for isNX20AP cameras. Names give row and
     * column, matching the camera's "RxC" tokens.
     */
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
    
    /**
     * Nine focus frames in three rows of three for the other cameras, named by row and column.
     */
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
	/**
	 * Focus points from the camera as "RxC" strings, such as "1x1". afdisplay and afdisplay_15
	 * make the frame named by each token visible.
	 */
	private String AFData[];
    /**
     * Flash option labels from the camera's FLASH node, listed in the flash dialog in the camera's
     * order.
     */
    private String[]FlashData;
    private int totalrunmycontrol = 0;

	// DSC와 연결되어 있는지 체크하는 스레드
	private WifiCamChecker mWifiCamChecker;
    /**
     * Handler the shot runnables re-post themselves to, so their later passes run on this
     * handler's thread rather than on the worker.
     */
    private Handler upnp_connect = new Handler();
    
    int input_count = 0;
    int line_cnt = 0;
    /**
     * Id of the alert currently shown through onCreateDialog, or -1. onPause removes it so it is
     * not restored on return.
     */
    int nCurShowDlg = -1;
    /**
     * Zoom bar geometry in pixels, from 78, 78 and 133 dp in onCreate; zoombardisplay uses them.
     */
    int nZoomland = 0;
    int nZoomport = 0;
    int nZoomWidth = 0;
    /**
     * Ticks spent with the hotspot enabling and number of failed enable attempts. TimerTaskRun
     * gives up after more than 30 of the first or 15 of the second.
     */
    int nAPEnablingCnt = 0;
    int nAPFailedCnt = 0;
    int inputdata_status_line_cnt = 0;
    /**
     * This activity as a Context for inner callbacks that call finishSafe.
     */
    public final Context ctx = this;
	
    // NX20 활성화 보드 여부 확인을 위한 flag
	boolean isNX20 = false;
	// WB850 활성화 보드 여부 확인을 위한 flag
	boolean isWB850 = false;
    /**
     * Optional Wi-Fi lock released by restoreInitialState. mPreconnectedSsid is the camera SSID
     * the user chose; isNX20AP, isWB850AP and the prefix check in doAfterUserWifiSetting all read
     * it.
     */
    public WifiManager.WifiLock mWifiLock = null;
    public String mPreconnectedSsid = null;
    public ScanResult mSelectedSr = null;
    /**
     * Media scanner client and connection, created once by initMediaScanner and disconnected in
     * onDestroy.
     */
    private MediaScannerConnection.MediaScannerConnectionClient mscc = null;
    private MediaScannerConnection msc = null;
    public WifiInfo wiBackup = null;
    WifiStateChangedReceiver wifiStateChangedReceiver = new WifiStateChangedReceiver();
    
    /**
     * Cancel listener for the wait-for-camera dialog: cancelling shows the closing progress,
     * detaches the surface and closes the session.
     */
    private DialogInterface.OnCancelListener progDiaCancelListener = new DialogInterface.OnCancelListener() {
    	@Override
    	public void onCancel(DialogInterface dialog) {
    		Logger.d("INRY", "progDiaCancelListener");
    		showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
    		holderremove();
    		appclose();
    	}
    };
    
    private int nconnectcount = 0;
    /**
     * Shared Wi-Fi connector. startWifiConnector re-initialises it for connect type 1, and
     * restoreInitialState uses it to drop the camera network.
     */
    WifiConnector mWifiConnector = WifiConnector.getInstance();
    WifiDialog mWifiDialog = null;
    public String mWifiDialogSsid = null;
    
    // Handles the results reported by the Wi-Fi connector and its dialog.
    Handler mConnectorHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case Const.MsgId.AP_CHECK_COMPLETED:
    		{
    			// msg.obj carries an Integer count from WifiCamChecker. Below 2 selects connect
    			// type 1 and otherwise 3, which startWifiConnector reads; so a count of 1 gives
    			// the background connector and 4 the in-app dialog.
    			int nDectectCount = (Integer) msg.obj;
    			Logger.d("INRY", "Const.MsgId.AP_CHECK_COMPLETED nDectectCount=" + nDectectCount);
    			if (nDectectCount < 2) {
    				Const.Config.DUMMY_WIFI_CONNECT_TYPE = 1;
    			} else {
    				Const.Config.DUMMY_WIFI_CONNECT_TYPE = 3;
    			}
    			Logger.d("INRY", "AP Running Mode = " + Const.Config.DUMMY_WIFI_CONNECT_TYPE);
    			// The checker is stopped before the enabler starts, so it posts no further results
    			// while the connector runs.
    			stopWifiCamChecker();
    			startWifiEnabler();
    			break;
    		}
    		// A failed check cannot continue: the checker stops and the session closes at once
    		// with the closing progress.
    		case Const.MsgId.AP_CHECK_FAILED:
    			Logger.d("INRY", "Const.MsgId.AP_CHECK_FAILED");
    			stopWifiCamChecker();
    			showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
    			holderremove();
    			appclose();
    			break;
    		// Connection failure asks the user to join the camera's Wi-Fi; that alert's OK
    		// finishes the app.
    		case Const.MsgId.AP_CONNECTED_FAILED:
    			Logger.d("INRY", "Const.MsgId.AP_CONNECTED_FAILED");
    			stopWifiCamChecker();
    			showDialog(Const.MsgBoxId.MSGBOX_NEED_CAM_WIFI);
    			break;
    		case Const.MsgId.AP_DIALOG_OPEN:
    		{
    			// The dialog is filled with the scan results of the WifiConnector carried in
    			// msg.obj and cannot be cancelled, so it ends only by a choice.
    			mWifiDialog = new WifiDialog(LiveShutter.this, mConnectorHandler);
    			mWifiDialog.wc = (WifiConnector) msg.obj;
    			mWifiDialog.scanResult.clear();
    			mWifiDialog.scanResult.addAll(mWifiDialog.wc.srs);
    			mWifiDialog.setCancelable(false);
    			mWifiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    				@Override
    				public void onDismiss(DialogInterface dialog) {
    					// Only the first selection is recorded and connected;
    					// doAfterUserWifiSetting runs on every dismissal and judges the recorded
    					// SSID.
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
    		// When the guide is still enabled it is shown and its OK closes the app; otherwise the
    		// app closes at once.
    		case Const.MsgId.CONNGUIDE_DIALOG_OPEN:
    			Logger.d("INRY", "Const.MsgId.CONNGUIDE_DIALOG_OPEN");
    			if (Utils.getDisplayConnGuide(getApplicationContext())) {
    				showDialog(Const.MsgBoxId.MSGBOX_CONNGUIDE_DETAIL_VIEW);
    				break;
    			}
    			appclose();
    			break;
    		case Const.MsgId.MSG_UNSUPPORTED_CAMERA:
    			showDialog(Const.MsgBoxId.MSGBOX_UNSUPPORTED_CAMERA);
    			break;
    		case WifiConnector.MSG_WIFI_PREPARE:
    			showDialog(Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH);
    			break;
    		// A connected camera network moves on to STOP_SERVICE, which stops the connector and
    		// starts the control point.
    		case WifiConnector.MSG_WIFI_CONNECTED:
    			Logger.GG("NORMAL_MESSAGE : STOP_SERVICE");
    			setmHandler(Const.MsgId.STOP_SERVICE);
    			break;
    		default:
    			break;
    		}
    	}
    };
    
    WifiStateChangedReceiverForAppClose mWifiStateChangedReceiverForAppClose = null;
    WifiStateChangedReceiverForSettingClose mWifiStateChangedReceiverForSettingClose = null;
    WifiStateDebuggerReceiver mWifiStateDebuggerReceiver = null;

    /**
     * Coordinates of the last GPS shot; SaveImageVGA writes them into EXIF when misGPSShot is set.
     */
    static double mLatitude = 0.0;
    static double mLongitude = 0.0;
	static  boolean misGPSShot 	  = false;
    /**
     * Cleared by DISPLAY_FILE_SAVE_TO_PHONE.
     */
    public static boolean bIsSaveToPhone = false;

	//=============telephony=============
	public static boolean bNoTelephonyDevice = false;

	// for wifi, 3G Recover
	public static boolean bPreWifiStatusOn = false;
    /**
     * Wi-Fi and mobile data state when onCreate ran. appclose turns Wi-Fi on or off to match
     * bPreWifiStatusOn.
     */
    public static boolean bPre3GStatusOn = false;
    
    /**
     * Last constructed LiveShutter; the constructor stores itself here.
     */
    public static LiveShutter instance = null;
    
    public LiveShutter()
    {
    	instance = this;
    }
    
    /**
     * Returns the stored instance, building one with the constructor only when none exists yet.
     */
    public static LiveShutter getInstance()
    {
    	if(instance == null)
    		instance = new LiveShutter();
    	return instance;
    }
    
    /**
     * Creates the scanner client and connection once and connects. SaveImageVGA calls this before
     * asking for a file scan, so msc is never null there.
     */
    public void initMediaScanner()
    {
    	if(mscc == null) {
	    	mscc = new MediaScannerConnection.MediaScannerConnectionClient() {        
		        public void onMediaScannerConnected() {
		            Logger.GG("[MediaScan] Connected!!");
		        }
	 			public void onScanCompleted(String path, Uri uri) {	        
	        	Logger.GG("[MediaScan] Path=" + path + ", URI=" + uri);
	        }
	        };
        }
    	
    	if(msc == null)
    		msc = new MediaScannerConnection(this, mscc);
    	
    	msc.connect();    	
    }
    
    // Reads the battery level; shows the low battery notice or the level icon.
	private void checkbattery() 
	{
		  // Registering a null receiver for the sticky battery intent returns the last battery
		  // broadcast without subscribing. The level extra falls back to -1 when absent, which
		  // counts as low.
		  Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		  batvalue = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		  
		  // On Utils.isSCHi909 devices the reported level is divided by 10 before the checks
		  // below.
		  if(Utils.isSCHi909()) {
			  batvalue = batvalue / 10 ;
		  }
		  // At 7 or below the status task is cancelled, so this branch is reached at most once
		  // from it; the popup is posted unless the battery alert was already raised at start.
		  if (batvalue <= 7) {
			  if(timetask != null)
			  {
			  timetask.cancel();
			  }

			  if (!bbatterypopupflag) {
					Logger.GG("MESSAGE : DISPLAY_LOWBATTERY");
					nDisplayFlag = Const.MsgId.DISPLAY_LOWBATTERY;
					mHandler.post(new DisplayThread(nDisplayFlag));					
				}	  
		  }
		  else  
		 	displaybatterylevel();  
   }
		
    /**
     * One-shot task scheduled 3 s after the hotspot is ready; it starts the control point from the
     * Timer thread on the hotspot path.
     */
    class TimerRun extends TimerTask {
        @Override
        public void run() {
            if(mSH100) {
                Logger.d(TAG_INRY, "runMyControlPoint 1");
                runMyControlPoint();
            }
        }
        
    }
    
	/**
	 * Before the first surface exists, pausing on the live screen ends the session; once bStart is
	 * set, onPause only clears bResumeStart. When closing already ran it exits instead.
	 */
	@Override
	public void onPause(){
		super.onPause();
		// Cleared on every pause. onResume sets it when a shot was pending, and the shot threads
		// then drop their answers.
		bResumeStart = false;
		if(bStart){
			return ;
		}
		
		if(!bappclose){
        	if(screentype == Const.Screen.LIVESHUTTER){
        		
        		// show Dialog
        		if(nCurShowDlg != -1) {
        			// The alert tracked in nCurShowDlg is removed so the Activity does not restore
        			// it later.
        			removeDialog(nCurShowDlg);
        		}
        		
        		// After a save, a media scan request for external storage is sent so the
        		// gallery picks up the new files.
        		if (bsaveflag) {
        			// Something was saved, so a media scan of external storage is requested before
        			// closing.
        			sendBroadcast(new Intent(
    						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
    								.parse("file://"
    										+ Environment
    												.getExternalStorageDirectory())));
        		}
        		
        		// The holder is detached before closing so surface callbacks stop reaching this
        		// activity.
        		holderremove();
				Logger.d(TAG, "appclose() call 1");
				// The Runnable is built here on the UI thread, so its Handler h belongs to that
				// thread. The first check runs on the new thread, and each retry, while a camera
				// request is in flight, is posted back to the UI thread until the flag clears and
				// RUN_EXIT_PAUSE (appclose) is posted.
				new Thread(new Runnable() {
					Handler h = new Handler();
					@Override
					public void run() {
						if(bConnectwaitflag){
							Logger.e(TAG, "onPause() bConnectwaitflag : " + bConnectwaitflag );
							h.post(this);
						}else{
							Logger.GG("MESSAGE : RUN_EXIT_PAUSE");
							nDisplayFlag = Const.MsgId.RUN_EXIT_PAUSE;
							mHandler.post(new DisplayThread(nDisplayFlag));
						}
					}
					
				}).start();
        	}
		}else{
			// When closing has already run, pausing just finishes and kills the process.
			systemExit();
		
		}
	}
	
	/**
	 * Coming back while closing restarts the close: leftover progress dialogs are dismissed, the
	 * closing spinner is shown and appclose runs again.
	 */
	@Override
	protected void onResume(){
		super.onResume();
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
			showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
			holderremove();
			appclose();
		} else if(bshutter) {
			// Coming back while a shot was pending also ends the session; bResumeStart makes the
			// shot threads drop their answer.
			bResumeStart = true;
			Logger.d("INRY", "onResume2");
			showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
			holderremove();
			appclose();
    	}
	}
	
	/**
	 * Back asks whether to exit, except while connected with nReadCount above 1. Every key, back
	 * included, is reported as handled, so no key reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(nReadCount > 1 && bConnect) {
				break;
			}
			Logger.GG("MESSAGE : DISPLAY_QUESTIONEXIT");
			nDisplayFlag = Const.MsgId.DISPLAY_QUESTIONEXIT;
			mHandler.post(new DisplayThread(nDisplayFlag));
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Key releases are consumed as well, matching onKeyDown.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}
    
	/**
	 * Registered in setHotspot on the normal hotspot path and unregistered in runMyControlPoint.
	 * Any state other than disabled or disabling marks Wi-Fi as on before the hotspot, so backap
	 * turns Wi-Fi back on after the hotspot is off.
	 */
	public class WifiStateChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			switch (wifimanager.getWifiState()) {
			case WifiManager.WIFI_STATE_DISABLED:
				break;
				
			case WifiManager.WIFI_STATE_DISABLING:
				break;
				
			case WifiManager.WIFI_STATE_ENABLED:
				bOldWifiEnablded = true;
				break;
				
			case WifiManager.WIFI_STATE_ENABLING:
				bOldWifiEnablded = true;
				break;
				
			case WifiManager.WIFI_STATE_UNKNOWN:
				bOldWifiEnablded = true;
				break;
			}
		}
	}
	
	
	  /**
	   * Stream and HTTP connection the close paths and timeouts close and disconnect when present.
	   */
	  static InputStream inputstream = null;
	 
	  private static HttpURLConnection conn = null;

	  
	  /**
	   * Scaled background that clearscreen draws.
	   */
	  private static Bitmap displaybmp = null;
	  /**
	   * Handler the hotspot shutdown poll in backap re-posts itself to every second.
	   */
	  private static Handler exit_play = new Handler();


	/**
	 * Runnable and thread references that the close paths notify or stop when they are set.
	 */
	private static Runnable bmprunable = null;
	  static Thread threadrun  = null ;
	  private static Thread threadstream  = null;
	  private static Thread threadframe  = null;
	  /**
	   * Decoder counters reset by NDKRelease. codec_init is true between initcodec and NDKRelease,
	   * and checkphonecamtype acts only while it is true.
	   */
	  public static int display_count = 0;
	static int readlen = 0;
	static int Codec_status = 0;
	static int nal_flag = 0;
	public static boolean codec_init = false;
	public static int frame_cnt = 0;
	  private ImageView thumbnail;

	  private FrameLayout back_layout;

	/**
	 * Set when closedata or appclose starts and reset in onCreate. Most worker paths, shot threads
	 * and alerts stop or skip work when they see it.
	 */
	public  static boolean bClosing   		  = false;
	  /**
	   * When set, the hotspot is neither reconfigured nor restored; the control point starts from
	   * TimerRun or the status task without hotspot polling.
	   */
	  static boolean bForshow = false;
	  
	  
	  /**
	   * NDKRelease sets it to 10; the shot methods and checkphonecamtype set it to 0.
	   */
	  public static int nCutFrame = 10;
	
	
	  /**
	   * Set when CheckVersion rejects the device. The hotspot is then neither polled nor restored,
	   * and backap exits at once.
	   */
	  private static boolean bVersionFail = false;
	  private static boolean bResumeStart = false;
    /**
     * RUN_MULTIAF_DSC ignores the focus answer while this is -1, so a release outside the button
     * draws no frames.
     */
    public static int nShutterDnUp = -1;
	//========DisplayHeightWidth
	public static int nHolder533 = 0;
	 	/**
	 	 * Preview sizes in pixels from 533, 320 and 196 dp. nCanvasY (113 dp) and nCanvasX place
	 	 * the smaller letterboxed previews. At density 1.5 they are 800, 480 and 294, nCanvasY is
	 	 * 170, and nCanvasX is 800/2 - 294/2 = 253.
	 	 */
	 	public static int nHolder320 = 0;
	 	public static int nHolder196 = 0;
	public static int nCanvasY	= 0;
	 	static int nCanvasX = 0;
	
	  /**
	   * Whether Wi-Fi was on before the hotspot took over; backap turns Wi-Fi back on after the
	   * hotspot is off when it is set.
	   */
	  static Boolean bOldWifiEnablded = false;
	  
	  static int inputdata_status = 0;
	/**
	 * True from RUN_SHOT until the shot answer arrives.
	 */
	static  boolean bShotting 	  = false;
	  
	  /**
	   * Frame buffer list emptied by stop_codec.
	   */
	  static ArrayList<byte[]> mList = new ArrayList<byte[]>(); 
	  
	  public static int wifiCount = 0;

	/**
	 * Configuration applied when the hotspot was renamed; TimerTaskRun retries with it after a
	 * failed enable, or with the default when it is null.
	 */
	private static WifiConfiguration netConfig = null;
	
	/**
	 * Starts the UPnP search. Except with bForshow, it first renames the hotspot SSID on the
	 * hotspot path, then hands this activity to the control point and restarts nConnectCount, so
	 * the CONNECT_TIME wait begins here.
	 */
	public void runMyControlPoint() {
		
  	  Logger.e("myLog", "00 ---- this is runMyControlPoint ---- 00");
		// With bForshow no hotspot change is made: the hotspot progress is replaced by the search
		// dialog and the control point starts.
		if(bForshow){
        if(proap !=null) {
        	proap.dismiss();
        	proap = null;
        }
        
        Logger.GG("DISPLAY_MSGSEARCH");
        showDialog(Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH);
			mycontrolpoint = MyControlPoint.getInstance();
			mycontrolpoint.SetMain(this);
	        nConnectCount = 0;

		}
		else
		{
			netConfig = new WifiConfiguration();
			nConnectCount = 0;
		if(mSH100){
			// The stored SSID is normalised both ways: a name without the prefix gets it, and a
			// name that already has it keeps it while OldAPName drops it, so setHotspotback always
			// restores the bare name.
			OldAPName = wifiConfig.SSID;

			String newAPName = "";
			if (!OldAPName.startsWith("SH100_")) {
				newAPName = "SH100_" + OldAPName;
			} else {
				newAPName = OldAPName; 
				OldAPName = OldAPName.substring("SH100_".length(), OldAPName.length());
			}
			
			// SSIDs are limited to 32 characters; a longer name keeps its first 31. For example a
			// 30-character name plus the 6-character prefix is 36 long and is cut to 31.
			if(newAPName.length() > 32)
				newAPName = newAPName.substring(0,31);
			
			// netConfig and wifiConfig are the same object from here, so the new SSID is also what
			// setHotspotback later overwrites.
			netConfig = wifiConfig;
			netConfig.SSID = newAPName;
			
			boolean bResult = false;
			
			// The renamed configuration is applied, with the hotspot enabled only if it already
			// is; a successful call marks the name for restoring.
			if(WifiApState != WIFI_AP_STATE_ENABLED) 
				bResult =setWifiApInfo(netConfig,false);
			else
				bResult =setWifiApInfo(netConfig,true);
			if(bResult) bwificonfigchange = true;
			
            // The hotspot Wi-Fi receiver is no longer needed once the search starts.
            unregisterReceiver(wifiStateChangedReceiver);

            Logger.d(TAG, " this is runrun ---- 11");
		
		}
       if(proap !=null) {
        	proap.dismiss();
        	proap = null;
        }
       
       Logger.e("myLog", " this is runrun ---- 22");
	  // On the hotspot path the search dialog is shown before the control point starts.
	  if(mSH100){
		  Logger.GG("DISPLAY_MSGSEARCH");
		  showDialog(Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH);
	  }
         mycontrolpoint = MyControlPoint.getInstance();
         mycontrolpoint.SetMain(this);
         nConnectCount = 0;
         totalproaprun ++;
		}
	}

	

	/**
	 * Detaches this activity from the current holder once. bsurfaceflag goes false first, so
	 * clearscreen and the battery check stop touching the surface.
	 */
	private void holderremove() {
		if(holder != null)
		{
			bsurfaceflag =false;
			holder.removeCallback(this);
			holder = null;
		}
	}
	
	/**
	 * Stops the session without leaving the app: timer, HTTP connection, surface, media scan,
	 * subscription, hotspot name, stream and decoder, in that order. bClosing makes every later
	 * call do nothing.
	 */
	public void closedata(){
		Logger.d("INRY","-=> closedata");
		if(!bClosing){
			if(timetask != null)
				timetask.cancel();
			bClosing = true;
			if(conn != null)
				conn.disconnect();
			bsurfacedisplay = false;
			holderremove();
			// let the media scanner pick up the saved pictures
			if(bsaveflag)
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			Logger.d("INRY","-=> closedata mycontrolpoint=" + mycontrolpoint);
			Logger.d("INRY","-=> closedata DSCdevice=" + DSCdevice);
			// The control point is unsubscribed from the camera before it is finalized, and only
			// when each exists.
			if(mycontrolpoint != null){
				if(DSCdevice != null)
					mycontrolpoint.unsubscribe(DSCdevice);
				mycontrolpoint.finalize();
			}
			// The hotspot name is restored here only on the hotspot path, when not yet restored
			// and the device passed CheckVersion.
			if(mSH100 && !bbackhotspot && !bVersionFail)
				setHotspotback();
			if(inputstream != null){
				try {
					inputstream.close();
					inputstream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The decoder is released only if a connection was made.
			if(bConnect){
				NDKRelease();
				if(bmprunable != null)
					bmprunable.notifyAll();
				if(threadrun != null)
					threadrun.stop();
			}
			bConnect = false;
			if(!bappclose)
				bappclose = true;
		}
	}
	
	/**
	 * Closes everything and exits. It repeats the closedata steps, stops the decoder through
	 * stop_codec, forgets the camera's Wi-Fi configuration, restores mobile data and Wi-Fi as
	 * saved at start, then restores the hotspot or exits. Unlike closedata it runs in full on
	 * every call.
	 */
	public void appclose(){
		Logger.d("INRY","-=> appclose");
		Logger.GG("onDestroy() bConnect : " + bConnect);
		if(timetask != null)
			timetask.cancel();
		bClosing = true;
		if(conn != null)
			conn.disconnect();
		bsurfacedisplay = false;
		if(inputstream != null){
			try {
				inputstream.close();
				inputstream = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// stop_codec also posts DISPLAY_DONE and hides the focus frames.
		if(bConnect){
			stop_codec();
			if(threadrun != null)
				threadrun.stop();
		}
		bConnect = false;
		Logger.d("INRY","-=> appclose mycontrolpoint=" + mycontrolpoint);
		Logger.d("INRY","-=> appclose DSCdevice=" + DSCdevice);
		if(mycontrolpoint != null){
			if(DSCdevice != null)
				mycontrolpoint.unsubscribe(DSCdevice);
			mycontrolpoint.finalize();
		}
		Logger.e("INRY","1 ----------- setWifiEnabled(false) -------------");
		// The camera network is removed from the saved configurations before Wi-Fi state is
		// restored.
		if(Appcontext != null)
			WifiUtils.removeCameraConfigration(Appcontext, true);
		try {
			restoreInitialState(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// put Wi-Fi back to the state it had before the app started
		if(wifimanager != null){
			// Wi-Fi ends up on or off exactly as it was when onCreate ran.
			if(bPreWifiStatusOn){
				wifimanager.setWifiEnabled(true);
				Logger.d("HERE","ON_DESTORY WIFI ON");
			}else{
				wifimanager.setWifiEnabled(false);
				Logger.d("HERE","ON_DESTORY WIFI OFF");
			}
		}
		// On the hotspot path the hotspot is restored before backap; otherwise systemExit is
		// called directly.
		if(mSH100){
			if(!bbackhotspot && !bVersionFail)
				setHotspotback();
		}else{
			Logger.d("HERE","systemExit() before");
			systemExit();
			Logger.d("HERE","systemExit() after");
		}
		if(!bappclose)
			bappclose = true;
		backap();
	}
	
	/**
	 * Last step of closing. If the hotspot was on before the app started, systemExit runs at once.
	 * Otherwise, on the hotspot path, the shutter is disabled and the hotspot is polled until it
	 * is off, then Wi-Fi is turned back on if needed and the app exits.
	 */
	private void backap(){
		if(!bForshow && !bVersionFail){
			if(OldApState == WIFI_AP_STATE_ENABLED)
				systemExit();
			Logger.d("INRY","-=> shutterbutton(false)-1 shutter_button=" + shutter_button);
			// shutterbutton reads AvailShots and the static buttons, so it is called only once the
			// layout exists.
			if(shutter_button != null){
				shutter_button.setEnabled(false);
				shutterbutton(false);
			}
			if(mSH100){
				// poll the hotspot state every second until it is disabled, then exit
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Each pass reads the state and pushes it toward disabled: failed is
						// enabled again, enabled is disabled, disabled ends in exit. Exceptions
						// are swallowed and the pass is re-posted to exit_play one second later,
						// so polling stops only when systemExit kills the process.
						try {
							WifiApState = getWifiApState();
							if(WifiApState == WIFI_AP_STATE_DISABLED){
								if(bOldWifiEnablded)
									wifimanager.setWifiEnabled(true);
								System.gc();
								systemExit();
							}else if(WifiApState == WIFI_AP_STATE_FAILED){
								setWifiApEnabled(true);
							}else if(WifiApState == WIFI_AP_STATE_ENABLED){
								setWifiApEnabled(false);
							}
						} catch (Exception e) {
						}
						exit_play.postDelayed(this, 1000L);
					}
				}).start();
			}else{
				systemExit();
			}
		}else{
			systemExit();
		}
	}
	
	/**
	 * Enables or disables the option and zoom buttons together; before the camera reports
	 * connected the flag is forced false. The shutter changes only when enabling while connected:
	 * AvailShots "3" enables it, "0" or "-1" disable it. Otherwise its state is left as it was.
	 */
	private static void shutterbutton(boolean flag){
		Logger.d("INRY","-=> shutterbutton flag=" + flag + ", bConnect=" + bConnect + ", AvailShots=" + AvailShots);
		if(!isButtonShow)
			flag = false;
		flash_button.setEnabled(flag);
		timer_button.setEnabled(flag);
		photosize_button.setEnabled(flag);
		if(flag && bConnect){
			if(Integer.parseInt(AvailShots) > 0)
				shutter_button.setEnabled(true);
			else
				shutter_button.setEnabled(false);
		}
		zoomout_button.setEnabled(flag);
		zoomin_button.setEnabled(flag);
	}
	
	/**
	 * Looks up every view of the current layout into the fields. It must run after setContentView
	 * and before any display helper, which is why surfaceCreated calls it first.
	 */
	private void initLayout(){
		flash_button = (ImageButton)findViewById(R.id.flash_button);
		timer_button = (ImageButton)findViewById(R.id.timer_button);
		photosize_button = (ImageButton)findViewById(R.id.photosize_button);
		shutter_button = (ImageButton)findViewById(R.id.shutter_button);
		playback_button = (ImageView)findViewById(R.id.playback_button);
		thumbnail = (ImageView)findViewById(R.id.thumbnail);
		zoomout_button = (ImageButton)findViewById(R.id.zoomout_button); 
		zoomin_button = (ImageButton)findViewById(R.id.zoomin_button);
		timecount = (ImageView)findViewById(R.id.timecount);
		availshots = (TextView)findViewById(R.id.availshots);
		battery = (ImageView)findViewById(R.id.battery);
		af00 = (ImageView)findViewById(R.id.af00);
		af01 = (ImageView)findViewById(R.id.af01);
		af02 = (ImageView)findViewById(R.id.af02);

		af10 = (ImageView)findViewById(R.id.af10);
		af11 = (ImageView)findViewById(R.id.af11);
		af12 = (ImageView)findViewById(R.id.af12);

		af20 = (ImageView)findViewById(R.id.af20);
		af21 = (ImageView)findViewById(R.id.af21);
		af22 = (ImageView)findViewById(R.id.af22);
		
		afv00 = (ImageView)findViewById(R.id.afv00);
		afv01 = (ImageView)findViewById(R.id.afv01);
		afv02 = (ImageView)findViewById(R.id.afv02);
		afv03 = (ImageView)findViewById(R.id.afv03);
		afv04 = (ImageView)findViewById(R.id.afv04);

		afv10 = (ImageView)findViewById(R.id.afv10);
		afv11 = (ImageView)findViewById(R.id.afv11);
		afv12 = (ImageView)findViewById(R.id.afv12);
		afv13 = (ImageView)findViewById(R.id.afv13);
		afv14 = (ImageView)findViewById(R.id.afv14);

		afv20 = (ImageView)findViewById(R.id.afv20);
		afv21 = (ImageView)findViewById(R.id.afv21);
		afv22 = (ImageView)findViewById(R.id.afv22);
		afv23 = (ImageView)findViewById(R.id.afv23);
		afv24 = (ImageView)findViewById(R.id.afv24);
		
		memoryfull = (ImageView)findViewById(R.id.memory_full);

		textmemory = (TextView)findViewById(R.id.textmemory);	
		
		zoom_center = (ImageView)findViewById(R.id.zoom_center);
		zoom_indicator = (ImageView)findViewById(R.id.zoom_indicator);
		back_layout = (FrameLayout)findViewById(R.id.back_layout);
	}


	/**
	 * Logs the new size and forwards the change to the native player.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		Logger.e("INRY", new Throwable().getStackTrace()[0].getFileName() + "("+new Throwable().getStackTrace()[0].getLineNumber()+") - " + "surfaceChanged() - width:"+width+", height:"+height);
		
		FFmpegJNI.request(FFmpegJNI.Command.SURFACE_CHANGED, holder);
	}

    /**
     * Last downloaded thumbnail; Thumbnaildown replaces it and SaveImageVGA encodes it.
     */
    public static Bitmap bmImg = null;

    /**
     * Runs for each new surface, including after every Createchanged. It looks up the views,
     * restores battery, zoom, shot count, flash, timer and size indicators from the current
     * fields, attaches the touch listeners, and finally tells the native player the surface
     * exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        if (!bStart) {
            bStart = true;
        }
        initLayout();
        displaybatterylevel();

        bsurfaceflag = true;

        Logger.d("GG", "TRUE : bsurfaceflag=" + bsurfaceflag);

        Logger.d("INRY", "-=> shutterbutton(false)-2 bStart=" + bStart);

        if (!bStart) {
            shutterbutton(false);
            shutter_button.setEnabled(false);
        }

        // Without a thumbnail the playback area is hidden only until the first shutter press; with
        // one it is redrawn with its rotation.
        if (bmImg == null) {
            if (!isStartShutter) {
                playback_button.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
                back_layout.setVisibility(View.GONE);
            }
        } else {
            displaythumbnail();
        }

        // The memory overlay starts hidden and popups stay off until a later result sets
        // bfulldisplay.
        memoryfull.setVisibility(View.GONE);
        textmemory.setVisibility(View.GONE);
        bfulldisplay = false;

        availshotsdisplay();
        afgonedisplay();

        if (!btimercount) {
            timecount.setVisibility(View.GONE);
        }

        batterydisplay();
        zoombardisplay();

        // After a (re)creation the option buttons are shown and the idle count restarts.
        if (bStart) {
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
        // The shutter is disabled first and re-enabled below only when nothing is pending.
        shutterbutton(false);

        Logger.d("INRY", "-=> shutterbutton(false)-4 bshutter=" + bshutter);
        // While a shot is pending, the shutter stays disabled unless the self-timer is running.
        // That keeps it enabled so a second press can cancel the countdown.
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

        // Coming back from PlayBack posts DISPLAY_BUTTONTRUE, which applies the same shutter rules
        // on the handler after this method has finished.
        if (bbackflag) {
            bsurfacedisplay = true;
            bbackflag = false;
            Logger.GG("MESSAGE : DISPLAY_BUTTONTRUE");
            nDisplayFlag = Const.MsgId.DISPLAY_BUTTONTRUE;
            mHandler.post(new DisplayThread(nDisplayFlag));
        } else if (!bshutter) {
            shutterbutton(true);
        }

        // Option buttons share one pattern: press shows the touched icon, release the normal one,
        // and the dialog opens only while the stream is up (bKeyFlag) and more than 500 ms after
        // the last option release. For example releases at 1000 and 1300 ms open one dialog; the
        // second only moves clecktime.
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

                        // clecktime is shared by the flash, timer and size buttons, so the 500 ms
                        // guard spans all three.
                        if (bKeyFlag) {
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

        // Same handling as the flash button, with three icons for off, 2 s and 10 s.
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

        // Same handling, with the size icon chosen by displayResolutionButton from the applied
        // resolution.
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

        // Press and release drive a shot. A press asks the camera to focus; the release then
        // shoots at once, starts the self-timer, cancels a running countdown or cancels the shot,
        // depending on where the finger lifted and on bshutter and bTimer.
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
                        // A press within nAFGap ms of the last accepted press is refused. For
                        // example with a gap of 800 ms, presses at 5000 and 5600 ms accept only
                        // the first, since 600 is not above 800.
                        if (ctime - shotcanceltime > nAFGap) {
                            // A request already in flight also refuses the press; bshotrunflag is
                            // cleared so the matching release takes no shot.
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
                                // the nAFGap check above.
                                if (!bshutter) {
                                    bshotrunflag = true;
                                    nShutterDnUp = 0;
                                    shotcanceltime = System.currentTimeMillis();
                                    mHandler.post(new DisplayThread(Const.MsgId.RUN_MULTIAF_DSC));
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
                        // nShutterDnUp becomes 1 on every release; the outside-release checks
                        // below turn it to -1.
                        nShutterDnUp = 1;
                        nCheckCount = 0;
                        buttondisplay(true);
                        Logger.d("INRY", "-=> shutter_button3 ACTION_UP bshutter=" + bshutter
                                + ", bshotrunflag="
                                + bshotrunflag);
                        // DISPLAY_AFDONE hides the focus frames; it is posted when no shot is
                        // pending and the press was accepted.
                        if (!bshutter && bshotrunflag) {
                            Logger.GG("MESSAGE : DISPLAY_AFDONE");
                            nDisplayFlag = Const.MsgId.DISPLAY_AFDONE;
                            mHandler.post(new DisplayThread(nDisplayFlag));
                        }

                        Logger.d("INRY", "-=> shutter_button4 ACTION_UP touchX="
                                + intCurrentX + ", touchY=" + intCurrentY);
                        // Touch coordinates are relative to the button. A negative X or Y means
                        // the finger ended outside it to the left or top, which is handled by the
                        // else branch below. A value beyond the width or height means it
                        // ended outside to the right or bottom, which is handled just below. In
                        // both cases nShutterDnUp goes back to -1 and the self-timer action is
                        // released.
                        if (intCurrentX >= 0 && intCurrentY >= 0) {
                            Logger.d("INRY", "-=> shutter_button5 ACTION_UP orientation="
                                    + orientation);
                            // Button size in pixels, compared with the release point: a release at
                            // x 120 on a 100-pixel-wide button is outside.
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
                            // A release during a running countdown cancels it: the countdown and
                            // timer flag are reset, the controls come back, the focus frames go
                            // and the camera's self-timer is released.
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

                            // bshotrunflag is set only by an accepted press (ACTION_DOWN), so a
                            // release without one takes no shot. bshutter is set before the mode
                            // switch so that other handlers, such as back_layout, ignore touches
                            // while the shot runs.
                            if (bshotrunflag) {
                                bshutter = true;
                                shutterbutton(false);
                                // nTimerData decides: 0 shoots without delay through a waiting
                                // thread, 1 and 2 start the on-screen countdown.
                                switch (nTimerData) {
                                    case 0:
                                        // The shutter stays disabled and surface drawing off until
                                        // the shot completes.
                                        shutter_button.setEnabled(false);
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
                                                // because the press and release checks both depend on it.
                                                bshotrunflag = false;
                                                Logger.d("INRY",
                                                        "-=> shutter_button10 ACTION_UP orientation="
                                                                + orientation);
                                                Logger.d("INRY",
                                                        "-=> shutter_button10 ACTION_UP bAFFAIL="
                                                                + bAFFAIL + ", isNX20AP="
                                                                + isNX20AP());

                                                if (bAFFAIL) {
                                                    OrientationStateHold(false);
                                                    bOrientationState = false;
                                                    Logger.GG("OrientationStateHold(false)");
                                                }

                                                // When AF has failed on the isNX20AP path, the shot
                                                // is abandoned, the timer action is released and the
                                                // buttons are re-enabled (DISPLAY_BUTTON_ACTIVE)
                                                // instead of posting the shot message.
                                                // bOrientationState was already cleared above
                                                // whenever bAFFAIL is set, so the inner block does
                                                // nothing in that case.
                                                if (bAFFAIL && isNX20AP()) {
                                                    ReleaseSelfTimerAct_DSC();
                                                    Logger.e(
                                                            "INRY",
                                                            "-=> shutter_button10 ReleaseSelfTimerAct_DSC DISPLAY_BUTTON_ACTIVE");
                                                    Logger.GG("MESSAGE : DISPLAY_BUTTON_ACTIVE");
                                                    nDisplayFlag = Const.MsgId.DISPLAY_BUTTON_ACTIVE;
                                                    mHandler.post(new DisplayThread(nDisplayFlag));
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
                                                    nDisplayFlag = Const.MsgId.RUN_DISPLAY_SHOT;
                                                    mHandler.post(new DisplayThread(nDisplayFlag));
                                                }
                                            }
                                        }).start();
                                        break;

                                    // Countdown: TimerTaskRun lowers nTimeCount each second and
                                    // DISPLAY_TIMER starts the shot when it reaches 0.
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

        // Touch area around the thumbnail: ignored while a shot is pending; a release opens
        // PlayBack once a save wait has finished.
        back_layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                if (bshutter) {
                    return true;
                }

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nCheckCount = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        nCheckCount = 0;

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

        // Zoom-out press: accepted only more than nZoomGap ms after the last zoom press (zoomtime
        // is shared with zoom-in), when not at step 0 and while the stream is up. A too-early
        // press shows the zoom toast once.
        zoomout_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                boolean result = true;

                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        long ctime = System.currentTimeMillis();
                        nCheckCount = 0;
                        buttondisplay(true);

                        // An accepted press posts DISPLAY_ZOOMOUTBUTTON just before the gap ends
                        // (nZoomGap - 2 ms) to cancel any toast, then asks the camera.
                        if (ctime - zoomtime > nZoomGap) {
                            zoomout_button.setImageResource(R.drawable.zoom_out_tou);
                            if (ZoomCount != 0 && bKeyFlag) {
                                btoast = false;
                                Logger.GG("MESSAGE : DISPLAY_ZOOMOUTBUTTON");
                                nDisplayFlag = Const.MsgId.DISPLAY_ZOOMOUTBUTTON;
                                mHandler.postDelayed(new DisplayThread(nDisplayFlag), nZoomGap - 2);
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
                            if (btoastflag) {
                                if (toast == null) {
                                    CharSequence text = getString(R.string.zoom);
                                    toast = Toast.makeText(Appcontext, text, Toast.LENGTH_SHORT);
                                }
                                if (!btoast) {
                                    // The toast sits 43 dp above the bottom in landscape and 150
                                    // dp in portrait.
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

        // Zoom-in mirrors zoom-out, stopping at step ZoomInfoMax - 1; with 6 steps, presses are
        // refused at step 5.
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
                            if (ZoomCount != ZoomInfoMax - 1 && bKeyFlag) {
                                btoast = false;
                                Logger.GG("MESSAGE : DISPLAY_ZOOMINBUTTON");
                                nDisplayFlag = Const.MsgId.DISPLAY_ZOOMINBUTTON;
                                mHandler.postDelayed(new DisplayThread(nDisplayFlag), nZoomGap - 2);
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

        // The native player is told about the surface only after the controls are ready.
        FFmpegJNI.request(FFmpegJNI.Command.SURFACE_CREATED, arg0);
    }
	/**
	 * Rotated copy of the thumbnail made by displaythumbnail; SaveImageVGA saves it for any
	 * rotation other than D.
	 */
	public static Bitmap rotatedBitmap = null; 

	/**
	 * Click listener for the preview: each tap restarts the idle count and toggles the option
	 * buttons through bbuttondisplay.
	 */
	class ShowListener implements android.view.View.OnClickListener {
		final View mTarget;
		ShowListener(View target) {
			mTarget = target;
		}
		public void onClick(View v) {
			Logger.e("INRY", "-=> ShowListener nCheckCount="+nCheckCount);
			Logger.d("INRY", "-=> ShowListener bConnectwaitflag="+bConnectwaitflag);
			Logger.d("INRY", "-=> ShowListener bshotrunflag="+bshotrunflag);
			Logger.d("INRY", "-=> ShowListener bshutter="+bshutter);
			nCheckCount = 0;
			buttondisplay(LiveShutter.bbuttondisplay);
		}
	}

	/**
	 * Forwards the lost surface to the native player.
	 */
	public void surfaceDestroyed(SurfaceHolder arg0){
		FFmpegJNI.request(FFmpegJNI.Command.SURFACE_DESTROYED, arg0);
	}

	/**
	 * Rotation keeps the activity: the new orientation is stored, and once DoCheckAPMode has run
	 * (mChanged) the decoder geometry, layout and zoom controls are rebuilt.
	 */
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig); 

		orientation = newConfig.orientation;
		if(mChanged){
			switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
			case Configuration.ORIENTATION_LANDSCAPE:
				Logger.d("INRY", "-=> onConfigurationChanged checkphonecamtype() orientation="+orientation);
				
				checkphonecamtype();

				Createchanged();
				Logger.GG("DISPLAY_ZOOM_NX20DISPLAY_ZOOM_NX20");
				nDisplayFlag = Const.MsgId.DISPLAY_ZOOM_NX20;
				// DISPLAY_ZOOM_NX20 is posted to mHandler, so the redraw runs after the new layout
				// is in place.
				mHandler.post(new DisplayThread(nDisplayFlag));
				Logger.d("INRY", "onConfigurationChanged start!!!!!");
				break;
			}
		}
	}

	/**
	 * Chooses the layout and attaches a new surface holder. A 320 by 480 display in either
	 * orientation gets the small layout, any other size the default. The old holder is detached
	 * first so only the new surface calls back.
	 */
	private void Createchanged()
	{
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int surface_width     = display.getWidth();
		int surface_height    = display.getHeight();

		if(surface_width == 320 && surface_height == 480){
			setContentView(R.layout.liveshutter_480);
		}else if(surface_width == 480 && surface_height == 320){
			setContentView(R.layout.liveshutter_480);
		}else{
			setContentView(R.layout.liveshutter);
		}
		
		SetLayout();

		surfaceview=(SurfaceView)findViewById(R.id.surface);
		surfaceview.setOnClickListener(new ShowListener(surfaceview));
		holderremove();
		holder = surfaceview.getHolder();
		holder.addCallback(this);

	}

	/**
	 * Flash dialog. The second setSingleChoiceItems call replaces the first, so the list opens at
	 * nFlashData and each choice sets nFlashSelect; Ok applies it through SetFlash_DSC and Back
	 * drops it.
	 */
	public void DialogFlashSelectOption()
	{
		ab = new AlertDialog.Builder(this);
		ab.setTitle("Flash");

		ab.setSingleChoiceItems(FlashData, 0, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);
			}
		})
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				//---reset flash button---
				if(nFlashSelect == 0){
					flash_button.setImageResource(R.drawable.custom_button_falsh_off); 
				}else{
					if(nFlashSelect == 1){
						flash_button.setImageResource(R.drawable.custom_button_falsh_auto); 
					}
				}
				nCheckCount = 0;
				buttondisplay(true);

				SetFlash_DSC();

				dialog.cancel();
				ab = null;
			}
		})
		.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);

				dialog.cancel();
				ab = null;
			}
		})
		.setSingleChoiceItems(FlashData, nFlashData, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				nFlashSelect = which;
				nCheckCount = 0;
				buttondisplay(true);
			}
		});
		ab.show();
	}

	/**
	 * Timer dialog with fixed labels; Ok applies the choice through SetLED_DSC, and Back leaves
	 * the applied value.
	 */
	public void DialogTimerSelectOption()
	{
		String[] timer = {"off","2sec","10sec"};

		ab = new AlertDialog.Builder(this);
		ab.setTitle("Timer");

		ab.setSingleChoiceItems(timer, 0, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);
			}
		})
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Logger.GG("step : 0");

				//---reset timer button---
				if(nTimerSelect == 0){
					timer_button.setImageResource(R.drawable.custom_button_timer_off); 	
				}else{
					if(nTimerSelect == 1){
						timer_button.setImageResource(R.drawable.custom_button_timer_2sec);
					}else{
						if(nTimerSelect == 2){
							timer_button.setImageResource(R.drawable.custom_button_timer_10sec);
						}
					}
				}
				nCheckCount = 0;
				buttondisplay(true);

				SetLED_DSC();

				dialog.cancel();
				ab = null;
			}
		})
		.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);

				dialog.cancel();
				ab = null;
			}
		})
		.setSingleChoiceItems(timer, nTimerData, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				nTimerSelect = which;
				nCheckCount = 0;
				buttondisplay(true);
			}
		});
		ab.show();
	}

	/**
	 * Photo-size dialog listing each camera resolution as "ratio (WxH)"; Ok sends the selected one
	 * through SetResolution_DSC when it exists.
	 */
	public void DialogPhotosizeSelectOption()
	{
		ab = new AlertDialog.Builder(this);
		ab.setTitle("PhotoSize");

		String size[] = new String[mResolutionArrayList.size()]; 

		for(int i=0; i<mResolutionArrayList.size(); i++){
			DSCResolutionBean dscResolution = mResolutionArrayList.get(i);
			dscResolution.getHeight();
			dscResolution.getWidth();
			// Utils.unitChange gives the ratio text shown for each entry.
			String ratio = Utils.unitChange(this, dscResolution.getHeight(), dscResolution.getWidth());
			String PS = String.format("%s (%dx%d)",ratio,dscResolution.getWidth(),dscResolution.getHeight());
			size[i] = PS;
		}

		ab.setSingleChoiceItems(size, 0, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);
			}
		})
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// nPhotoSizeSelect indexes the list directly, so it must be below the list size.
				DSCResolutionBean dscResolution = mResolutionArrayList.get(nPhotoSizeSelect);
				Logger.d("INRY", "ab.onClick 1 nPhotoSizeSelect="+nPhotoSizeSelect);
				if(dscResolution != null){
					Logger.d("INRY", "ab.onClick 2 nPhotoSizeSelect="+nPhotoSizeSelect);
					displayResolutionButton(nPhotoSizeSelect);

					SetResolution_DSC();
				}

				nCheckCount = 0;
				buttondisplay(true);

				dialog.cancel();
				ab = null;
			}
		})
		.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				nCheckCount = 0;
				buttondisplay(true);

				dialog.cancel();
				ab = null;
			}
		})
		.setSingleChoiceItems(size, nPhotoSizeData, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				Logger.d("INRY", "setSingleChoiceItems  which = "+which);
				nPhotoSizeSelect = which;
				nCheckCount = 0;
				buttondisplay(true);
			}
		});
		ab.show();
	}

	/**
	 * Maps batvalue to an icon level: up to 10 gives 1, up to 15 gives 2, 20 gives 3, 40 gives 4,
	 * 60 gives 5, 80 gives 6, 100 gives 7. For example 37 gives 4. Above 100 the level stays as it
	 * was, and DISPLAY_BATTERY is posted only on a change.
	 */
	private void displaybatterylevel()
	{
		int bebatt = battlevel;
		if(batvalue <= 10)
			battlevel = 1;
		else{
			if(batvalue > 10 && batvalue <= 15)
				battlevel = 2;
			else{
				if(batvalue > 15 && batvalue <= 20)
					battlevel = 3;
				else{
					if(batvalue > 20 && batvalue <= 40)
						battlevel = 4;
					else{
						if(batvalue > 40 && batvalue <= 60)
							battlevel = 5;
						else{
							if(batvalue > 60 && batvalue <= 80)
								battlevel = 6;
							else{
								if(batvalue > 80 && batvalue <= 100)
									battlevel = 7;
							}
						}
					}
				}
			}
		}
		if(bebatt != battlevel){
			Logger.GG("MESSAGE : DISPLAY_BATTERY");
			nDisplayFlag = Const.MsgId.DISPLAY_BATTERY;
			mHandler.post(new DisplayThread(nDisplayFlag));
		}
	}

	/**
	 * Shows bmImg in the thumbnail view, rotated by cBmpRotation: L by -90 degrees, R by 90, U by
	 * 180, D not at all. The rotated copy stays in rotatedBitmap for SaveImageVGA. Both
	 * orientation branches do the same.
	 */
	private void displaythumbnail()
	{
		Logger.d("INRY", "-=> displaythumbnail bmImg="+bmImg);
		if(bmImg != null){
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				if(cBmpRotation == 'D')
					thumbnail.setImageBitmap(bmImg);
				else{
					if(cBmpRotation == 'L')
						rotatedBitmap = rotate(bmImg,-90);
					else if(cBmpRotation == 'R')
						rotatedBitmap = rotate(bmImg,90);
					else if(cBmpRotation == 'U')
						rotatedBitmap = rotate(bmImg,180);

					thumbnail.setImageBitmap(rotatedBitmap); 
				}
			}else{
				if(cBmpRotation == 'D')
					thumbnail.setImageBitmap(bmImg);
				else{
					if(cBmpRotation == 'L')
						rotatedBitmap = rotate(bmImg,-90);
					else if(cBmpRotation == 'R')
						rotatedBitmap = rotate(bmImg,90);
					else if(cBmpRotation == 'U')
						rotatedBitmap = rotate(bmImg,180);

					thumbnail.setImageBitmap(rotatedBitmap); 
				}
			}
			// The playback views are shown only once a surface has been created.
			if(bStart){
				playback_button.setVisibility(View.VISIBLE);
				back_layout.setVisibility(View.VISIBLE);
				thumbnail.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Places the zoom indicator. Landscape: (nZoomland + nZoomWidth/(ZoomInfoMax-1)*ZoomCount)*2/3
	 * in integer pixels; with 78, 133, 6 steps and step 2 that is (78 + 26*2)*2/3 = 86. Portrait:
	 * 52 + (133-52)/5*3 = 100. Step 0 uses the centre value and the last step nZoomWidth + 9.
	 */
	private void zoombardisplay()
	{
		try{
			int centerX = 0;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoom_indicator.getLayoutParams();
			if (orientation == Configuration.ORIENTATION_LANDSCAPE){
				centerX = nZoomport*4/6;
				params.leftMargin = ((nZoomland+(nZoomWidth/(ZoomInfoMax-1)*ZoomCount)))*2/3;
			}else{
				centerX = nZoomport*2/3;
				params.leftMargin = centerX + ((nZoomWidth-centerX)/(ZoomInfoMax-1))*(ZoomCount+1);
			}

			if(ZoomInfoMax-1 == ZoomCount)
				params.leftMargin = nZoomWidth+9;
			if(ZoomCount == 0)
				params.leftMargin = centerX;
			Logger.GG("zoom : "+params.leftMargin);
			Logger.GG("nZoomland : "+nZoomland);
			Logger.GG("nZoomport : "+nZoomport);
			Logger.GG("nZoomWidth : "+nZoomWidth);
			Logger.GG("ZoomInfoMax : "+ZoomInfoMax);
			Logger.GG("ZoomCount : "+ZoomCount);

			zoom_indicator.setLayoutParams(params);	
		}catch (Exception e){
		}finally{
			// Errors in the arithmetic, such as a zero divisor when ZoomInfoMax is 1, are
			// swallowed, and the zoom controls' visibility is still updated.
			ZoomButtondisplay();
		}
	}

	/**
	 * Shows the shot count and the memory overlay. The label uses fixed pixel margins, 420
	 * landscape and 206 portrait, and "-1" is shown as "0".
	 */
	private void availshotsdisplay()
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) availshots.getLayoutParams();    	        	  
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			params.leftMargin = 420;
		else
			params.leftMargin = 206;
		availshots.setLayoutParams(params);

		if(!AvailShots.equals("-1")){
			availshots.setText(AvailShots);
		}else{
			availshots.setText("0");
		}

		Logger.d("INRY", "-=> shutterbutton(true)-3"+" AvailShots="+AvailShots+", bConnect="+bConnect+", bshutter="+bshutter);

		// With no shots left while connected, the overlay appears, the shutter is disabled and,
		// once bfulldisplay allows it, the error popup for "-1" or the full popup for "0" is
		// posted.
		if((AvailShots.equals("0") || AvailShots.equals("-1")) && bConnect)
		{
			if(AvailShots.equals("-1")){
				textmemory.setText(R.string.memoryerror_msg);
			}
			memoryfull.setVisibility(View.VISIBLE);
			textmemory.setVisibility(View.VISIBLE);
			shutter_button.setEnabled(false);

			Logger.d("INRY", "-=> availshotsdisplay bmImg="+bmImg);
			if(bmImg != null)
				displaythumbnail();

			if(bfulldisplay){
				if(AvailShots.equals("-1")){
					Logger.GG("MESSAGE : DISPLAY_MSGMEMORYERROR");
					nDisplayFlag = Const.MsgId.DISPLAY_MSGMEMORYERROR;
					mHandler.post(new DisplayThread(nDisplayFlag));
				}else{
					Logger.GG("MESSAGE : DISPLAY_MSGMEMORYFULL");
					nDisplayFlag = Const.MsgId.DISPLAY_MSGMEMORYFULL;
					mHandler.post(new DisplayThread(nDisplayFlag));
				}
			}
		}else{
			// A non-zero count while connected hides the overlay and re-enables the controls
			// unless a shot is pending.
			if(!AvailShots.equals("0") && bConnect){
				memoryfull.setVisibility(View.GONE);
				textmemory.setVisibility(View.GONE);

				if(!bshutter)
					shutterbutton(true);
			}
		}
	}

	/**
	 * Hides all 24 focus frames, the nine of the small grid and the fifteen of the large one.
	 */
	private static void afgonedisplay()
	{
		Logger.d("INRY", "-=> afgonedisplay()");

		af00.setVisibility(View.GONE);
		af01.setVisibility(View.GONE);
		af02.setVisibility(View.GONE);
		af10.setVisibility(View.GONE);
		af11.setVisibility(View.GONE);
		af12.setVisibility(View.GONE);
		af20.setVisibility(View.GONE);
		af21.setVisibility(View.GONE);
		af22.setVisibility(View.GONE);

		afv00.setVisibility(View.GONE);
		afv01.setVisibility(View.GONE);
		afv02.setVisibility(View.GONE);
		afv03.setVisibility(View.GONE);
		afv04.setVisibility(View.GONE);
		afv10.setVisibility(View.GONE);
		afv11.setVisibility(View.GONE);
		afv12.setVisibility(View.GONE);
		afv13.setVisibility(View.GONE);
		afv14.setVisibility(View.GONE);
		afv20.setVisibility(View.GONE);
		afv21.setVisibility(View.GONE);
		afv22.setVisibility(View.GONE);
		afv23.setVisibility(View.GONE);
		afv24.setVisibility(View.GONE);
	}

    /**
     * Draws the 3 by 3 focus grid for the current phonecamtype. Each branch colours the frames (on
     * failure only the centre turns red), computes three column and three row offsets in dp around
     * the grid centre, converts them to pixels and applies them, then shows the frames named in
     * AFData.
     */
    private void afdisplay() {
        if(bshotrunflag == true) {
            float x2pointscale2, y2pointscale2;
            int px0point2, py0point2;
            int px2point2, py2point2;
            int px1point2, py1point2;
            int offset2_display = 3;
            // 3x3 focus grid centred at (160, 98) dp, shifted down by nCanvasY
            if (phonecamtype == Const.ScreenType.PHONEPORTCAMLAND) {
                if (bAFFAIL == true) {
                    af11.setImageResource(R.drawable.frame_red_s);
                } else {
                    af00.setImageResource(R.drawable.frame_green_s);
                    af01.setImageResource(R.drawable.frame_green_s);
                    af02.setImageResource(R.drawable.frame_green_s);
                    af10.setImageResource(R.drawable.frame_green_s);
                    af11.setImageResource(R.drawable.frame_green_s);
                    af12.setImageResource(R.drawable.frame_green_s);
                    af20.setImageResource(R.drawable.frame_green_s);
                    af21.setImageResource(R.drawable.frame_green_s);
                    af22.setImageResource(R.drawable.frame_green_s);
                }
                //x
                float FocusRectW_dp2 = 50;
                // Columns: with a 50 dp frame and 3 dp gap around 160, the middle column starts at
                // 160 - 25 = 135, the left at 135 - 3 - 50 = 82 and the right at 160 + 25 + 3 =
                // 188. Rows around 98 give 73, 20 and 126.
                x2pointscale2 = 160 - FocusRectW_dp2 / 2;
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) (160 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = 98 - FocusRectW_dp2 / 2;
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) (98 + FocusRectW_dp2 / 2 + offset2_display);

                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                // Only this layout adds nCanvasY, since its preview is letterboxed that far down
                // the portrait screen.
                af00params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2)+nCanvasY;
                af00.setLayoutParams(af00params2);

                RelativeLayout.LayoutParams af01params2 = (RelativeLayout.LayoutParams) af01.getLayoutParams();
                af01params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af01params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2)+nCanvasY;
                af01.setLayoutParams(af01params2);

                RelativeLayout.LayoutParams af02params2 = (RelativeLayout.LayoutParams) af02.getLayoutParams();
                af02params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af02params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2)+nCanvasY;
                af02.setLayoutParams(af02params2);

                RelativeLayout.LayoutParams af10params2 = (RelativeLayout.LayoutParams) af10.getLayoutParams();
                af10params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af10params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2)+nCanvasY;
                af10.setLayoutParams(af10params2);

                RelativeLayout.LayoutParams af11params2 = (RelativeLayout.LayoutParams) af11.getLayoutParams();
                af11params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af11params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2)+nCanvasY;
                af11.setLayoutParams(af11params2);

                RelativeLayout.LayoutParams af12params2 = (RelativeLayout.LayoutParams) af12.getLayoutParams();
                af12params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af12params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2)+nCanvasY;
                af12.setLayoutParams(af12params2);

                RelativeLayout.LayoutParams af20params2 = (RelativeLayout.LayoutParams) af20.getLayoutParams();
                af20params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af20params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2)+nCanvasY;
                af20.setLayoutParams(af20params2);

                RelativeLayout.LayoutParams af21params2 = (RelativeLayout.LayoutParams) af21.getLayoutParams();
                af21params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af21params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2)+nCanvasY;
                af21.setLayoutParams(af21params2);

                RelativeLayout.LayoutParams af22params2 = (RelativeLayout.LayoutParams) af22.getLayoutParams();
                af22params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af22params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2)+nCanvasY;
                af22.setLayoutParams(af22params2);
            }
            else if (phonecamtype == Const.ScreenType.PHONEPORTCAMPORT) {
                if (bAFFAIL == true) {
                    af11.setImageResource(R.drawable.frame_red);
                } else {
                    af00.setImageResource(R.drawable.frame_green);
                    af01.setImageResource(R.drawable.frame_green);
                    af02.setImageResource(R.drawable.frame_green);
                    af10.setImageResource(R.drawable.frame_green);
                    af11.setImageResource(R.drawable.frame_green);
                    af12.setImageResource(R.drawable.frame_green);
                    af20.setImageResource(R.drawable.frame_green);
                    af21.setImageResource(R.drawable.frame_green);
                    af22.setImageResource(R.drawable.frame_green);
                }
                //x
                float FocusRectW_dp2 = 67.33f;
                x2pointscale2 = 160 - FocusRectW_dp2 / 2;
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) (160 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = 266 - FocusRectW_dp2 / 2;
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) (266 + FocusRectW_dp2 / 2 + offset2_display);

                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af00params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af00.setLayoutParams(af00params2);

                RelativeLayout.LayoutParams af01params2 = (RelativeLayout.LayoutParams) af01.getLayoutParams();
                af01params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af01params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af01.setLayoutParams(af01params2);

                RelativeLayout.LayoutParams af02params2 = (RelativeLayout.LayoutParams) af02.getLayoutParams();
                af02params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af02params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af02.setLayoutParams(af02params2);

                RelativeLayout.LayoutParams af10params2 = (RelativeLayout.LayoutParams) af10.getLayoutParams();
                af10params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af10params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af10.setLayoutParams(af10params2);

                RelativeLayout.LayoutParams af11params2 = (RelativeLayout.LayoutParams) af11.getLayoutParams();
                af11params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af11params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af11.setLayoutParams(af11params2);

                RelativeLayout.LayoutParams af12params2 = (RelativeLayout.LayoutParams) af12.getLayoutParams();
                af12params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af12params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af12.setLayoutParams(af12params2);

                RelativeLayout.LayoutParams af20params2 = (RelativeLayout.LayoutParams) af20.getLayoutParams();
                af20params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af20params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af20.setLayoutParams(af20params2);

                RelativeLayout.LayoutParams af21params2 = (RelativeLayout.LayoutParams) af21.getLayoutParams();
                af21params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af21params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af21.setLayoutParams(af21params2);

                RelativeLayout.LayoutParams af22params2 = (RelativeLayout.LayoutParams) af22.getLayoutParams();
                af22params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af22params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af22.setLayoutParams(af22params2);

            }
            else if (phonecamtype == Const.ScreenType.PHONELANDCAMLAND) {
                if (bAFFAIL == true) {
                    af11.setImageResource(R.drawable.frame_red);
                } else {
                    af00.setImageResource(R.drawable.frame_green);
                    af01.setImageResource(R.drawable.frame_green);
                    af02.setImageResource(R.drawable.frame_green);
                    af10.setImageResource(R.drawable.frame_green);
                    af11.setImageResource(R.drawable.frame_green);
                    af12.setImageResource(R.drawable.frame_green);
                    af20.setImageResource(R.drawable.frame_green);
                    af21.setImageResource(R.drawable.frame_green);
                    af22.setImageResource(R.drawable.frame_green);
                }
                //x
                float FocusRectW_dp2 = 67.33f;
                x2pointscale2 = 266 - FocusRectW_dp2 / 2;
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) (266 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = 160 - FocusRectW_dp2 / 2;
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) (160 + FocusRectW_dp2 / 2 + offset2_display);

                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af00params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af00.setLayoutParams(af00params2);

                RelativeLayout.LayoutParams af01params2 = (RelativeLayout.LayoutParams) af01.getLayoutParams();
                af01params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af01params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af01.setLayoutParams(af01params2);

                RelativeLayout.LayoutParams af02params2 = (RelativeLayout.LayoutParams) af02.getLayoutParams();
                af02params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af02params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af02.setLayoutParams(af02params2);

                RelativeLayout.LayoutParams af10params2 = (RelativeLayout.LayoutParams) af10.getLayoutParams();
                af10params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af10params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af10.setLayoutParams(af10params2);

                RelativeLayout.LayoutParams af11params2 = (RelativeLayout.LayoutParams) af11.getLayoutParams();
                af11params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af11params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af11.setLayoutParams(af11params2);

                RelativeLayout.LayoutParams af12params2 = (RelativeLayout.LayoutParams) af12.getLayoutParams();
                af12params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af12params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af12.setLayoutParams(af12params2);

                RelativeLayout.LayoutParams af20params2 = (RelativeLayout.LayoutParams) af20.getLayoutParams();
                af20params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af20params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af20.setLayoutParams(af20params2);

                RelativeLayout.LayoutParams af21params2 = (RelativeLayout.LayoutParams) af21.getLayoutParams();
                af21params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af21params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af21.setLayoutParams(af21params2);

                RelativeLayout.LayoutParams af22params2 = (RelativeLayout.LayoutParams) af22.getLayoutParams();
                af22params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af22params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af22.setLayoutParams(af22params2);

            }
            else if (phonecamtype == Const.ScreenType.PHONELANDCAMPORT) {
                if (bAFFAIL == true) {
                    af11.setImageResource(R.drawable.frame_red_s);
                } else {
                    af00.setImageResource(R.drawable.frame_green_s);
                    af01.setImageResource(R.drawable.frame_green_s);
                    af02.setImageResource(R.drawable.frame_green_s);
                    af10.setImageResource(R.drawable.frame_green_s);
                    af11.setImageResource(R.drawable.frame_green_s);
                    af12.setImageResource(R.drawable.frame_green_s);
                    af20.setImageResource(R.drawable.frame_green_s);
                    af21.setImageResource(R.drawable.frame_green_s);
                    af22.setImageResource(R.drawable.frame_green_s);
                }
                //x
                float FocusRectW_dp2 = 50;
                x2pointscale2 = 266 - FocusRectW_dp2 / 2;
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) (266 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = 160 - FocusRectW_dp2 / 2;
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) (160 + FocusRectW_dp2 / 2 + offset2_display);

                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af00params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af00.setLayoutParams(af00params2);

                RelativeLayout.LayoutParams af01params2 = (RelativeLayout.LayoutParams) af01.getLayoutParams();
                af01params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af01params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af01.setLayoutParams(af01params2);

                RelativeLayout.LayoutParams af02params2 = (RelativeLayout.LayoutParams) af02.getLayoutParams();
                af02params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af02params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py0point2);
                af02.setLayoutParams(af02params2);

                RelativeLayout.LayoutParams af10params2 = (RelativeLayout.LayoutParams) af10.getLayoutParams();
                af10params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af10params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af10.setLayoutParams(af10params2);

                RelativeLayout.LayoutParams af11params2 = (RelativeLayout.LayoutParams) af11.getLayoutParams();
                af11params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af11params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af11.setLayoutParams(af11params2);

                RelativeLayout.LayoutParams af12params2 = (RelativeLayout.LayoutParams) af12.getLayoutParams();
                af12params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af12params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py1point2);
                af12.setLayoutParams(af12params2);

                RelativeLayout.LayoutParams af20params2 = (RelativeLayout.LayoutParams) af20.getLayoutParams();
                af20params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                af20params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af20.setLayoutParams(af20params2);

                RelativeLayout.LayoutParams af21params2 = (RelativeLayout.LayoutParams) af21.getLayoutParams();
                af21params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px1point2);
                af21params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af21.setLayoutParams(af21params2);

                RelativeLayout.LayoutParams af22params2 = (RelativeLayout.LayoutParams) af22.getLayoutParams();
                af22params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px2point2);
                af22params2.topMargin = LiveShutter.convertDipToPx(Appcontext, py2point2);
                af22.setLayoutParams(af22params2);

            }
            // show the focus frames named in AFData ("row x column")
            int listCnt = AFData.length;
            if (listCnt != 0) {
                for (int aflistind = 0; aflistind < listCnt; aflistind++) {
                    if (AFData[aflistind].equals("0x0") == true) {
                        af00.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("0x1") == true) {
                        af01.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("0x2") == true) {
                        af02.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("1x0") == true) {
                        af10.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("1x1") == true) {
                        af11.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("1x2") == true) {
                        af12.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("2x0") == true) {
                        af20.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("2x1") == true) {
                        af21.setVisibility(View.VISIBLE);
                    } else if (AFData[aflistind].equals("2x2") == true) {
                        af22.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

	/*
	 * Lays out the 5x3 auto-focus frame views for the current camera type
	 * and makes visible the frames named in AFData.
	 */
	private void afdisplay_15() {
		if (bshotrunflag) {
			float nWidth = 0;
			int nGabDP = 3; // Frame간의 간격 (dp값)
			int nNewL0=0, nNewL1=0, nNewL2=0, nNewL3=0, nNewL4=0;
			int nNewT0=0, nNewT1=0, nNewT2=0, nNewT3=0, nNewT4=0;

			switch( phonecamtype ) {
			case Const.ScreenType.PHONEPORTCAMLAND: {
				if(bAFFAIL) {
					afv11.setImageResource(R.drawable.frame_red15_s);
				} else {
					afv00.setImageResource(R.drawable.frame_green15_s);
					afv01.setImageResource(R.drawable.frame_green15_s);
					afv02.setImageResource(R.drawable.frame_green15_s);
					afv03.setImageResource(R.drawable.frame_green15_s);
					afv04.setImageResource(R.drawable.frame_green15_s);

					afv10.setImageResource(R.drawable.frame_green15_s);
					afv11.setImageResource(R.drawable.frame_green15_s);
					afv12.setImageResource(R.drawable.frame_green15_s);
					afv13.setImageResource(R.drawable.frame_green15_s);
					afv14.setImageResource(R.drawable.frame_green15_s);

					afv20.setImageResource(R.drawable.frame_green15_s);
					afv21.setImageResource(R.drawable.frame_green15_s);
					afv22.setImageResource(R.drawable.frame_green15_s);
					afv23.setImageResource(R.drawable.frame_green15_s);
					afv24.setImageResource(R.drawable.frame_green15_s);
				}	
				nWidth = 35.33F; // 프레임 한 변의 크기(dp)
				int nGab15 = nGabDP;
				nNewL0 = (int)(160 - nWidth/2.0F); 
				nNewL1 = (int)(160 - nWidth/2.0F - nGab15 - nWidth);
				nNewL2 = (int)(160 + nWidth/2.0F + nGab15);
				nNewL3 = (int)(160 - nWidth/2.0F - nGab15 - nWidth - nGab15 - nWidth);
				nNewL4 = (int)(160 + nWidth/2.0F + nGab15 + nWidth + nGab15);

				nNewT0 = (int)(98 - nWidth/2.0F);
				nNewT1 = (int)(98 - nWidth/2.0F - nGab15 - nWidth);
				nNewT2 = (int)(98 + nWidth/2.0F + nGab15);				
				// Top Row
				RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) afv00.getLayoutParams(); 
				params00.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params00.topMargin 		= convertDipToPx(Appcontext,nNewT1)+nCanvasY;
				afv00.setLayoutParams(params00); 

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) afv01.getLayoutParams(); 
				params01.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params01.topMargin 		= convertDipToPx(Appcontext,nNewT1)+nCanvasY;
				afv01.setLayoutParams(params01); 

				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) afv02.getLayoutParams(); 
				params02.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params02.topMargin 		= convertDipToPx(Appcontext,nNewT1)+nCanvasY;
				afv02.setLayoutParams(params02); 

				RelativeLayout.LayoutParams params03 = (RelativeLayout.LayoutParams) afv03.getLayoutParams(); 
				params03.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params03.topMargin 		= convertDipToPx(Appcontext,nNewT1)+nCanvasY;
				afv03.setLayoutParams(params03); 

				RelativeLayout.LayoutParams params04 = (RelativeLayout.LayoutParams) afv04.getLayoutParams(); 
				params04.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params04.topMargin 		= convertDipToPx(Appcontext,nNewT1)+nCanvasY;
				afv04.setLayoutParams(params04);

				// Midle Row
				RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) afv10.getLayoutParams(); 
				params10.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params10.topMargin 		= convertDipToPx(Appcontext,nNewT0)+nCanvasY;
				afv10.setLayoutParams(params10); 

				RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) afv11.getLayoutParams(); 
				params11.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params11.topMargin 		= convertDipToPx(Appcontext,nNewT0)+nCanvasY;
				afv11.setLayoutParams(params11); 

				RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) afv12.getLayoutParams(); 
				params12.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params12.topMargin 		= convertDipToPx(Appcontext,nNewT0)+nCanvasY;
				afv12.setLayoutParams(params12);

				RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams) afv13.getLayoutParams(); 
				params13.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params13.topMargin 		= convertDipToPx(Appcontext,nNewT0)+nCanvasY;
				afv13.setLayoutParams(params13);

				RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) afv14.getLayoutParams(); 
				params14.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params14.topMargin 		= convertDipToPx(Appcontext,nNewT0)+nCanvasY;
				afv14.setLayoutParams(params14);

				// Bottom Row
				RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) afv20.getLayoutParams(); 
				params20.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params20.topMargin 		= convertDipToPx(Appcontext,nNewT2)+nCanvasY;
				afv20.setLayoutParams(params20); 

				RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) afv21.getLayoutParams(); 
				params21.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params21.topMargin 		= convertDipToPx(Appcontext,nNewT2)+nCanvasY;
				afv21.setLayoutParams(params21); 

				RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) afv22.getLayoutParams(); 
				params22.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params22.topMargin 		= convertDipToPx(Appcontext,nNewT2)+nCanvasY;
				afv22.setLayoutParams(params22); 

				RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) afv23.getLayoutParams(); 
				params23.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params23.topMargin 		= convertDipToPx(Appcontext,nNewT2)+nCanvasY;
				afv23.setLayoutParams(params23); 

				RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) afv24.getLayoutParams(); 
				params24.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params24.topMargin 		= convertDipToPx(Appcontext,nNewT2)+nCanvasY;
				afv24.setLayoutParams(params24);
				break;
			}

			case Const.ScreenType.PHONEPORTCAMPORT: {
				if(bAFFAIL) {
					afv11.setImageResource(R.drawable.frame_red15);
				} else {
					afv00.setImageResource(R.drawable.frame_green15);
					afv01.setImageResource(R.drawable.frame_green15);
					afv02.setImageResource(R.drawable.frame_green15);
					afv03.setImageResource(R.drawable.frame_green15);
					afv04.setImageResource(R.drawable.frame_green15);

					afv10.setImageResource(R.drawable.frame_green15);
					afv11.setImageResource(R.drawable.frame_green15);
					afv12.setImageResource(R.drawable.frame_green15);
					afv13.setImageResource(R.drawable.frame_green15);
					afv14.setImageResource(R.drawable.frame_green15);

					afv20.setImageResource(R.drawable.frame_green15);
					afv21.setImageResource(R.drawable.frame_green15);
					afv22.setImageResource(R.drawable.frame_green15);
					afv23.setImageResource(R.drawable.frame_green15);
					afv24.setImageResource(R.drawable.frame_green15);
				}
				nWidth = 40.0F; // 프레임 한 변의 크기(dp)
				int nGabDP746 = nGabDP;
				nNewL0 = (int)(160 - nWidth/2.0F); 
				nNewL1 = (int)(160 - nWidth/2.0F - nGabDP746 - nWidth);
				nNewL2 = (int)(160 + nWidth/2.0F + nGabDP746);
				nNewL3 = (int)(160 - nWidth/2.0F - nGabDP746 - nWidth - nGabDP746 - nWidth);
				nNewL4 = (int)(160 + nWidth/2.0F + nGabDP746 + nWidth + nGabDP746);

				nNewT0 = (int)(266 - nWidth/2.0F);
				nNewT1 = (int)(266 - nWidth/2.0F - nGabDP746 - nWidth);
				nNewT2 = (int)(266 + nWidth/2.0F + nGabDP746);
				// Top Row
				RelativeLayout.LayoutParams paramv00 = (RelativeLayout.LayoutParams) afv00.getLayoutParams(); 
				paramv00.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				paramv00.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv00.setLayoutParams(paramv00); 

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) afv01.getLayoutParams(); 
				params01.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params01.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv01.setLayoutParams(params01); 

				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) afv02.getLayoutParams(); 
				params02.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params02.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv02.setLayoutParams(params02); 

				RelativeLayout.LayoutParams params03 = (RelativeLayout.LayoutParams) afv03.getLayoutParams(); 
				params03.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params03.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv03.setLayoutParams(params03); 

				RelativeLayout.LayoutParams params04 = (RelativeLayout.LayoutParams) afv04.getLayoutParams(); 
				params04.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params04.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv04.setLayoutParams(params04);

				// Midle Row
				RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) afv10.getLayoutParams(); 
				params10.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params10.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv10.setLayoutParams(params10); 

				RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) afv11.getLayoutParams(); 
				params11.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params11.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv11.setLayoutParams(params11); 

				RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) afv12.getLayoutParams(); 
				params12.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params12.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv12.setLayoutParams(params12);

				RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams) afv13.getLayoutParams(); 
				params13.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params13.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv13.setLayoutParams(params13);

				RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) afv14.getLayoutParams(); 
				params14.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params14.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv14.setLayoutParams(params14);

				// Bottom Row
				RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) afv20.getLayoutParams(); 
				params20.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params20.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv20.setLayoutParams(params20); 

				RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) afv21.getLayoutParams(); 
				params21.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params21.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv21.setLayoutParams(params21); 

				RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) afv22.getLayoutParams(); 
				params22.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params22.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv22.setLayoutParams(params22); 

				RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) afv23.getLayoutParams(); 
				params23.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params23.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv23.setLayoutParams(params23); 

				RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) afv24.getLayoutParams(); 
				params24.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params24.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv24.setLayoutParams(params24);
				break;
			}

			case Const.ScreenType.PHONELANDCAMLAND: {
				if(bAFFAIL) {
					afv11.setImageResource(R.drawable.frame_red15);
				} else {
					afv00.setImageResource(R.drawable.frame_green15);
					afv01.setImageResource(R.drawable.frame_green15);
					afv02.setImageResource(R.drawable.frame_green15);
					afv03.setImageResource(R.drawable.frame_green15);
					afv04.setImageResource(R.drawable.frame_green15);

					afv10.setImageResource(R.drawable.frame_green15);
					afv11.setImageResource(R.drawable.frame_green15);
					afv12.setImageResource(R.drawable.frame_green15);
					afv13.setImageResource(R.drawable.frame_green15);
					afv14.setImageResource(R.drawable.frame_green15);

					afv20.setImageResource(R.drawable.frame_green15);
					afv21.setImageResource(R.drawable.frame_green15);
					afv22.setImageResource(R.drawable.frame_green15);
					afv23.setImageResource(R.drawable.frame_green15);
					afv24.setImageResource(R.drawable.frame_green15);
				}

				nWidth = 40.0F; // 프레임 한 변의 크기(dp)
				int nGabDP746S = nGabDP;
				nNewL0 = (int)(266 - nWidth/2.0F); 
				nNewL1 = (int)(266 - nWidth/2.0F - nGabDP746S - nWidth);
				nNewL2 = (int)(266 + nWidth/2.0F + nGabDP746S);
				nNewL3 = (int)(266 - nWidth/2.0F - nGabDP746S - nWidth - nGabDP746S - nWidth);
				nNewL4 = (int)(266 + nWidth/2.0F + nGabDP746S + nWidth + nGabDP746S);

				nNewT0 = (int)(160 - nWidth/2.0F);
				nNewT1 = (int)(160 - nWidth/2.0F - nGabDP746S - nWidth);
				nNewT2 = (int)(160 + nWidth/2.0F + nGabDP746S);
				// Top Row
				RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) afv00.getLayoutParams(); 
				params00.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params00.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv00.setLayoutParams(params00); 

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) afv01.getLayoutParams(); 
				params01.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params01.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv01.setLayoutParams(params01); 

				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) afv02.getLayoutParams(); 
				params02.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params02.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv02.setLayoutParams(params02);

				RelativeLayout.LayoutParams params03 = (RelativeLayout.LayoutParams) afv03.getLayoutParams(); 
				params03.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params03.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv03.setLayoutParams(params03);

				RelativeLayout.LayoutParams params04 = (RelativeLayout.LayoutParams) afv04.getLayoutParams(); 
				params04.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params04.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv04.setLayoutParams(params04);

				// Midle Row
				RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) afv10.getLayoutParams(); 
				params10.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params10.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv10.setLayoutParams(params10); 

				RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) afv11.getLayoutParams(); 
				params11.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params11.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv11.setLayoutParams(params11); 

				RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) afv12.getLayoutParams(); 
				params12.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params12.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv12.setLayoutParams(params12);

				RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams) afv13.getLayoutParams(); 
				params13.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params13.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv13.setLayoutParams(params13);

				RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams) afv14.getLayoutParams(); 
				params14.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params14.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv14.setLayoutParams(params14);

				// Bottom Row
				RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams) afv20.getLayoutParams(); 
				params20.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				params20.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv20.setLayoutParams(params20); 

				RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams) afv21.getLayoutParams(); 
				params21.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				params21.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv21.setLayoutParams(params21); 

				RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) afv22.getLayoutParams(); 
				params22.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				params22.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv22.setLayoutParams(params22); 

				RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams) afv23.getLayoutParams(); 
				params23.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				params23.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv23.setLayoutParams(params23); 

				RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams) afv24.getLayoutParams(); 
				params24.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				params24.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv24.setLayoutParams(params24);
				break;
			}

			case Const.ScreenType.PHONELANDCAMPORT: {
				if(bAFFAIL) {
					afv11.setImageResource(R.drawable.frame_red15_s);
				} else {
					afv00.setImageResource(R.drawable.frame_green15_s);
					afv01.setImageResource(R.drawable.frame_green15_s);
					afv02.setImageResource(R.drawable.frame_green15_s);
					afv03.setImageResource(R.drawable.frame_green15_s);
					afv04.setImageResource(R.drawable.frame_green15_s);

					afv10.setImageResource(R.drawable.frame_green15_s);
					afv11.setImageResource(R.drawable.frame_green15_s);
					afv12.setImageResource(R.drawable.frame_green15_s);
					afv13.setImageResource(R.drawable.frame_green15_s);
					afv14.setImageResource(R.drawable.frame_green15_s);

					afv20.setImageResource(R.drawable.frame_green15_s);
					afv21.setImageResource(R.drawable.frame_green15_s);
					afv22.setImageResource(R.drawable.frame_green15_s);
					afv23.setImageResource(R.drawable.frame_green15_s);
					afv24.setImageResource(R.drawable.frame_green15_s);
				}
				nWidth = 35.33F; // 프레임 한 변의 크기(dp)
				int nGabZena = nGabDP;
				nNewL0 = (int)(266 - nWidth/2.0F); 
				nNewL1 = (int)(266 - nWidth/2.0F - nGabZena - nWidth);
				nNewL2 = (int)(266 + nWidth/2.0F + nGabZena);
				nNewL3 = (int)(266 - nWidth/2.0F - nGabZena - nWidth - nGabZena - nWidth);
				nNewL4 = (int)(266 + nWidth/2.0F + nGabZena + nWidth + nGabZena);

				nNewT0 = (int)(160 - nWidth/2.0F);
				nNewT1 = (int)(160 - nWidth/2.0F - nGabZena - nWidth);
				nNewT2 = (int)(160 + nWidth/2.0F + nGabZena);
				// Top Row
				RelativeLayout.LayoutParams paramsz00 = (RelativeLayout.LayoutParams) afv00.getLayoutParams(); 
				paramsz00.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				paramsz00.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv00.setLayoutParams(paramsz00); 

				RelativeLayout.LayoutParams paramsz01 = (RelativeLayout.LayoutParams) afv01.getLayoutParams(); 
				paramsz01.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				paramsz01.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv01.setLayoutParams(paramsz01); 

				RelativeLayout.LayoutParams paramsz02 = (RelativeLayout.LayoutParams) afv02.getLayoutParams(); 
				paramsz02.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				paramsz02.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv02.setLayoutParams(paramsz02);

				RelativeLayout.LayoutParams paramsz03 = (RelativeLayout.LayoutParams) afv03.getLayoutParams(); 
				paramsz03.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				paramsz03.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv03.setLayoutParams(paramsz03);

				RelativeLayout.LayoutParams paramsz04 = (RelativeLayout.LayoutParams) afv04.getLayoutParams(); 
				paramsz04.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				paramsz04.topMargin 		= convertDipToPx(Appcontext,nNewT1);
				afv04.setLayoutParams(paramsz04);

				// Midle Row
				RelativeLayout.LayoutParams paramsz10 = (RelativeLayout.LayoutParams) afv10.getLayoutParams(); 
				paramsz10.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				paramsz10.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv10.setLayoutParams(paramsz10); 

				RelativeLayout.LayoutParams paramsz11 = (RelativeLayout.LayoutParams) afv11.getLayoutParams(); 
				paramsz11.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				paramsz11.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv11.setLayoutParams(paramsz11); 

				RelativeLayout.LayoutParams paramsz12 = (RelativeLayout.LayoutParams) afv12.getLayoutParams(); 
				paramsz12.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				paramsz12.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv12.setLayoutParams(paramsz12);

				RelativeLayout.LayoutParams paramsz13 = (RelativeLayout.LayoutParams) afv13.getLayoutParams(); 
				paramsz13.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				paramsz13.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv13.setLayoutParams(paramsz13);

				RelativeLayout.LayoutParams paramsz14 = (RelativeLayout.LayoutParams) afv14.getLayoutParams(); 
				paramsz14.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				paramsz14.topMargin 		= convertDipToPx(Appcontext,nNewT0);
				afv14.setLayoutParams(paramsz14);

				// Bottom Row
				RelativeLayout.LayoutParams paramsz20 = (RelativeLayout.LayoutParams) afv20.getLayoutParams(); 
				paramsz20.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				paramsz20.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv20.setLayoutParams(paramsz20); 

				RelativeLayout.LayoutParams paramsz21 = (RelativeLayout.LayoutParams) afv21.getLayoutParams(); 
				paramsz21.leftMargin 	= convertDipToPx(Appcontext,nNewL0);
				paramsz21.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv21.setLayoutParams(paramsz21); 

				RelativeLayout.LayoutParams paramsz22 = (RelativeLayout.LayoutParams) afv22.getLayoutParams(); 
				paramsz22.leftMargin 	= convertDipToPx(Appcontext,nNewL2);
				paramsz22.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv22.setLayoutParams(paramsz22); 

				RelativeLayout.LayoutParams paramsz23 = (RelativeLayout.LayoutParams) afv23.getLayoutParams(); 
				paramsz23.leftMargin 	= convertDipToPx(Appcontext,nNewL3);
				paramsz23.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv23.setLayoutParams(paramsz23); 

				RelativeLayout.LayoutParams paramsz24 = (RelativeLayout.LayoutParams) afv24.getLayoutParams(); 
				paramsz24.leftMargin 	= convertDipToPx(Appcontext,nNewL4);
				paramsz24.topMargin 		= convertDipToPx(Appcontext,nNewT2);
				afv24.setLayoutParams(paramsz24);
				break;
			}
			}
			int listCnt = AFData.length;
			if( listCnt!=0 ) {
				for (int i = 0; i < listCnt; i++) {
					if(AFData[i].equals("0x0")) {
						afv00.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("0x1")) {
						afv01.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("0x2"))	{
						afv02.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("0x3")) {
						afv03.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("0x4")) {
						afv04.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("1x0")) {
						afv10.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("1x1")) {
						afv11.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("1x2")) {
						afv12.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("1x3")) {
						afv13.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("1x4")) {
						afv14.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("2x0")) {
						afv20.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("2x1")) {
						afv21.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("2x2")) {
						afv22.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("2x3")) {
						afv23.setVisibility(View.VISIBLE);
					} else if(AFData[i].equals("2x4")) {
						afv24.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	private void batterydisplay()
	{
		switch(battlevel)
		{		
		case 1:
			battery.setImageResource(R.drawable.bettery01);
			break;
		case 2:
			battery.setImageResource(R.drawable.bettery02);
			break;
		case 3:
			battery.setImageResource(R.drawable.bettery03);
			break;
		case 4:
			battery.setImageResource(R.drawable.bettery04);
			break;
		case 5:
			battery.setImageResource(R.drawable.bettery05);
			break;
		case 6:
			battery.setImageResource(R.drawable.bettery06);
			break;
		case 7:
			battery.setImageResource(R.drawable.bettery07);
			break;
		}
	}

	private void loadingdisplay()
	{
		bsurfacedisplay  = false;
		screentype = Const.Screen.PLAYBACK;
		
		// Screen PLAYBACK marks PlayBack as in front, and onActivityResult sets it back to
		// LIVESHUTTER.
		Intent intent = new Intent(this, PlayBack.class);
		startActivityForResult(intent, 1);
	} 

	private void buttondisplay(boolean bDisplay)
	{
		if (isButtonShow == false || bDisplay == false)
		{
			flash_button.setVisibility(View.GONE);
			timer_button.setVisibility(View.GONE);
			photosize_button.setVisibility(View.GONE);
			bbuttondisplay = true;
		}
		else 	
		{
			flash_button.setVisibility(View.VISIBLE);
			timer_button.setVisibility(View.VISIBLE);
			photosize_button.setVisibility(View.VISIBLE);
			bbuttondisplay = false;
		}
	}

	private void ZoomButtondisplay()
	{
		if (isNX20AP())
		{
			if (zoom_indicator!=null && zoom_indicator.getVisibility() == View.VISIBLE)
			{
				zoom_indicator.setVisibility(View.GONE);
			}
			if (zoomin_button!=null && zoomin_button.getVisibility() == View.VISIBLE)
			{
				zoomin_button.setVisibility(View.GONE);
			}
			if (zoomout_button!=null && zoomout_button.getVisibility() == View.VISIBLE)
			{
				zoomout_button.setVisibility(View.GONE);
			}
			if (zoom_center!=null && zoom_center.getVisibility() == View.VISIBLE)
			{
				zoom_center.setVisibility(View.GONE);
			}
		}
		else
		{
			if (zoom_indicator!=null && zoom_indicator.getVisibility() != View.VISIBLE)
			{
				zoom_indicator.setVisibility(View.VISIBLE);
			}
			if (zoomin_button!=null && zoomin_button.getVisibility() != View.VISIBLE)
			{
				zoomin_button.setVisibility(View.VISIBLE);
			}
			if (zoomin_button!=null && zoomout_button.getVisibility() != View.VISIBLE)
			{
				zoomout_button.setVisibility(View.VISIBLE);
			}
			if (zoom_center!=null && zoom_center.getVisibility() != View.VISIBLE)
			{
				zoom_center.setVisibility(View.VISIBLE);
			}
		}
	}

	public void timerdisplay()
	{
		Logger.d("INRY", "-=> timerdisplay bAFFAIL=" +bAFFAIL+", isNX20AP="+isNX20AP());
		
		if (bAFFAIL && isNX20AP())
		{
			ReleaseSelfTimerAct_DSC();
			
			Logger.e("INRY", "-=> timerdisplay ReleaseSelfTimerAct_DSC DISPLAY_BUTTON_ACTIVE");
			
			Logger.GG("MESSAGE : DISPLAY_BUTTON_ACTIVE");
			nDisplayFlag = Const.MsgId.DISPLAY_BUTTON_ACTIVE;
			mHandler.post(new DisplayThread(nDisplayFlag));
		}
		else
		{
			btimercount = true;
			if (nTimerData > 0)
			{
				bTimer = true;
				
				if (nTimerData == 1)
				{				
					timecount.setImageResource(R.drawable.number_02);			
					nTimeCount = 3;
				}
				else if (nTimerData == 2)
				{
					timecount.setImageResource(R.drawable.number_10);				
					nTimeCount = 11;
				}

				timecount.setVisibility(View.VISIBLE);
			}
		} 
	}

	public void updateTimerDisplay()
	{
		nTimeCount--;
		
		Logger.GG("MESSAGE : DISPLAY_TIMER");
		nDisplayFlag = Const.MsgId.DISPLAY_TIMER;
		mHandler.post(new DisplayThread(nDisplayFlag));
	}

	private void CreateDir()
	{
		File createdir = new File(Utils.getDefaultStorage());
		if (createdir.isDirectory() == true)
			bCreateDir = true;
		else
		{
        	if (createdir.mkdirs())
        	{
        		bCreateDir = true;
        	}
        	else
        	{
        		bCreateDir = false;
        	}
		}		
	}

	private void setHotspot()
	{
		wifimanager=(WifiManager) this.getSystemService(Context.WIFI_SERVICE);

		wifiConfig = getWifiApConfiguration();
		if(wifiConfig==null)
		{
			wifiConfig = getWifiApProfileConfiguration();
			if(wifiConfig==null)
				wifiConfig = getWifiApDefaultConfiguration();
		}

		if(wifiConfig==null)
		{
			showDialog(Const.MsgBoxId.MSGBOX_AP_FAIL);
		}
		else
		{
			// fall back to the default configuration when the SSID is missing
			if(wifiConfig.SSID==null)
				wifiConfig = getWifiApDefaultConfiguration();
			else if(wifiConfig.SSID.length()==0)
				wifiConfig = getWifiApDefaultConfiguration();
			Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Personal Hotspot SSID : "+wifiConfig.SSID);

			CharSequence message = this.getString(R.string.setap);
			proap = ProgressDialog.show(this, null, message, true, false);
			proap.setOnKeyListener(new DialogInterface.OnKeyListener() {				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
						return true; //consume the search key							
					}            	    	
					return false;	    	    	
				}
			});

			if (bForshow)
			{
				timerun = new TimerRun();
				mrunTimer = new Timer();
				mrunTimer.schedule(timerun, 3000);
			}
			else
			{
				int nWifistate = wifimanager.getWifiState();
				Logger.d("myLog", "nWifistate :"+String.valueOf(nWifistate));
				if (nWifistate == WifiManager.WIFI_STATE_ENABLING || nWifistate == WifiManager.WIFI_STATE_ENABLED || nWifistate == WifiManager.WIFI_STATE_UNKNOWN)
					bOldWifiEnablded = true;
				
				IntentFilter filter = new IntentFilter();
				filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
				registerReceiver(wifiStateChangedReceiver, filter);

				WifiApState = getWifiApState();
				OldApState = WifiApState;
				// AP disabling, disabled or failed
				if (WifiApState == WIFI_AP_STATE_DISABLING || 
					WifiApState == WIFI_AP_STATE_DISABLED || 
					WifiApState == WIFI_AP_STATE_FAILED)
				{
					if(!setWifiApEnabled(true))
						showDialog(Const.MsgBoxId.MSGBOX_AP_FAIL);
					else
						bapsett = true;
				}	
				else if (WifiApState == WIFI_AP_STATE_ENABLED)
				{
					timerun = new TimerRun();
					mrunTimer = new Timer();
					mrunTimer.schedule(timerun, 3000);
				}
				else if (WifiApState == WIFI_AP_STATE_ENABLING)
				{
					bapsett = true;
				}
				else
				{
					Logger.e("myLog",new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Unsupported WifiApState : "+WifiApState);
				}
			}
		}
	}

	private static void setHotspotback()
	{
		if (bForshow == false)
		{
			WifiApState = getWifiApState();
			if (bwificonfigchange)
			{
				wifiConfig.SSID = OldAPName;
				setWifiApInfo(wifiConfig, true);
				
				if (OldApState != WIFI_AP_STATE_ENABLED)
					setWifiApEnabled(false);
				
				bbackhotspot = true;
			}
		}
	}

	private static boolean setWifiApInfo(WifiConfiguration netConfig, boolean enabled)
	{
		boolean result=false;

		try
		{
			Method method = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			result = (Boolean) method.invoke(wifimanager, netConfig, enabled);
		}
		catch (Exception e)
		{
			result=false;
		}
		return result;
	}

	private WifiConfiguration getWifiApConfiguration()
	{
		WifiConfiguration config = null;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApConfiguration");
			config = (WifiConfiguration) method.invoke(wifimanager);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private WifiConfiguration getWifiApProfileConfiguration()
	{
		WifiConfiguration config = null;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApProfileConfiguration");
			config = (WifiConfiguration) method.invoke(wifimanager);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private WifiConfiguration getWifiApDefaultConfiguration()
	{
		WifiConfiguration config = new WifiConfiguration();

		try
		{
			config.SSID = "AndroidAP";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		catch (Exception ex)
		{
			config = null;
		}

		return config;
	}

	private static boolean setWifiApEnabled(boolean enabled)
	{
		if (enabled) 
			wifimanager.setWifiEnabled(false);

		boolean result=false;
		
		try
		{
			Method method = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			result=(Boolean)method.invoke(wifimanager, null, enabled);
		}
		catch (Exception e)
		{
			result=false;
		}
		return result;
	}

	private static int getWifiApState()
	{
		// WIFI_AP_STATE_FAILED is returned when the reflective call is missing or throws.
		// setHotspot treats it like disabled and tries to enable the AP.
		int state = WIFI_AP_STATE_FAILED;

		try
		{
			Method method = wifimanager.getClass().getMethod("getWifiApState");
			state=(Integer)method.invoke(wifimanager);

			// newer platforms report the AP states offset by 10
			if(state>=10 && state<=14)
			{
				Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"getWifiApState() value : "+String.valueOf(state));
				// Some platforms report the AP state as 10..14. Subtracting 10 maps it back to
				// 0..4, so one set of checks covers both. For example, 13 becomes 3.
				state = state - 10;
			}
		}
		catch (Exception e)
		{
			state=WIFI_AP_STATE_FAILED;
		}

		return state;
	}
	
	public void CameraChange(String type)
	{
		if (type.equals(cameratype) == false)
		{
			if (type.equals("") == false)
			{
				if (type.equals("ssdp:rotationD") || type.equals("ssdp:rotationU") || type.equals("ssdp:rotationL") || type.equals("ssdp:rotationR"))
				{
					cameratype = type;		

					new Thread (new Runnable () 
					{
						public void run () 
						{
							Logger.d("INRY", "-=> CameraChange checkphonecamtype() orientation="+orientation);
							checkphonecamtype();
						}
					}).start();
				}
			}
		}
	}

	public void DeviceChange(int nChange, final Device dev)
    {
    	// DEVICEADDED handles an added device, and only while no camera is bound yet.
    	// DEVICEDELETED handles a removed device.
    	if (nChange == MyControlPoint.DEVICEADDED)
    	{
			if (bConnect == false)
			{
				if (DSCdevice == null)
				{
					Logger.d("myLog", "To checkDevice was started!");
					checkDevice(dev);
				}
			}
    	}
    	else if (nChange == MyControlPoint.DEVICEDELETED)
    	{
        	DeviceList mDList = mycontrolpoint.getDeviceList();
		
    		int size = mDList.size();
            boolean bSearchFlag = false;
            for (int n=0; n<size; n++) 
            {
              	String DeviceType = mDList.getDevice(n).getDeviceType();
    			if (DeviceType.contains("MediaServer") == true)
    			{        	
    				if (mDList.getDevice(n) == DSCdevice)
    				{
    					bSearchFlag = true;
    					break;
    				}
    			}
            }
            if (bSearchFlag == false)
            {
            	// Teardown runs only when the device reported gone is the camera (same UDN: the
            	// control point hands out a new Device object each time) and it is no longer in
            	// the list. Losing any other device returns without action.
            	if (DSCdevice != null && dev.getUDN().equals(DSCdevice.getUDN()))
            	{
            		if (timetask != null)
                		timetask.cancel();

					closedata();

					if (screentype == Const.Screen.LIVESHUTTER)                	
					{
						Logger.GG("MESSAGE : DISPLAY_DSCDOWNMSG");
						nDisplayFlag = Const.MsgId.DISPLAY_DSCDOWNMSG;
						mHandler.post(new DisplayThread(nDisplayFlag));
					}
					else
					{
						PlayBack.DisplayPopup();
					}
					return;
                }
            	else
            	{
            		return;
            	}
            }
    	}
    }
	
	private void checkphonecamtype()
	{
		if (bClosing == false && codec_init == true)
		{
			Logger.d("INRY", "checkphonecamtype cameratype="+cameratype+", orientation="+orientation);

			nCutFrame = 0;
		
			if (cameratype.equals("ssdp:rotationD") || cameratype.equals("ssdp:rotationU"))
			{
				if (orientation == Configuration.ORIENTATION_LANDSCAPE)
					phonecamtype = Const.ScreenType.PHONELANDCAMLAND;
				else
					phonecamtype = Const.ScreenType.PHONEPORTCAMLAND;

				if (cameratype.equals("ssdp:rotationD"))
				{
	
				}
			}
			else if (cameratype.equals("ssdp:rotationL") || cameratype.equals("ssdp:rotationR"))
			{
				if (orientation == Configuration.ORIENTATION_LANDSCAPE)
					phonecamtype = Const.ScreenType.PHONELANDCAMPORT;
				else
					phonecamtype = Const.ScreenType.PHONEPORTCAMPORT;
	
				if (cameratype.equals("ssdp:rotationR"))
				{
	
				}
			}

			Logger.d("INRY", "-=> phonecamtype="+phonecamtype);
			
	        if (cameratype.equals("ssdp:rotationD"))
	        {
	        	int degree = 0;
	        	
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationR"))
	        {
	        	int degree = 270;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        	degree = 90;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationU"))
	        {
	        	int degree = 180;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
	        else if (cameratype.equals("ssdp:rotationL"))
	        {
	        	int degree = 270;
	        	Logger.d("INRY", "FFmpegJNI.request arg1="+(phonecamtype-1)+", degree="+degree);
	        	FFmpegJNI.request(FFmpegJNI.Command.SCREEN_CONFIG_CHANGE, phonecamtype-1, degree);
	        }
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
		case 1:
			screentype = Const.Screen.LIVESHUTTER;
			
			Bundle extras = data.getExtras();
			int nRet = extras.getInt("data");
			
			if(nRet == 1)
			{
				Configuration configuration = getResources().getConfiguration();
				orientation = configuration.orientation;

				Logger.d("INRY", "-=> onActivityResult checkphonecamtype() orientation="+orientation);
				checkphonecamtype();
				
				bbackflag = true;
				Createchanged();
			}
			else
			{
				if (bsaveflag)
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

				Logger.d("INRY", "onActivityResult");
				
				showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
				
				holderremove();
				appclose();
			}
			break;
		case Const.ActivityResultId.ID_WIFI_SETTING:
			// ID_WIFI_SETTING returns from the Wi-Fi settings screen. The disconnect receiver is
			// registered before continuing and the settings-close receiver is dropped after.
			registerDisconnectReceiver();
			doAfterUserWifiSetting();	
			unregisterSettingCloseReceiver();
			break;
		default:
			break;
		}
	} 

	public static void finishWifiActivity() {
	}
	
	private void startWifiEnabler() {

		try {
			saveInitialState();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		startWifiConnector();		
	}

	private void checkDevice(Device dev) {

		this.mDeviceList = mycontrolpoint.getDeviceList();
		
		int size = mDeviceList.size();

		boolean bSearchFlag = false;
		for (int i = 0; i < size; i++) {
			String devicetype = mDeviceList.getDevice(i).getDeviceType();
			
			if (devicetype.contains("MediaServer")) {
				Logger.GG("MESSAGE : DISPLAY_MSGCONNECTING");
				nDisplayFlag = Const.MsgId.DISPLAY_MSGCONNECTING;
				mHandler.post(new DisplayThread(nDisplayFlag));
				Device tempDsc = this.mDeviceList.getDevice(i);

				Action loadact = null;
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
					break;
				}
			}
		}

		if (!bSearchFlag) {
			DSCdevice = null;
		}
	}

	public class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
	        case TelephonyManager.CALL_STATE_IDLE:
	            break;
	        case TelephonyManager.CALL_STATE_OFFHOOK:
	            break;
	        case TelephonyManager.CALL_STATE_RINGING:
				if (!bNoTelephonyDevice) {
					if( bsaveflag ) sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				
					Logger.d("INRY", "MyPhoneStateListener");        	
				
					showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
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
		
		int widthDips = (int)(deviceWidth / displayMetrics.density + 0.5f);
		int heightDips = (int)(deviceHeight / displayMetrics.density + 0.5f);

		Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Width : "+deviceWidth);
		Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"Height : "+deviceHeight);
		Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"displayMetrics.density : "+displayMetrics.density);
		Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"displayMetrics.widthDips : "+widthDips);
		Logger.e("myLog", new Throwable().getStackTrace()[0].getFileName()+"("+new Throwable().getStackTrace()[0].getLineNumber()+") - "+"displayMetrics.heightDips : "+heightDips);


		String strMaufacturer = android.os.Build.MANUFACTURER;
		strMaufacturer = strMaufacturer.toLowerCase();
		
	    int orientation = getResources().getConfiguration().orientation; 
	    //to get the orientation.. 

	    if (Configuration.ORIENTATION_LANDSCAPE == orientation) { 
	        //for landscape mode
			if (widthDips < 480 || heightDips < 320) {
				bVersionFail = true;
				showDialog(Const.MsgBoxId.MSGBOX_NOTSERVICEVERSION);
				return;
			}
	    } else {
	        //for portrait mode
			if (widthDips < 320 || heightDips < 480) {
				bVersionFail = true;
				showDialog(Const.MsgBoxId.MSGBOX_NOTSERVICEVERSION);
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
			showDialog(Const.MsgBoxId.MSGBOX_NOTSERVICEVERSION);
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

	    		if (noticecheck.isChecked()) {
	    			Logger.e("myLog", "notice is checked");
	    			try {
						saveNotice();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		}

				if (LiveShutter.mGeneral) {
					showDialog(Const.MsgBoxId.MSGBOX_CHECKHOTSOPT);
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
	public void setmHandler(int value) {
		Logger.e("myLog", "nDisplayFlag is  " + nDisplayFlag + " ==> " + value);
		
		nDisplayFlag = value;
		
		mHandler.post(new DisplayThread(nDisplayFlag));
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Utils.detectAnotherSdicApp(getApplicationContext())) {
			showDialog(Const.MsgBoxId.MSGBOX_DETECTED_SAMSUNG_SMART_CAMERA);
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
				// Nexus One gets longer zoom and autofocus gaps and no toasts.
				nZoomGap = Const.Config.NEXUSTIME;
				nAFGap = Const.Config.NEXUSTIME;
				btoastflag = false; //nexus one
			} else {
				nZoomGap = Const.Config.SAMSUNGTIME;
				nAFGap = Const.Config.SAMSUNGTIME;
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
			nCanvasX = nHolder533/2 - nHolder196/2;			
			nZoomland= convertDipToPx(Appcontext, 78);
			nZoomport= convertDipToPx(Appcontext, 78);
			nZoomWidth= convertDipToPx(Appcontext, 133);
	
	  	 	if (!bStart) {
				System.gc();
				Bitmap tempbmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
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
		
				currentLocation = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				
				if (currentLocation == null) {
					
					String bestProvider = locManager.getBestProvider(kCriteria, true);
					
					if (bestProvider == null) {
						bestProvider = LocationManager.NETWORK_PROVIDER;
					}
					
					locManager.requestLocationUpdates(bestProvider, 0, 0,
							mLocationListener = new LocationListener() {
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
	
		       // phonecamtype is PHONELANDCAMLAND (3) for landscape, PHONEPORTCAMLAND (1) otherwise;
		       // construct receives phonecamtype-1, i.e. 2 or 0, which selects rows of
		       // screenPositoin and screenSize.
		       if (orientation == Configuration.ORIENTATION_LANDSCAPE){
		            phonecamtype = Const.ScreenType.PHONELANDCAMLAND;
		        }
		        else {
		        	phonecamtype = Const.ScreenType.PHONEPORTCAMLAND;
		        }
			
				int [][] screenPositoin = new int[4][];
				int [][] screenSize = new int[4][];
				for (i=0; i<4; i++) {
					screenPositoin[i] = new int[2];
					screenSize[i] = new int[2];
				}
				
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
			
			if (!mNotice) {
				showDialog(Const.MsgBoxId.MSGBOX_CUSTOM);
			} else {
				showDialog(Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH);
				startAPSearch();
			}
		}
	}

	private void startAPSearch() {
		Logger.e("myLog", "startAPSearch is start");
		
		mStartWifiSetting = true;
		if (LiveShutter.mGeneral) {
			showDialog(Const.MsgBoxId.MSGBOX_CHECKHOTSOPT);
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
		fis = openFileInput("notice_LiveShutter._db1");		

		// The buffer is sized once from available(); the loop then reads until end of stream or
		// until nothing fits (an empty file), so only what fits in that first size is kept.
		byte[] readBytes = new byte[fis.available()];
		while (fis.read(readBytes) > 0) {
		}
		fis.close();
		
		String notice = new String(readBytes);
		Logger.e("myLog", "Notice   :::  " + notice);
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
				batvalue = temp_battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				//for SCH I909
				if (Utils.isSCHi909()) {
					batvalue /= 10;		
				}
				
				Createchanged();
				
				if (batvalue <= 7){
					bbatteryexit = true;
					bbatterypopupflag = true;
					showDialog(Const.MsgBoxId.MSGBOX_BATTERY_EMPTY);
					Logger.d("INRY", "battery is empty..");
				} else {
					
					CheckVersion();
					CreateDir();

					if (!bNoTelephonyDevice) {
						phoneListener = new MyPhoneStateListener();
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
						mTimer.schedule(timetask, 0, 1000);
					}
				}
			}		
	}
	
	
	private boolean GetInfoValue(Node rootNode)
	{
		boolean flagActCollect = false;
    	for(int i=0; i<rootNode.getNNodes();i++)
    	{
    		Node cnode = rootNode.getNode(i);
			for(int j=0; j<cnode.getNNodes();j++)
			{
				Node ccnode = cnode.getNode(j);
			
				if(ccnode.getName().equals(Const.ActionNode.GET_INFORMATION_RESULT))
				{
					flagActCollect = true;
					
    				for(int k=0; k < ccnode.getNNodes();k++)
    				{
    					Node infonode = ccnode.getNode(k);
    					
    					if(infonode.getName().equals(Const.ActionNode.RESOLUTIONS))
    					{
    						Logger.d("INRY","GetInfoValue 1");
    				
							mResolutionArrayList.clear();
    						Logger.d("INRY","GetInfoValue 2");
    						
    						for(int l=0; l < infonode.getNNodes(); l++)
    	    				{
    	    					Node resolutionsnode = infonode.getNode(l);
    	    					
    	    					if ( resolutionsnode != null )
    	    					{
    	    						DSCResolutionBean dscResolutionBean = new DSCResolutionBean();
    	    						
    	    						for(int m=0; m < resolutionsnode.getNNodes(); m++)
    	    						{
    	    							Node resolutionNode = resolutionsnode.getNode(m);
    	    							
    	    							if ( resolutionNode.getName().equals("Width") ) {
    	    								int value = Integer.parseInt(resolutionNode.getValue());
    	    								dscResolutionBean.setWidth(value);
    	    							}
    	    							else if	( resolutionNode.getName().equals("Height") ) {
    	    								int value = Integer.parseInt(resolutionNode.getValue());
    	    								dscResolutionBean.setHeight(value);
    	    							}
    	    						}
    	    						
    	    						mResolutionArrayList.add(dscResolutionBean);
    	    						
    	    						Logger.d("INRY","mResolutionArrayList.add w=" + dscResolutionBean.getWidth()
    	    								+ ", h=" + dscResolutionBean.getHeight());
    	    					}
    	    				}
    						Logger.d("INRY","GetInfoValue 3");
    						
    						runOnUiThread(new Runnable(){
								public void run() {
		    						Logger.d("INRY", "GetInfoValue 4 nPhotoSizeData=" + nPhotoSizeData);
									displayResolutionButton(nPhotoSizeData);
								}
							});
    					}
    					else if(infonode.getName().equals(Const.ActionNode.FLASH))
    					{
    						FlashData = new String[infonode.getNNodes()];
    						for(int l=0;l<infonode.getNNodes();l++)
    	    				{
    	    					Node flashnode = infonode.getNode(l);
    	    					FlashData[l] = flashnode.getValue();
    	    				}
    	    			}
    					else if(infonode.getName().equals(Const.ActionNode.ZOOM_INFO))
    					{
    						for(int l=0;l<infonode.getNNodes();l++)
    	    				{
    	    					Node zoomnode = infonode.getNode(l);
    	    					if(zoomnode.getName().equals(Const.ActionNode.DEFAULT_ZOOM))
    	    					{
    	    					}
    	    					else if(zoomnode.getName().equals(Const.ActionNode.MAX_ZOOM))
    	    					{
    	    						ZoomInfoMax = Integer.parseInt(zoomnode.getValue());
    	    					}
    	    				}
    	    			}
    					else if(infonode.getName().equals(Const.ActionNode.AVAILSHOTS))
    					{
    						AvailShots = infonode.getValue();
    					}
	    	    		else if(infonode.getName().equals(Const.ActionNode.ROTATION))
	    	    		{	
	    	    			int nrotation = Integer.parseInt(infonode.getValue());							
	    	    			if( isWB850AP() == true )
	    	    			{
	    	    				switch(nrotation)
		    	    			{
		    	    				case 0 :
		    	    						 cameratype = "ssdp:rotationD";
		    	    						 break;
		    	    				case 1 :
		    	    						 cameratype = "ssdp:rotationR";
		    	    						 break;
		    	    				case 2 :
		    	    						 cameratype = "ssdp:rotationU";
		    	    						 break;
		    	    				case 3 :
		    	    						 cameratype = "ssdp:rotationL";
		    	    						 break;
		    	    				default : break;
		    	    			}
	    	    			}
	    	    			
	    	    			else
	    	    			{
		    	    			switch(nrotation)
		    	    			{
		    	    				case 1 :
		    	    						 cameratype = "ssdp:rotationD";
		    	    						 break;
		    	    				case 2 :
		    	    						 cameratype = "ssdp:rotationL";
		    	    						 break;
		    	    				case 3 :
		    	    						 cameratype = "ssdp:rotationU";
		    	    						 break;
		    	    				case 4 :
		    	    						 cameratype = "ssdp:rotationR";
		    	    						 break;
		    	    				default : break;
		    	    			}
	    	    			}
	    	    		}	
    				}
				}
    			else if(ccnode.getName().equals(Const.ActionNode.GET_IP_RESULT))
    			{
    				String strURL = ccnode.getValue();
    				
    				StreamURL = strURL;
    			
    				GetLiveStream();
    			}
			}
    	}
    	
    	return flagActCollect;
	}
	
	public boolean GetInfomation_DSC()
	{
		boolean flagAct = false;
		if (DSCdevice != null)
		{
			flagAct = true;

			bConnectwaitflag = true;
			nWaitCount = 0;
			
			new Thread( new Runnable() {
				public void run() {
					// wait until the action has been set up
					while (GetInfomationAct == null ) {
						Logger.e("myLog", "GetInfomationAct is null!");
						try { Thread.sleep(200); } catch(InterruptedException e) { e.printStackTrace(); }
					}
					if ( GetInfomationAct.postControlAction() == true )
					{
						Node node = GetInfomationAct.getActionNode();
						ActionData userData = (ActionData)node.getUserData();
						ControlResponse response = userData.getControlResponse();
						Node rootNode = response.getBodyNode();
			
						bConnect = true;
						nReadCount = 0;
			
						Logger.GG("MESSAGE : DISPLAY_MSGCONNECTED");
						nDisplayFlag = Const.MsgId.DISPLAY_MSGCONNECTED;
						mHandler.post(new DisplayThread(nDisplayFlag));
						try { Thread.sleep(6); } catch(InterruptedException e) { e.printStackTrace(); }
				
						nCheckCount = 0;
						bshutter = false;
				 		
						Logger.GG("MESSAGE : DISPLAY_BUTTON_SHOW");
				 		nDisplayFlag = Const.MsgId.DISPLAY_BUTTON_SHOW;
						mHandler.post(new DisplayThread(nDisplayFlag));
				 		try { Thread.sleep(6); } catch(InterruptedException e) { e.printStackTrace(); }
						
				 		//각 각 정보 파싱
						GetInfoValue(rootNode);
						
				 		bConnectwaitflag = false;
					}
					else
					{
						bConnectwaitflag = false;
						UPnPStatus err = GetInfomationAct.getStatus();
						Logger.e("myLog", "DISPLAY_NETERRORMSG 3"+err.toString());
						Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
						nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
						mHandler.postDelayed(new DisplayThread(nDisplayFlag),10);
					}
				}
			}).start();
		}
		
		return flagAct;
	}
	
	private void SetResolutionValue(Node rootNode)
	{
		for(int i=0; i<rootNode.getNNodes();i++)
    	{
    		Node cnode = rootNode.getNode(i);
			for(int j=0; j<cnode.getNNodes();j++)
			{
				Node ccnode = cnode.getNode(j);
			
				if(ccnode.getName().equals(Const.ActionNode.AVAILSHOTS))
				{
					AvailShots = ccnode.getValue();
			 	
					Logger.GG("MESSAGE : DISPLAY_AVAILSHOTS");
			 		nDisplayFlag = Const.MsgId.DISPLAY_AVAILSHOTS;
					mHandler.post(new DisplayThread(nDisplayFlag));
    			}
			}
    	}
	}

	public void SetResolution_DSC()
	{
		nPhotoSizeData = nPhotoSizeSelect;
		
		DSCResolutionBean dscResolution = mResolutionArrayList.get(nPhotoSizeData);
		
		String argument = String.format("%dx%d", dscResolution.getWidth(), dscResolution.getHeight());
		SetResolutionAct.setArgumentValue("RESOLUTION", argument);

		bConnectwaitflag = true;
		nWaitCount = 0;
		
		new Thread( new Runnable() {
			public void run() {
				if ( SetResolutionAct.postControlAction() == true )
				{	
					Node node = SetResolutionAct.getActionNode();
					ActionData userData = (ActionData)node.getUserData();
					ControlResponse controlResponse = userData.getControlResponse();
					Node rootNode = controlResponse.getBodyNode();      
					SetResolutionValue(rootNode);
					bConnectwaitflag = false;
				}
				else
				{
					bConnectwaitflag = false;
			 		UPnPStatus err = SetResolutionAct.getStatus();
			 		Logger.e("myLog", "DISPLAY_NETERRORMSG 4"+err.toString());
					Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
			 		nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
			 		mHandler.postDelayed(new DisplayThread(nDisplayFlag),10);
				}
			}
		}).start();
	}
	
	public void ZoomIN_DSC()
	{
		Logger.d("INRY","ZoomIN_DSC");

		bConnectwaitflag = true;
		nWaitCount = 0;
		
		new Thread( new Runnable() {
			public void run() {
				if ( ZoomINAct.postControlAction() == true )
				{	
					ArgumentList outArg = ZoomINAct.getOutputArgumentList();
					for(int n=0, ic=outArg.size(); n<ic; n++) 
					{	
						Argument arg = outArg.getArgument(n);
						String argname = arg.getName();
						String argvalue = arg.getValue();
						
			        	if(argname.equals("CURRENTZOOM"))
			        	{
			        		ZoomCount = Integer.parseInt(argvalue);
			        		
			        		Logger.d("INRY", "ZOOM_IN REQ 2-1 ZoomCount" + ZoomCount);
			        		
							Logger.GG("MESSAGE : DISPLAY_ZOOMBAR");
			        		nDisplayFlag = Const.MsgId.DISPLAY_ZOOMBAR;
							mHandler.post(new DisplayThread(nDisplayFlag));
			        	}
					}
					bConnectwaitflag = false;
				}
				else
				{
					bConnectwaitflag = false;
			 		UPnPStatus err = ZoomINAct.getStatus();
					Logger.e("myLog", "DISPLAY_NETERRORMSG 5"+err.toString());
					Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
					nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
					mHandler.postDelayed(new DisplayThread(nDisplayFlag),10);
				}
			}
		}).start();
	}
	
	public void ZoomOUT_DSC()
	{	
		Logger.d("INRY","ZoomOUT_DSC");	
		
		bConnectwaitflag = true;
		nWaitCount = 0;
		
		new Thread( new Runnable() {
			public void run() {
				if ( ZoomOUTAct.postControlAction() == true )
				{	
					ArgumentList outArg = ZoomOUTAct.getOutputArgumentList();
					for(int n=0, ic=outArg.size(); n<ic; n++) 
					{	
						Argument arg = outArg.getArgument(n);
						String argname = arg.getName();
						String argvalue = arg.getValue();
						
			        	if(argname.equals("CURRENTZOOM"))
			        	{
			        		ZoomCount = Integer.parseInt(argvalue);
			        		
			        		Logger.d("INRY", "ZOOM_OUT REQ 2-1 ZoomCount" + ZoomCount);
			        		
							Logger.GG("MESSAGE : DISPLAY_ZOOMBAR");
			        		nDisplayFlag = Const.MsgId.DISPLAY_ZOOMBAR;
							mHandler.post(new DisplayThread(nDisplayFlag));
			        	}
					}
					bConnectwaitflag = false;
				}
				else
				{
					bConnectwaitflag = false;
			 		UPnPStatus err = ZoomOUTAct.getStatus();
					Logger.e("myLog", "DISPLAY_NETERRORMSG 6"+err.toString());
					Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
					nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
					mHandler.postDelayed(new DisplayThread(nDisplayFlag),10);
				}
			}
		}).start();
	}
	
	public void OrientationStateHold(boolean flag)
	{		
		int orientation = getResources().getConfiguration().orientation;
		int rotation = getWindowManager().getDefaultDisplay().getOrientation();
		
		if( flag == false )
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		
		else
		{
			if( orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if( rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270)
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				}	
			}
			else
			{
				if( rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_0)
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}	
			}		
		}
	}
	
	public void ReleaseSelfTimerAct_DSC()
	{
		Logger.d("INRY","-=> ReleaseSelfTimerAct_DSC");
		
		bConnectwaitflag = true;
		nWaitCount = 0;
		
		new Thread( new Runnable() {
			public void run() {
				try
				{
					if ( ReleaseSelfTimerAct != null )
					{
						ReleaseSelfTimerAct.setArgumentValue("RELEASETIMER", "0");
						
						Logger.e("INRY","-=> ReleaseSelfTimerAct_DSC action post" );
						if ( ReleaseSelfTimerAct.postControlAction() )
						{
							Logger.e("INRY","-=> ReleaseSelfTimerAct_DSC succ" );
						}
						else
						{
							UPnPStatus err = ReleaseSelfTimerAct.getStatus();
							Logger.e("INRY","-=> ReleaseSelfTimerAct_DSC err=" + err.getCode() );		
						}
					}
					else
					{
						Logger.e("INRY","-=> ReleaseSelfTimerAct_DSC action null" );
					}
				}
				catch(Exception e)
				{
					Logger.e("INRY","-=> ReleaseSelfTimerAct_DSC timeout" );
					e.printStackTrace();
				}
				bConnectwaitflag = false;
			}
		}).start();
	}
	/**
	 * Reads the shot response. Only a non-empty AFSHOTRESULT URL posts RUN_CODEC_INIT. An empty one
	 * leaves FileURL as "" and posts nothing.
	 */
	private void ShotValue(Node rootnode)
	{
		for(int i=0; i < rootnode.getNNodes(); i++)
		{
			Node cnode = rootnode.getNode(i);
			for(int j=0; j < cnode.getNNodes(); j++)
			{
				Node ccnode = cnode.getNode(j);
			
				if(ccnode.getName().equals("AFSHOTRESULT"))
				{
				    Logger.GG("MESSAGE : RUN_CODEC_INIT");
					FileURL = ccnode.getValue();
										
					if(FileURL.equals("") == false)
					{
						mHandler.post(new DisplayThread(Const.MsgId.RUN_CODEC_INIT));
					}
				}
				
				else if(ccnode.getName().equals(Const.ActionNode.AVAILSHOTS))
				{
					AvailShots = ccnode.getValue();
				}
				
				bshotrunflag = false;
			}
		}
		Logger.e("INRY","-=> ShotValue3 FileURL=" + FileURL);
		Logger.e("INRY","-=> ShotValue3 AvailShots=" + AvailShots);
	}
	
	public void Shot_DSC()
	{
		Logger.d("myLog","-=> Shot");
		
   		bConnectwaitflag = true;
		nWaitCount = 0;
   		
   		nCutFrame = 0;
   		misGPSShot = false;
   		
   		new Thread(new Runnable() {
		int count = 0;
		public void run() {
			// first run sends the shot request; later runs come back through upnp_connect
			if(count == 0)
			{
				count++;
		   		upnp_connect.post(this);
		   		if ( ShotAct.postControlAction() == true )
		   		{
		   			Node node = ShotAct.getActionNode();
		   			ActionData userData = (ActionData)node.getUserData();
		   			ControlResponse response = userData.getControlResponse();
		   			Node rootnode = response.getBodyNode();
	   	 	    
		   			bConnectwaitflag = false;
	   	    	
		   			bShotting = false;
	   	    	
		   			if( (bClosing == true) || (bResumeStart == true))
		   			{
		   				return;
		   			}
	   	 	    		   		 
		   			else
		   			{
						Logger.GG("MESSAGE : DISPLAY_STREAM");
			   	 		nDisplayFlag = Const.MsgId.DISPLAY_STREAM;
			   			mHandler.post(new DisplayThread(nDisplayFlag));
			   		
			   			ShotValue(rootnode);
		   			}
		   		}
		   		else
		   		{
		   			bConnectwaitflag = false;
		   			
		   			if( (bClosing == true) || (bResumeStart == true))
		   			{
		   				return;
		   			}
		   				
		   			
	  	 	    	UPnPStatus err = ShotAct.getStatus();
	   	 	    	Logger.e("myLog", "DISPLAY_NETERRORMSG 8"+err.toString());
					Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
		   	 		nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
		   	 		mHandler.post(new DisplayThread(nDisplayFlag));
		   		}
			}
			
			Logger.e("myLog", "Shot_DSC count="+count+", bClosing="+bClosing+", bResumeStart="+bResumeStart);
			
			// Posted by each pass that sees count 2 (this thread after the answer, and the last
			// handler pass); DISPLAY_SAVE acts on the first only and counts the others in
			// nSaveCount. It is skipped if closing or resume began before the count reached 2.
			if((count == 2)&&(bClosing == false)&&(bResumeStart == false))
			{
				Logger.GG("MESSAGE : DISPLAY_SAVE");
		 		nDisplayFlag = Const.MsgId.DISPLAY_SAVE;
		 		mHandler.post(new DisplayThread(nDisplayFlag));
			}
			
			if((count < 2)&&(bClosing == false)&&(bResumeStart == false))
			{
				count++;
		   		upnp_connect.post(this);
			}
		}
		}).start();
	}



    public void ShotWithGPS_DSC() {
        Logger.d("myLog", "-=> ShotWithGPS_DSC");

        long nvalue = (long) (currentLocation.getLatitude() * 3600);
        long evalue = (long) (currentLocation.getLongitude() * 3600);
        misGPSShot = true;

        mLatitude = currentLocation.getLatitude();
        mLongitude = currentLocation.getLongitude();

        String gps = "N" + nvalue + "XE" + evalue;
        ShotWithGPSAct.setArgumentValue("GPSINFO", gps);

        bConnectwaitflag = true;
        nWaitCount = 0;
        nCutFrame = 0;

        new Thread(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (count == 0) {
                    count++;
                    upnp_connect.post(this);
                    if (ShotWithGPSAct.postControlAction()) {

                        Node node = ShotWithGPSAct.getActionNode();
                        ActionData userData = (ActionData) node.getUserData();
                        ControlResponse control = userData.getControlResponse();
                        Node bodynode = control.getBodyNode();

                        bConnectwaitflag = false;
                        bShotting = false;

                        if (bClosing || bResumeStart)
                            return;
                        Logger.GG("MESSAGE : DISPLAY_STREAM");
                        nDisplayFlag = Const.MsgId.DISPLAY_STREAM;
                        mHandler.post(new DisplayThread(nDisplayFlag));

                        ShotValue(bodynode);

                    } else {
                        bConnectwaitflag = false;
                        if (bClosing || bResumeStart)
                            return;

                        UPnPStatus err = ShotWithGPSAct.getStatus();
                        Logger.e("myLog", "DISPLAY_NETERRORMSG 9" + err.toString());
                        Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
                        nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
                        mHandler.post(new DisplayThread(nDisplayFlag));
                    }
                }

                Logger.e("myLog", "ShotWithGPS_DSC count=" + count + ", bClosing=" + bClosing + ", bResumeStart=" + bResumeStart);

                if ((count == 2) && !bClosing && !bResumeStart) {
                    Logger.GG("MESSAGE : DISPLAY_SAVE");
                    nDisplayFlag = Const.MsgId.DISPLAY_SAVE;
                    mHandler.post(new DisplayThread(nDisplayFlag));
                }

                if ((count < 2) && !bClosing && !bResumeStart) {
                    count++;
                    upnp_connect.post(this);
                }
            }
        }).start();
    }

    public void SetLED_DSC() {

        nTimerData = nTimerSelect;
        Logger.GG("SetLED_DSC : " + nTimerData);

        switch (nTimerData) {
            case 0:
                SetLEDAct.setArgumentValue("LEDTIME", "0");
                break;
            case 1:
                SetLEDAct.setArgumentValue("LEDTIME", "2");
                break;
            case 2:
                SetLEDAct.setArgumentValue("LEDTIME", "10");
                break;
        }

        bConnectwaitflag = true;
        nWaitCount = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (SetLEDAct.postControlAction()) {

                    bConnectwaitflag = false;
                } else {
                    bConnectwaitflag = false;

                    UPnPStatus err = SetLEDAct.getStatus();
                    Logger.e("myLog", "DISPLAY_NETERRORMSG 10" + err.toString());
                    Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
                    nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
                    mHandler.post(new DisplayThread(nDisplayFlag));
                }
            }
        }).start();

    }

    public void SetFlash_DSC() {

        nFlashData = nFlashSelect;

        switch (nFlashData) {
            case 0:
                SetFlashAct.setArgumentValue("FLASHMODE", "OFF");
                break;

            case 1:
                SetFlashAct.setArgumentValue("FLASHMODE", "AUTO");
                break;
        }

        bConnectwaitflag = true;
        nWaitCount = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (SetFlashAct.postControlAction()) {
                    bConnectwaitflag = false;
                } else {
                    bConnectwaitflag = false;

                    UPnPStatus err = SetFlashAct.getStatus();
                    Logger.e("myLog", "DISPLAY_NETERRORMSG 11" + err.toString());
                    Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
                    nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
                    mHandler.post(new DisplayThread(nDisplayFlag));
                }

            }
        }).start();

    }

    private static InputStream GetImage(String strURL) {
        Logger.e("myLog", "-=> InputStream strURL=" + strURL);

        InputStream InS = null;
        try {
            URL myFileUrl = new URL(strURL);

            Logger.e("myLog", "-=> InputStream myFileUrl=" + myFileUrl);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();

            Logger.e("myLog", "-=> InputStream conn1=" + conn);

            if (conn == null)
                return InS;

            conn.setDoInput(true);
            conn.connect();

            Logger.e("myLog", "-=> InputStream conn2=" + conn);

            recvFileSize = conn.getContentLength();

            Logger.e("myLog", "-=> InputStream recvFileSize=" + recvFileSize);

            if (recvFileSize > 0)
                InS = conn.getInputStream();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.e("myLog", "-=> InputStream InS=" + InS);

        return InS;
    }

    private static String CreatFileName(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        Date currentTime = new Date();
        String filename = formatter.format(currentTime);
        String sFullPath = Utils.getDefaultStorage() + "/"
                + filename + ".jpg";
        return sFullPath;
    }

    private void Thumbnaildown() {
        String strURL = FileURL + "_SM";

        Logger.d("myLog", "GetThumbnail: strURL : " + strURL);

        bmImg = null;

        try {
            URL url = new URL(strURL);
            HTTPRequest hreq = new HTTPRequest();
            hreq.setMethod("GET");
            hreq.setURI(strURL);

            // Port comes from the URL, and getPort returns -1 when the URL gives none.
            HTTPResponse hres = hreq.post(url.getHost(), url.getPort(), false);

            Logger.GG("[Thumbnail] Contents Length : "
                    + hres.getContentLength() + " bytes");

            bmImg = BitmapFactory.decodeByteArray(hres.getContent(), 0,
                    (int) hres.getContentLength());

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (bmImg != null) {
            Logger.GG("[Thumbnail] Decoded : " + bmImg.getWidth() + " x "
                    + bmImg.getHeight());

            nDisplayFlag = Const.MsgId.DISPLAY_THUMBNAILIMAGE;
            mHandler.post(new DisplayThread(nDisplayFlag));

        } else {
            Logger.GG("[Thumbnail] Error : Failed to decoding.");
        }

        availshotsdisplay();
        shutterbutton(true);

        Logger.d("myLog", "GetThumbnail: END");
    }

    private void GetThumbnail() {
        bfulldisplay = true;

        Logger.d("INRY", "-=> shutterbutton(true)-6 FileURL=" + FileURL);

        if (FileURL.equals(NO_FILE)) {
            shutterbutton(true);

            if (AvailShots.equals("0") || AvailShots.equals("-1")) {
                bexitflag = true;
            }

            Logger.d("myLog", "GetThumbnail FileURL is Empty ++");

            Logger.GG("MESSAGE : DISPLAY_AVAILSHOTS");
            nDisplayFlag = Const.MsgId.DISPLAY_AVAILSHOTS;
            mHandler.post(new DisplayThread(nDisplayFlag));

        } else {
            Logger.GG("MESSAGE : RUN_THUMBNAILDOWN");
            Thumbnaildown();
        }
    }

    public final static double roundDouble(double d, int places)
    {
        return Math.round(Math.pow(10,places)*d)/Math.pow(10,places);
    }

    public static String deg_to_dms(double degfloat)
    {
        String s;

        // Negative input yields an empty string; callers pass the value without its sign.
        if (degfloat < 0) {
            s = "";
            return s;
        }

        int deg = (int) degfloat;
        double minfloat = (degfloat - deg) * 60;

        int min = (int) minfloat;
        double secfloat = (minfloat - min) * 60;

        secfloat = roundDouble(secfloat, 2);

        if (secfloat == 60.0) {
            min++;
        }

        if (min == 60) {
            deg++;
            min = 0;
        }
        s = String.format("%d/1,%d/1,%.02f/1", deg, min, secfloat);

        return s;
    }

    public boolean SaveImageVGA() {
        Logger.d("myLog", "SaveImageVGA");

        String savePicName = CreatFileName();

        try {
            FileOutputStream out = new FileOutputStream(savePicName);

            if (cBmpRotation == 'D') {
                bmImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            out.close();

            // Broadcast notifying the operating system that the file system has been changed
            final Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            initMediaScanner();
            msc.connect();
            msc.scanFile(savePicName, null);

            // EXIF is rewritten after the media scan has been requested; the sign of each
            // coordinate goes into its ref (S, W) and the value is written without it.
            if (misGPSShot) {

                ExifInterface exif = new ExifInterface(savePicName);

                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, deg_to_dms(Math.abs(mLatitude)));
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, mLatitude < 0 ? "S" : "N");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, deg_to_dms(Math.abs(mLongitude)));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, mLongitude < 0 ? "W" : "E");
                exif.setAttribute(ExifInterface.TAG_FLASH, String.format("%d", nFlashSelect));

                exif.saveAttributes();
            }

            bsaveflag = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.GG("MESSAGE : DISPLAY_STORAGEMSG");
            nDisplayFlag = Const.MsgId.DISPLAY_STORAGEMSG;
            mHandler.post(new DisplayThread(nDisplayFlag));
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            Logger.GG("MESSAGE : DISPLAY_STORAGEMSG");
            nDisplayFlag = Const.MsgId.DISPLAY_STORAGEMSG;
            mHandler.post(new DisplayThread(nDisplayFlag));
            return false;
        }

        return true;
    }


    private void GetLiveStream() {
        if (threadstream == null) {
            inputstream = null;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    nCheckCount = 0;
                    bshutter = false;

                    Logger.GG("MESSAGE : RUN_CODEC_INIT");
                    nDisplayFlag = Const.MsgId.RUN_CODEC_INIT;
                    mHandler.post(new DisplayThread(nDisplayFlag));
                }
            }).start();
        }
    }

    public static void NDKRelease(){
        if (codec_init) {
            nal_flag = 0;
            Codec_status = 0;
            codec_init = false;
            display_count = 0;
            bKeyFlag = false;
            nCutFrame = 10;

            if(bClosing)
                FFmpegJNI.request(FFmpegJNI.Command.VIDEO_STREAMING_QUIT, "ffplay quit");
            else {
                FileURL = NO_FILE;
                m_isFrameRefresh = false;
            }
        }
    }

    public static void clearscreen() {
        Canvas c = null;
        switch (phonecamtype) {
            case Const.ScreenType.PHONEPORTCAMLAND:
            case Const.ScreenType.PHONEPORTCAMPORT:
                displaybmp = Bitmap.createScaledBitmap(bgbitmap1,
                        nHolder320, nHolder533, true);
                break;

            case Const.ScreenType.PHONELANDCAMLAND:
            case Const.ScreenType.PHONELANDCAMPORT:
                displaybmp = Bitmap.createScaledBitmap(bgbitmap,
                        nHolder533, nHolder320, true);
                break;
        }

        if (displaybmp != null && bsurfaceflag) {
            if (Thread.currentThread().isInterrupted()) {

            } else if (holder != null) {
                try {
                    c = holder.lockCanvas(null);

                    if (c == null)
                        return;

                    synchronized (holder) {
                        c.drawBitmap(displaybmp, 0, 0, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                    }
                }
            }
        }
    }

    public void stop_codec(){
        NDKRelease();
        Logger.GG("MESSAGE : DISPLAY_DONE");
        nDisplayFlag = Const.MsgId.DISPLAY_DONE;
        mHandler.post(new DisplayThread(nDisplayFlag));
        afgonedisplay();
        mList.removeAll(mList); // frame buffer clear
        System.gc();
    }

    private void initcodec() {
        done_count = 0;

        if (Utils.isNexusOne()) {

        }

        Logger.d("INRY", "-=> initcodec codec_init=" + codec_init);

        if(!codec_init) {

            codec_init = true;
            m_isFrameRefresh = true;

            Logger.d("INRY", "-=> initcodec checkphonecamtype() orientation=" + orientation);

            checkphonecamtype();

            String initialUserInput = "ffplay -livestreaming -an " +
                    "-sync video " +
                    "-pix_fmt rgb565le " +
                    "-demuxprobesize 1024 ";

            String changedUserInput = initialUserInput;


            // Container is chosen by a .avi or .mp4 substring in the stream URL. A URL with
            // neither names no container and leaves it to the player to probe.
            if(StreamURL.contains(".avi") || StreamURL.contains(".AVI") ) {
                changedUserInput = initialUserInput.concat( "-f avi " );
            }else if(StreamURL.contains(".mp4") || StreamURL.contains(".MP4"))
                changedUserInput = initialUserInput.concat( "-f mp4 ");

            int ret = -1;

            shutterbutton(false);

            ret = FFmpegJNI.request(FFmpegJNI.Command.VIDEO_STREAMING_START, changedUserInput.concat(StreamURL));

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(ret >= 0)
                shutterbutton(true);

            if (screentype == Const.Screen.LIVESHUTTER) {
                bsurfacedisplay = true;
                GetThumbnail();
            }

            if (threadrun == null) {}

            if (threadframe == null) {}

            Logger.i("STATE", "initcodec() --");

            bKeyFlag = true;
        }
    }

	@Override
	protected Dialog onCreateDialog( 
			final int id ) {		
		switch (id) {
			// ==================================================
			// caution msgbox
			// ==================================================
		case Const.MsgBoxId.MSGBOX_NETWORK_DISCONNECT:
		case Const.MsgBoxId.MSGBOX_DSC_DOWN:
			
			dismissDialog();
			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_NETWORK_DISCONNECT;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.network_disconnect)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {

									nCurShowDlg = -1;
									bclickflag = true;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_NETWORK_DISCONNECT");
									showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
									backap();																										

								}
							})
					.setOnKeyListener(
							new DialogInterface.OnKeyListener() {

								public boolean onKey(
										DialogInterface dialog,
										int keyCode, KeyEvent event ) {

									if ((keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
											|| (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {																		
										return true;
									}
									return false;
								}
							}).create();
			return mDialog;

		case Const.MsgBoxId.MSGBOX_BATTERY_EMPTY:			
			
			dismissDialog();
			nCurShowDlg = Const.MsgBoxId.MSGBOX_BATTERY_EMPTY;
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
										if (bbatteryexit == false) {
											if (bsaveflag) {
												sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
														Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
											}
											Logger.d("INRY", "Const.MsgId.MSGBOX_BATTERY_EMPTY");
											showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
											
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
			
		case Const.MsgBoxId.MSGBOX_STORAGE_ERROR:
			dismissDialog();			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_STORAGE_ERROR;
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

	
			
		case Const.MsgBoxId.MSGBOX_DSC_NOTSEARCH:
			dismissDialog();
			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_DSC_NOTSEARCH;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.dsc_notsearch)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {

									nCurShowDlg = -1;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_DSC_NOTSEARCH");
									showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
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
			
		case Const.MsgBoxId.MSGBOX_EXIT:
			dismissDialog();			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_EXIT;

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
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
													Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_EXIT");
										showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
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
			
			

		case Const.MsgBoxId.MSGBOX_WAIT:
			nCurShowDlg = Const.MsgBoxId.MSGBOX_WAIT;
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
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY", "Const.MsgId.MSGBOX_WAIT");
									showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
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

		case Const.MsgBoxId.MSGBOX_QUESTIONEXIT: 
			
			dismissDialog();
			nCurShowDlg = Const.MsgBoxId.MSGBOX_QUESTIONEXIT;
			Logger.e("LiveShutter","MSGBOX_QUESTIONEXIT is running!!!");
			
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
												sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
											}
											Logger.d("INRY", "Const.MsgId.MSGBOX_QUESTIONEXIT");
											showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);											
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
					
			
				

		case Const.MsgBoxId.MSGBOX_NOTSERVICEVERSION:
			dismissDialog();
			nCurShowDlg = Const.MsgBoxId.MSGBOX_NOTSERVICEVERSION;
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
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_NOTSERVICEVERSION");
										showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);										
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
			

		case Const.MsgBoxId.MSGBOX_MEMORYFULL:
			dismissDialog();
			nCurShowDlg = Const.MsgBoxId.MSGBOX_MEMORYFULL;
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
										if (bClosing == false) {
											nCurShowDlg = -1;
											if (bexitflag == true) {																						
												if (bsaveflag) {
													sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
												}
												Logger.d("INRY", "Const.MsgId.MSGBOX_MEMORYFULL");
												showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);										
												holderremove();
												appclose();											
											}
										}
									}
								}).create();
				return mDialog;
			}
			break;

		case Const.MsgBoxId.MSGBOX_CODECFAIL:			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_CODECFAIL;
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
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_CODECFAIL");
										showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);										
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

		case Const.MsgBoxId.MSGBOX_MEMORYFULLERROR:
			nCurShowDlg = Const.MsgBoxId.MSGBOX_MEMORYFULLERROR;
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
									if (bexitflag == true) {										
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("INRY", "Const.MsgId.MSGBOX_MEMORYFULLERROR");
										showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);													
										
										holderremove();
										appclose();
									}
								}
							}).create();
			}
			break;
			
			
		case Const.MsgBoxId.MSGBOX_APSETTINGFAIL:
			dismissDialog();
			nCurShowDlg = Const.MsgBoxId.MSGBOX_APSETTINGFAIL;
			mDialog = new AlertDialog.Builder(LiveShutter.this)
					.setIcon(R.drawable.info)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.apsettingfail)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int whichButton ) {
									nCurShowDlg = -1;
									if (bsaveflag) {
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
									}
									Logger.d("INRY","Const.MsgId.MSGBOX_APSETTINGFAIL");
									showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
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
			

		case Const.MsgBoxId.PROGRESS_BAR_DISPLAY:
			if (bClosing == false && bStart == true) {
				CharSequence str = this.getString(R.string.shutting);
				streampro = new ProgressDialog(LiveShutter.this);
				streampro.setMessage(str);
				streampro.setIndeterminate(true);
				streampro.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 원형
				streampro.setCancelable(false);
				streampro.setOnKeyListener(new DialogInterface.OnKeyListener() {

					public boolean onKey( DialogInterface dialogInterface, int i,
							KeyEvent keyEvent ) {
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
		case Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT:
			Logger.e( "INRY",
					"-=> Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT_1" );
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

	
		case Const.MsgBoxId.MSGBOX_AP_FAIL:
			dismissDialog();			
			nCurShowDlg = Const.MsgBoxId.MSGBOX_AP_FAIL;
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
										bclickflag = true;
										if (bsaveflag) {
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
										}
										Logger.d("myLog", "exit 66");
										showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
										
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
		case Const.MsgBoxId.MSGBOX_CHECKHOTSOPT:
			dismissDialog();			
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

		case Const.MsgBoxId.MSGBOX_CUSTOM:
			return getCustomDialog();

		case Const.MsgBoxId.MSGBOX_CONNGUIDE_DETAIL_VIEW:
			dismissDialog();
			
		    LayoutInflater inflater_conn = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout_conn = inflater_conn.inflate(R.layout.custom_dialog3, (ViewGroup)findViewById(R.id.layout_root));
			
			final CheckBox checkbox_conn = (CheckBox)layout_conn.findViewById(R.id.noticecheckbox);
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
							Utils.setDisplayConnGuide(getApplicationContext(),false);
						}						
						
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
			
		case Const.MsgBoxId.MSGBOX_WIFI_SETTING:
			dismissDialog();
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
		case Const.MsgBoxId.MSGBOX_NEED_CAM_WIFI:
			dismissDialog();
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

		case Const.MsgBoxId.MSGBOX_DETECTED_SAMSUNG_SMART_CAMERA:
			dismissDialog();			
			mDialog = new AlertDialog.Builder(LiveShutter.this)		 
				 .setMessage(R.string.msg_detected_samsung_smart_camera)
				 .setCancelable(false)
				 .setPositiveButton(R.string.alert_dialog_ok,
						 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
						 finish();
					 }
				 })
				 .create();
			return mDialog;
		
		// Waiting for the smartphone connection; the back key closes the app after a delay
		case Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH:
			dismissDialog();
			String strDialogMsg;
			
			Logger.d("myLog", "Start MSEARCH");						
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

					// Back is the only way out of this non-cancelable spinner. Its release starts a
					// delayed close and consumes the key.
					if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {											
						
						waitconnectdialog = false;
						Logger.e("myLog", "waitconnect end finish");
						showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
						
						
						new Thread(new Runnable() {																																						
									public void run() {
										
										Looper.prepare();
										try {											
											Thread.sleep(3000);				

											holderremove();
											appclose();																								
							                
										} catch (InterruptedException e1) {
									
							                e1.printStackTrace();
							                
										}
										
									}
								}).start();
							
						return true;
					}
					return false;
				}
			});
											
			waitconnectdialog = true;

			return streampro;

	
		// Unsupported camera: offers a link to the store
		case Const.MsgBoxId.MSGBOX_UNSUPPORTED_CAMERA:
			
			Logger.d("myLog", "Const.MsgBoxId.MSGBOX_UNSUPPORTED_CAMERA");
			LayoutInflater inflater_ua = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			
			View layout_ua = inflater_ua.inflate(R.layout.rvf_dialog_unsupported_camera, (ViewGroup)findViewById(R.id.layout_root));
						
			Button playstore = (Button)layout_ua.findViewById(R.id.rvf_link_playstore_samsung_smart_camera);
			playstore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("market://details?id=" + Utils.ANOTHER_SDIC_APP);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
			
			AlertDialog.Builder builder_ua= new AlertDialog.Builder(this);			
			builder_ua.setView(layout_ua);
			builder_ua.setPositiveButton(R.string.rvf_close, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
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

		default:
			break;
		}

		return null;

	}
	
	public void byebye() {
		Logger.GG("MESSAGE : RUN_EXIT_BYEBYE");
		nDisplayFlag = Const.MsgId.RUN_EXIT_BYEBYE;
		mHandler.post(new DisplayThread(nDisplayFlag));

	}
	
	public static int convertDipToPx(Context context, int dipp){
		int px = 0;

		// density 를 구한다.
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		float density = displaymetrics.density;
		px = (int)(dipp*density + 0.5f);

		return px;
	}

	void SetLayout()
	{
		Logger.e( "INRY", "SetLayout() orientation=" + orientation+"(land=2,port=1)");

		if (orientation == Configuration.ORIENTATION_LANDSCAPE){
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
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
				new Thread(new Runnable() {
					@Override
					public void run() {
							while (true) {
								for (ActivityManager.RunningAppProcessInfo rai : am.getRunningAppProcesses()) {
									if (rai.processName.equals(getApplicationInfo().processName)) {
										rai.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
										am.killBackgroundProcesses(getPackageName());
									} else
										Thread.yield();
								}
							}
					}
				}, "kkk").start();
			}

			finish();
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
			msc.disconnect();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// the status timer, location updates and call listener end with the activity
		if (mTimer != null)
			mTimer.cancel();
		if (mLocationListener != null)
			locManager.removeUpdates(mLocationListener);
		if (phoneListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		Logger.i("LiveShutter", "onDestroy()");
	}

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

	private void stopWifiCamChecker() {
		if( mWifiCamChecker != null ) {
			mWifiCamChecker.stop();
			mWifiCamChecker = null;
		}
	}
    
    private void startWifiConnector() {
    	Logger.d( "INRY", "WifiConnector!!!!!!!!!!!! start");
    	// DUMMY_WIFI_CONNECT_TYPE selects the connector: 1 is the background connector, 2 is the
    	// system Wi-Fi picker (request code ID_WIFI_SETTING), and anything else is the in-app dialog.
    	if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 1 ) {
    		mWifiConnector = WifiConnector.getInstance();
    		mWifiConnector.init( this, mConnectorHandler ).start();
    	} else if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 2 ) { // 시스템 설정에서 카메라 SSID 검색하는 방법
    		Intent i = new Intent();
    		if( Build.VERSION.SDK_INT >= 11 ) {
    			i.setClassName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity");
    		} else {
    			i.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
    		}
    		startActivityForResult( i, Const.ActivityResultId.ID_WIFI_SETTING );
    	} else {
    		mWifiDialog = new WifiDialog( this, mConnectorHandler );
    		mWifiDialog.setCancelable( false );
    		mWifiDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
    			if(mPreconnectedSsid == null) {
	    			mPreconnectedSsid = mWifiDialog.selectedSr.SSID;
	    			// mSelectedSr : 연결을 시도한 SSID
					if(  mWifiDialog.connect(mSelectedSr = mWifiDialog.selectedSr) ) {
    					doAfterUserWifiSetting();
					} else {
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
    	if( Const.Config.DUMMY_WIFI_CONNECT_TYPE == 1 ) {
    		if( mWifiConnector != null ) mWifiConnector.stop();
    	}
	}
	
	private boolean isNetworkConnected(){
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return ni.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
	}
	
	private void doAfterUserWifiSetting() {
		Logger.GG("step : OK");
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if(wifiManager.isWifiEnabled()) {
			String ssid = mPreconnectedSsid;
			// The dialog and STOP_SERVICE follow only when Wi-Fi is on and the SSID has a supported
			// camera prefix. Every other case shows dialog 15 and closes the app.
			if(Utils.supportDSCPrefix(ssid)) {
				Logger.d( "INRY", "1!!!!!!!!!!!!!");
		        showDialog(Const.MsgBoxId.MSGBOX_DISPLAY_MSGSEARCH);
		        
		        setmHandler(Const.MsgId.STOP_SERVICE);
			} else {
				Logger.d( "INRY", "2!!!!!!!!!!!!!");
				showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);//not compatible, retry
				holderremove();
			    appclose();
			}
		} else {
			Logger.d( "INRY", "3!!!!!!!!!!!!!");
			showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);//not compatible, retry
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

	private boolean isNX20AP() {
		if(mPreconnectedSsid != null) {
		   isNX20 = (mPreconnectedSsid.contains("NX20") ||
				     mPreconnectedSsid.contains("NX210") || mPreconnectedSsid.contains("NX1000"));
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
			if( ssid != null && ssid.contains("isWB850") )
				isWB850 = true;
		} 
		
		return isWB850;
	}	

	private void registerDebuggerReceiver() {
		mWifiStateDebuggerReceiver = new WifiStateDebuggerReceiver();
		IntentFilter filter = new IntentFilter( WifiManager.WIFI_STATE_CHANGED_ACTION );//"android.net.wifi.WIFI_STATE_CHANGED"
		filter.addAction( WifiManager.NETWORK_STATE_CHANGED_ACTION );//"android.net.wifi.STATE_CHANGE"
		filter.addAction( Const.BoroadcastAction.WIFI_AP_STATE_CHANGED_ACTION );        
		registerReceiver( mWifiStateDebuggerReceiver, filter );
	}

	private void unregisterDebuggerReceiver() {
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
			bConnectedMobileData = getMobileDataEnabled(this);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		
		if(!bConnectedMobileData) { // 모바일 데이터가 꺼져있는 경우
			if(wifimanager.isWifiEnabled())
				wiBackup = wifimanager.getConnectionInfo();
		}
	}
	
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
						// until the AF request clears bConnectwaitflag, then posts RUN_DISPLAY_SHOT to the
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
								nDisplayFlag = Const.MsgId.RUN_DISPLAY_SHOT;
			    		        mHandler.post(new DisplayThread(nDisplayFlag));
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
				// A long press clears bshutter before posting RUN_MULTIAF_DSC; returning false lets the
				// click still be delivered.
				bshutter=false;
				mHandler.post(new DisplayThread(Const.MsgId.RUN_MULTIAF_DSC));
				break;
		}
		return false;
	}
	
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
	 * Runs the multi-AF action off the UI thread and posts DISPLAY_AF with the AF points, or DISPLAY_NETERRORMSG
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
		    			
		    			// Every output other than AF_MF posts DISPLAY_AF; only a non-zero AFSTATUS
		    			// supplies real points, any other output gives the single point "1x1" and
		    			// marks AF as failed.
		    			if(!name.equals("AF_MF")) {
		    				if(name.equals("AFSTATUS") && !(value.equals("0"))) {
		    					bAFFAIL = false;
		    					AFData = value.split(",");
			    				mHandler.post(new DisplayThread(Const.MsgId.DISPLAY_AF));
		    				}
		    				else {
		    					bAFFAIL = true;
		    					String point = "1x1";
		    					AFData = point.split(",");
		    					mHandler.post(new DisplayThread(Const.MsgId.DISPLAY_AF));
		    				}
		    			}
		    		}
		    		bConnectwaitflag = false;
		    	}
			}else {
				bConnectwaitflag = false;	
				MULTIAFAct.getStatus();
				mHandler.post(new DisplayThread(Const.MsgId.DISPLAY_NETERRORMSG));
			}			
			return null;
    	}
    }
	
    public class PatchInputStream extends FilterInputStream {
    	 public PatchInputStream(InputStream in) {
    	   super(in);
    	 }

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
	
	class TimerTaskRun extends TimerTask {
		public void run() {
			Logger.e("myLog", "CONFIG_ARCH_S5C7380_BCM4325");
			m_jiffies++;
			
			// Frame progress is sampled once every DISCONNECT_CHECK_INTERVAL ticks; m_prevFrameCount keeps the previous
			// sample so two equal samples mean the stream stopped advancing.
			if (!StreamURL.equals("") && m_jiffies%Const.Config.DISCONNECT_CHECK_INTERVAL == 0) {
				m_prevFrameCount  = m_curFrameCount;
				m_curFrameCount = FFmpegJNI.request(FFmpegJNI.Command.FRAME_COUNT_GET, 0, 0);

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
						
						Looper.prepare();

		    			showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
		                nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
		                // The 500 ms delay lets the dialog appear before DISPLAY_NETERRORMSG is
		                // handled.
		                mHandler.postDelayed(new DisplayThread(nDisplayFlag), 500);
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
		    // DISPLAY_BUTTON is posted exactly once, on the fifth tick after nCheckCount was last reset by
		    // ShowListener, and only while connected.
		    if(bConnect && nCheckCount==5) {
				Logger.GG("MESSAGE : DISPLAY_BUTTON");
		    	nDisplayFlag = Const.MsgId.DISPLAY_BUTTON;
		    	mHandler.post(new DisplayThread(nDisplayFlag));
		    	
		    	if (bOrientationState) {
		    		OrientationStateHold(false);
		    		Logger.GG("OrientationStateHold(false)");
		    		bOrientationState = false;
		    	}
		    } 
		    // After EXIT_TIME ticks without a reset the task cancels itself; nReadCount of 1 shows an
		    // exit message, any other value closes the data and restores the access point
		    // directly.
		    if(nCheckCount==Const.Config.EXIT_TIME && bsurfacedisplay && bConnect) {
		    	Logger.e("myLog", "nCheckCount == EXIT_TIME && bsurfacedisplay && bConnect");
		    	
			    timetask.cancel();	    	 
			    if(nReadCount==1) {
					Logger.GG("MESSAGE : DISPLAY_EXITMSG");
			    	nDisplayFlag = Const.MsgId.DISPLAY_EXITMSG;
			    	mHandler.post(new DisplayThread(nDisplayFlag));
			    }else {
			    	closedata();
			    	if(bsaveflag) {
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
											+ Environment.getExternalStorageDirectory())));
					}
					backap();
			    }
		    }
		    if(nWaitCount==Const.Config.CONNECT_WAIT && bConnect) {
		    	Logger.e("myLog", "nWaitCount == CONNECT_WAIT && bConnect");
		    	
		    	if (timetask != null) {
		    		timetask.cancel();
		    	}

		    	if (streampro != null) {
					streampro.dismiss();
					streampro = null;
					removeDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);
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
	            nDisplayFlag = Const.MsgId.DISPLAY_WAITMSG;
	            mHandler.post(new DisplayThread(nDisplayFlag));
		    } 
		    if(bTimer && nTimeCount>0) {
		    	updateTimerDisplay();
		    }
		    
		    if(nReadCount==Const.Config.DISCONNECT_TIME && bConnect) {
		    	Logger.e("myLog", "nReadCount == DISCONNECT_TIME && bConnect");
				
		    	timetask.cancel();
				
		    	if (streampro != null) {
					streampro.dismiss();
					streampro = null;
					removeDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);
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
		    	nDisplayFlag = Const.MsgId.DISPLAY_DSCDOWNMSG;
		    	mHandler.post(new DisplayThread(nDisplayFlag));
		    }  
		    if(nConnectCount==Const.Config.CONNECT_TIME && !bConnect) {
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
		    	nDisplayFlag = Const.MsgId.DISPLAY_CLOSEMSG;
				mHandler.post(new DisplayThread(nDisplayFlag));
		    }
			// DISPLAY_ZOOM_NX20 is posted on every tick that reaches this point, whatever happened above.
			nDisplayFlag = Const.MsgId.DISPLAY_ZOOM_NX20;
	        mHandler.post(new DisplayThread(nDisplayFlag));
		    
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
							WifiApState = getWifiApState();
							
							// AP enabled
							if (WifiApState == WIFI_AP_STATE_ENABLED) {

								if (mSH100) {
									Logger.d("INRY", "runMyControlPoint 3");
									runMyControlPoint();	
								}
								bapsett = false; 
							}
							// AP failed
							else if (WifiApState == WIFI_AP_STATE_FAILED) {
								if (nAPFailedCnt >= 15) {
									Logger.GG("MESSAGE : DISPLAY_AP_FAIL");
									nDisplayFlag = Const.MsgId.DISPLAY_AP_FAIL;
						            mHandler.post(new DisplayThread(nDisplayFlag));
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
							else if (WifiApState == WIFI_AP_STATE_ENABLING){ 
								nAPEnablingCnt++;
								if (nAPEnablingCnt > 30) {
									Logger.GG("MESSAGE : DISPLAY_AP_FAIL");
									nDisplayFlag = Const.MsgId.DISPLAY_AP_FAIL;
						            mHandler.post(new DisplayThread(nDisplayFlag));
						            bapsett = false; 
								}
							}
							// AP disabled
							else if(WifiApState == WIFI_AP_STATE_DISABLED) {
								nAPEnablingCnt = 0;
								setWifiApEnabled(true);
							}						
						}
					}				
				} else {

					ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> Info = am.getRunningTasks(7);
					ComponentName topActivity = Info.get(0).topActivity;
					String topactivityname = topActivity.getPackageName();
					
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

	private class WifiStateChangedReceiverForAppClose extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(intent.getAction()))
			{
				boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
				if (!connected && !mSH100)
				{
					// show the network error message
					nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;                                                
                    // DisplayThread is only a carrier here: posting it to mHandler runs its run() on
                    // the handler's thread and never starts a new thread.
                    mHandler.post(new DisplayThread(nDisplayFlag));
				}
			}
			else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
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

                            if(!mSH100)
                            {
								Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
								nDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;                                                
								mHandler.post(new DisplayThread(nDisplayFlag));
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
						if(Utils.supportDSCPrefix(mPreconnectedSsid) || (null != mSelectedSr && Utils.supportDSCPrefix(mSelectedSr.SSID)))
						{
							// Finish the activity forcibly !!!
							finishActivity(Const.ActivityResultId.ID_WIFI_SETTING);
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
                WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                Logger.d("INRY", "WifiManager.WIFI_STATE_CHANGED_ACTION - " + mWifiManager.getWifiState());
            }
            
            else if (Const.BoroadcastAction.WIFI_AP_STATE_CHANGED_ACTION.equals(intent.getAction()))
            {            
                // -1 marks a missing extra.
                int wifi_ap_state = intent.getIntExtra(Const.Extras.EXTRA_WIFI_AP_STATE, -1);                
                Logger.d("INRY", "WIFI_AP_STATE_CHANGED - " + wifi_ap_state);
			}
            
		}
	}

	// Handles one display/run message id posted through mHandler.
	class DisplayThread extends Thread {
		public int nnDisplayFlag;
		public DisplayThread(int value)
		{
			nnDisplayFlag = value;
		}

		@Override
		public void run() {
			Logger.e("myLog", "-=> nnDisplayFlag=" + String.valueOf(nnDisplayFlag));
			boolean bWaitingMessage = false;
			long estimated = 0;
			long timeout = 1000;
			long startTime = System.currentTimeMillis();


			do {

				switch (nnDisplayFlag) 
				{
				case Const.MsgId.DISPLAY_THUMBNAILIMAGE:

					displaythumbnail();
					nTimerData = 0;
					nTimerSelect = nTimerData;
					m_isFrameRefresh = true;
					
					timer_button.setImageResource(R.drawable.custom_button_timer_off);
					if(orientation == Configuration.ORIENTATION_LANDSCAPE){
						shutter_button.setImageResource(R.drawable.shutter_nor);
					}else{
						shutter_button.setImageResource(R.drawable.shutter_nor_h);
					}
					
					break;
				case Const.MsgId.DISPLAY_AF:
					if(isNX20AP()){
						afdisplay_15();
					}else{
						afdisplay();
					}
					break;
				case Const.MsgId.DISPLAY_AVAILSHOTS:
					bfulldisplay = true;
					availshotsdisplay();
					break;
				case Const.MsgId.DISPLAY_AFDONE:
					afgonedisplay();
					break;
				case Const.MsgId.DISPLAY_TIMER:
					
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
					// DISPLAY_STARTPRO (progress dialog), DISPLAY_SHUTTING (message) and RUN_SHOT
					// (capture).
					if ((nTimeCount == 0) && (bshutter == true)) {
						shutterbutton(false);
						timecount.setVisibility(View.GONE);
						shutter_button.setEnabled(false);
						bTimer = false;
						nTimeCount--;
						bsurfacedisplay = false;

						Logger.GG("MESSAGE : DISPLAY_STARTPRO");
						nnDisplayFlag = Const.MsgId.DISPLAY_STARTPRO;
						mHandler.post(new DisplayThread(nnDisplayFlag));
					}
					break;
				case Const.MsgId.DISPLAY_STARTPRO:

					showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);


					afgonedisplay();
					Logger.d("INRY", "-=> timer clear");
					nTimerSelect = 0;
					nTimerData = 0;
					timer_button.setImageResource(R.drawable.custom_button_timer_off);

					Logger.GG("MESSAGE : DISPLAY_SHUTTING");
					nnDisplayFlag = Const.MsgId.DISPLAY_SHUTTING;
					mHandler.post(new DisplayThread(nnDisplayFlag));
					break;
				case Const.MsgId.DISPLAY_SHUTTING:
					if (!bClosing) {

						String alt = getString(R.string.shutting);
						streampro.setMessage(alt);



						nnDisplayFlag = Const.MsgId.RUN_SHOT;
						mHandler.post(new DisplayThread(nnDisplayFlag));
					} else {
						return;
					}
					break;

				case Const.MsgId.DISPLAY_NETERRORMSG:
					// bpopupflag lets only the first of the exit and error messages (NETERRORMSG,
					// EXITMSG, WAITMSG, CLOSEMSG, DSCDOWNMSG, RUN_EXIT_BYEBYE) show its popup; later
					// ones are ignored once it is set.
					if (!bpopupflag) {
						if (null != timetask) {
							timetask.cancel();
						}

						bpopupflag = true;
						closedata();

						// For screentype 1 the actual exit happens in RUN_EXIT after 500 ms, so the
						// dialog can be shown first; other screen types hand off to PlayBack
						// instead.
						if (screentype == Const.Screen.LIVESHUTTER) {
							bclickflag = false;
							showDialog(Const.MsgBoxId.MSGBOX_NETWORK_DISCONNECT);
							nnDisplayFlag = Const.MsgId.RUN_EXIT;
							mHandler.postDelayed(new DisplayThread(nnDisplayFlag), 500);
						} else {
							mycontrolpoint.finalize();
							PlayBack.DisplayPopup();
						}
					}
					break;
				case Const.MsgId.DISPLAY_EXITMSG:
					if (!bpopupflag) {
						bpopupflag = true;
						closedata();
						bclickflag = false;
						nnDisplayFlag = Const.MsgId.RUN_EXIT;
						showDialog(Const.MsgBoxId.MSGBOX_EXIT);
						mHandler.postDelayed(new DisplayThread(nnDisplayFlag), 500);
					}
					break;
				case Const.MsgId.DISPLAY_WAITMSG:
					if (!bpopupflag) {
						bpopupflag = true;
						showDialog(Const.MsgBoxId.MSGBOX_WAIT);
					}
					break;
				case Const.MsgId.DISPLAY_DONE:
					timecount.setVisibility(View.GONE);
					break;
				case Const.MsgId.DISPLAY_MSGCODECFAIL:
					showDialog(Const.MsgBoxId.MSGBOX_CODECFAIL);
					break;
				case Const.MsgId.DISPLAY_MSGMEMORYFULL:
					showDialog(Const.MsgBoxId.MSGBOX_MEMORYFULL);
					break;
				case Const.MsgId.DISPLAY_DSCDOWNMSG:
					if (!bpopupflag) {
						bpopupflag = true;
						bclickflag = false;
						nnDisplayFlag = Const.MsgId.RUN_EXIT;
						showDialog(Const.MsgBoxId.MSGBOX_DSC_DOWN);
						mHandler.postDelayed(new DisplayThread(nnDisplayFlag), 500);
					}
					break;
				case Const.MsgId.DISPLAY_LOWBATTERY:
					showDialog(Const.MsgBoxId.MSGBOX_BATTERY_EMPTY);
					break;
				case Const.MsgId.DISPLAY_STORAGEMSG:
					showDialog(Const.MsgBoxId.MSGBOX_STORAGE_ERROR);
					
					break;
				case Const.MsgId.DISPLAY_BATTERY:
					batterydisplay();
					break;
				case Const.MsgId.DISPLAY_CLOSEMSG:
					if (!bpopupflag) {
						bpopupflag = true;
						showDialog(Const.MsgBoxId.MSGBOX_DSC_NOTSEARCH);
					}
					break;
				case Const.MsgId.DISPLAY_QUESTIONEXIT:
					showDialog(Const.MsgBoxId.MSGBOX_QUESTIONEXIT);
					break;
				case Const.MsgId.DISPLAY_MSGSEARCH:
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

					pro.setCancelable(false);

					pro.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {

							// Releasing back on the connect-wait dialog shows dialog 15, then a
							// worker thread waits 3 s before removing the surface and closing the
							// app.
							if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
								
								Logger.e("myLog", "waitconnect end finish");
								showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);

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

								return true;
							}
							return false;
						}
					});
					waitconnectdialog = true;
					break;
				case Const.MsgId.DISPLAY_MSGCONNECTING:
					String al1 = getString(R.string.connecting);
					if (pro != null) {
						pro.setMessage(al1);
					}
					break;
				case Const.MsgId.DISPLAY_MSGCONNECTED:
					String al2 = getString(R.string.connected);
					if (pro != null) {
						pro.setMessage(al2);
					}
					
					isButtonShow = true;
					displayResolutionButton(nPhotoSizeData);
					break;
				case Const.MsgId.DISPLAY_WAIT_STREAMING:
					String al3 = getString(R.string.streaming);
					if (pro != null) {
						pro.setMessage(al3);
					}
					break;
				case Const.MsgId.DISPLAY_STREAM:
					String al5 = getString(R.string.streaming);
					streampro.setMessage(al5);
					nCheckCount = 0;
					bshutter = false;
					Logger.GG("MESSAGE : DISPLAY_BUTTON_SHOW");
					mHandler.post(new DisplayThread(Const.MsgId.DISPLAY_BUTTON_SHOW));
					break;
				case Const.MsgId.DISPLAY_BUTTON:
					buttondisplay(false);
					afgonedisplay();
					break;
				case Const.MsgId.DISPLAY_BUTTON_SHOW:
					
					buttondisplay(true);
					break;
				case Const.MsgId.DISPLAY_AP_FAIL:
					showDialog(Const.MsgBoxId.MSGBOX_AP_FAIL);
					break;
				case Const.MsgId.RUN_STREAM:
					GetLiveStream();
					break;
				case Const.MsgId.RUN_THUMBNAILDOWN:
					Thumbnaildown();
					break;
				case Const.MsgId.DISPLAY_ZOOMBAR:
					zoombardisplay();
					break;
					
				case Const.MsgId.DISPLAY_ZOOM_NX20:
					ZoomButtondisplay();
					break;

				case Const.MsgId.DISPLAY_BUTTON_ACTIVE:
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

				case Const.MsgId.DISPLAY_OPTION:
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
				case Const.MsgId.DISPLAY_ZOOMOUTBUTTON:
				case Const.MsgId.DISPLAY_ZOOMINBUTTON:
					btoast = false;
					if (toast != null) {
						toast.cancel();
					}
					break;
				case Const.MsgId.DISPLAY_BUTTONTRUE:
					Logger.d("INRY", "-=> shutterbutton(true,false)-1 screentype=" + screentype + ", bshutter=" + bshutter);
					if (screentype == Const.Screen.LIVESHUTTER) {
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
				case Const.MsgId.DISPLAY_MSGMEMORYERROR:
					showDialog(Const.MsgBoxId.MSGBOX_MEMORYFULLERROR);
					break;

				// nSaveCount is reset here so the next save message (DISPLAY_SAVE) starts a fresh wait
				// thread for this shot.
				case Const.MsgId.RUN_SHOT:
					btimercount = false;
					bShotting = true;
					stop_codec();
					cam_rotated_type = cameratype;
					nSaveCount = 0;

					if ("ssdp:rotationD".equals(cam_rotated_type)) {
						cBmpRotation = 'D';
					} else if ("ssdp:rotationL".equals(cam_rotated_type)) {
						cBmpRotation = 'L';
					} else if ("ssdp:rotationR".equals(cam_rotated_type)) {
						cBmpRotation = 'R';
					} else if ("ssdp:rotationU".equals(cam_rotated_type)) {
						cBmpRotation = 'U';
					}

					if (!bNetworkGPS) {
						Shot_DSC();
					} else {
						ShotWithGPS_DSC();
					}
					break;

				case Const.MsgId.RUN_EXIT_BYEBYE:
					if (!bpopupflag) {
						Logger.d("myLog", "RUN_EXIT_BYEBYE+++++++");

						if (null != timetask) {
							timetask.cancel();
						}

						bpopupflag = true;

						closedata();

						if (screentype == Const.Screen.LIVESHUTTER) {
							bclickflag = false;

							Logger.GG("MESSAGE : RUN_EXIT");

							showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
							nnDisplayFlag = Const.MsgId.RUN_EXIT;
							mHandler.postDelayed(new DisplayThread(nnDisplayFlag), 500);
						} else {

							mycontrolpoint.finalize();
							PlayBack.DisplayPopup();
						}
					}
					break;
				case Const.MsgId.DISPLAY_SAVE:
					Logger.e("INRY", "-=> DISPLAY_SAVE nSaveCount=" + nSaveCount);


					if (nSaveCount == 0) {
						String al4 = getString(R.string.saving);
						streampro.setMessage(al4);
						
						Logger.e("INRY", "-=> DISPLAY_SAVE str=" + al4);

						bTimeoutOfSaving = false;
						
						Logger.e("INRY", "-=> DISPLAY_SAVE bTimeoutOfSaving1="
								+ bTimeoutOfSaving);
						
						
						// The wait runs off the handler's thread so the buttons (DISPLAY_BUTTON_SHOW) can be
						// shown while the file is still coming.
						Thread mThread = new Thread(new Runnable() {
							public void run() {
								nCheckCount = 0;
								bshutter = false;
								nnDisplayFlag = Const.MsgId.DISPLAY_BUTTON_SHOW;
								mHandler.post(new DisplayThread(nnDisplayFlag));
								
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
									if(etime - stime > Const.Config.TIMEOUT_OF_SAVING){
										Logger.e("INRY", "-=> DISPLAY_SAVE escape! delay time="+ (etime-stime));
										bTimeoutOfSaving = true;
										break;
									}
								}
								
								// Releases the orientation hold taken in RUN_MULTIAF_DSC, whichever way the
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
				case Const.MsgId.RUN_EXIT:
					if (bclickflag != true) {
						// The media scan request is sent only when something was saved, so the
						// gallery rescans storage.
						if (bsaveflag) {

							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
											.parse("file://"
													+ Environment
													.getExternalStorageDirectory())));
						}

						Logger.d("INRY", "Const.MsgId.RUN_EXIT");
						showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY_EXIT);
						backap();
					}
					break;
				case Const.MsgId.CONNGUIDE_DIALOG_OPEN:

					Logger.d("INRY", "Const.MsgId.CONNGUIDE_DIALOG_OPEN");
					if (Utils.getDisplayConnGuide(getApplicationContext())) {
						showDialog(Const.MsgBoxId.MSGBOX_CONNGUIDE_DETAIL_VIEW);
					} else {
						appclose();
					}
					
					break;
					
				case Const.MsgId.RUN_EXIT_PAUSE:
					Logger.e("INRY", "-=> Const.MsgId.RUN_EXIT_PAUSE_1");
					
					appclose();
					break; 

				case Const.MsgId.RUN_DISPLAY_SHOT:
					Logger.e("INRY", "-=> Const.MsgId.RUN_DISPLAY_SHOT");
					afgonedisplay();
					showDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);
					setmHandler(Const.MsgId.DISPLAY_SHUTTING);
					break;

				case Const.MsgId.RUN_CODEC_INIT:
					Logger.d("INRY", "-=> Const.MsgId.RUN_CODEC_INIT");
					
					initcodec();
					
					if (pro != null) {
						pro.dismiss();
						pro = null;
					}
					
					// The progress dialog is removed, not just dismissed, so the next showDialog creates it
					// anew.
					if ((streampro != null) && (streampro.isShowing())) {
						streampro.dismiss();
						removeDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);
					}
					
					// RUN_CODEC_INIT and DISPLAY_FILE_SAVE_TO_PHONE both end in DISPLAY_SHUTTER_ACTIVE,
					// which re-enables the shutter and, on the live screen, the surface drawing.
					nDisplayFlag = Const.MsgId.DISPLAY_SHUTTER_ACTIVE;
					mHandler.post(new DisplayThread(nDisplayFlag));
					
					break;
					
					
				case Const.MsgId.DISPLAY_SHUTTER_ACTIVE:
					shutterbutton(true);
					if (screentype == Const.Screen.LIVESHUTTER) {
						bsurfacedisplay = true;
					}
					break;

				case Const.MsgId.DISPLAY_FILE_SAVE_TO_PHONE:
					Logger.d("INRY", "-=> Const.MsgId.DISPLAY_FILE_SAVE_TO_PHONE");
					
					if ((streampro != null) && (streampro.isShowing())) {
						streampro.dismiss();
						removeDialog(Const.MsgBoxId.PROGRESS_BAR_DISPLAY);
					}
					
					bIsSaveToPhone = false;
					nDisplayFlag = Const.MsgId.DISPLAY_SHUTTER_ACTIVE;
					mHandler.post(new DisplayThread(nDisplayFlag));
					
					
					break;

				case Const.MsgId.STOP_SERVICE:
					{
						Logger.e("INRY", "!!!!!     STOP_SERVICE     !!!!!");
						
						stopWifiConnector();
						runMyControlPoint();
					}
					break;
					
				// Holds orientation and runs the multi-AF action synchronously; the hold is
				// released after the save wait in DISPLAY_SAVE.
				case Const.MsgId.RUN_MULTIAF_DSC:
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
							// network-error path (DISPLAY_NETERRORMSG) is taken.
							boolean res = MULTIAFAct.postControlAction();
							if (res == true) {
								ArgumentList outArgList = MULTIAFAct.getOutputArgumentList();
								int nOutArgs = outArgList.size();
								for (int n = 0; n < nOutArgs; n++) {
									
									Argument arg = outArgList.getArgument(n);
									String Name = arg.getName();
									String Value = arg.getValue();
									
									if (nShutterDnUp != -1) {									
										if (!Name.equals("AF_MF")) {
											if (Name.equals("AFSTATUS") && !Value.equals("AFFAIL")) {
												bAFFAIL = false;
												AFData = Value.split(",");
												Logger.GG("MESSAGE : DISPLAY_AF 1");
											
												try{Thread.sleep(500);}catch (Throwable e) {}
												
												Thread.yield();
												nnDisplayFlag = Const.MsgId.DISPLAY_AF;
												mHandler.post(new DisplayThread(nnDisplayFlag));
											} else if (Name.equals("AFSTATUS") && Value.equals("AFFAIL")) {
												bAFFAIL = true;
												String Value2 = "1x1";
												AFData = Value2.split(",");
											
												Logger.GG("MESSAGE : DISPLAY_AF 2");
												
												try{Thread.sleep(500);}catch (Throwable e) {}
												
												Thread.yield();
												nnDisplayFlag = Const.MsgId.DISPLAY_AF;
												mHandler.post(new DisplayThread(nnDisplayFlag));
											}
										}
										Logger.GG("-=> MULTIAF_DSC bAFFAIL=" + bAFFAIL);
									} 
								}
								
								bConnectwaitflag = false;
								break;
							}else{
								
								bConnectwaitflag = false;
								UPnPStatus upnp = MULTIAFAct.getStatus();
								Logger.e("myLog", "DISPLAY_NETERRORMSG"+" 7"+upnp.toString());
								
								Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
								nnDisplayFlag = Const.MsgId.DISPLAY_NETERRORMSG;
								mHandler.post(new DisplayThread(nnDisplayFlag));
							}
						}
					}
					break;
					
				default:
					Logger.GG("\tUNKNOWN MESSAGE (DROPPED?) = " + nnDisplayFlag);
					bWaitingMessage = true;
					break;
				}
				
				try {Thread.sleep(10);} 
				catch (Throwable e) {} 
			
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
