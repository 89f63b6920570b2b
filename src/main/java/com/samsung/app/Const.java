/*
 * Groups the app's shared constants into nested holder classes: screen ids, handler message codes,
 * message-box ids, string keys, a broadcast action and extra key, configuration switches and
 * timings, toast ids, an activity request code and screen-type ids. None of it has behaviour.
 * Every field is a compile-time constant except Config.DUMMY_WIFI_CONNECT_TYPE, so callers compare
 * integers or strings against these values. Codes are distinct within each holder class, but the
 * same number repeats across classes; 0x01, for example, appears in Screen, MsgId, MsgBoxId,
 * ToastId and ScreenType.
 */
package com.samsung.app;

public class Const {

    public static class Screen {
        final static public int LIVESHUTTER = 0x01;
        final static public int PLAYBACK = 0x02;
    }
    
    /**
     * Handler message codes. All values in this class are distinct, but they do not form one run:
     * 0x01 to 0x25, a group from 0x6B to 0x72, then 0x78 and 0x79, and the RUN_ codes from 0x28 to
     * 0x31, which are declared last. A new code must be checked against every group, not just its
     * nearest neighbour.
     */
    public static class MsgId {
        static public final int DISPLAY_TIMER = 0x01;
        static public final int DISPLAY_THUMBNAILIMAGE = 0x02;       
        static public final int DISPLAY_BUTTON = 0x03;
        static public final int DISPLAY_BATTERY = 0x04;
        static public final int DISPLAY_STORAGEMSG = 0x05;
        static public final int DISPLAY_AF = 0x06;
        static public final int DISPLAY_CLOSEMSG = 0x07;
        static public final int DISPLAY_AVAILSHOTS = 0x08;
        static public final int DISPLAY_AFDONE = 0x09;
        
        static public final int DISPLAY_NETERRORMSG = 0x0A;
        static public final int DISPLAY_EXITMSG = 0x0B;
        static public final int DISPLAY_WAITMSG = 0x0C;
        static public final int DISPLAY_DONE = 0x0D;
        static public final int DISPLAY_MSGSEARCH = 0x0E;
        static public final int DISPLAY_MSGCONNECTING = 0x0F;
        static public final int DISPLAY_MSGCONNECTED = 0x10;
        static public final int DISPLAY_MSGCODECFAIL = 0x11;
        static public final int DISPLAY_MSGMEMORYFULL = 0x12;
        
        static public final int DISPLAY_DSCDOWNMSG = 0x13;
        static public final int DISPLAY_SAVE = 0x14;
        static public final int DISPLAY_OPTION = 0x15;
        static public final int DISPLAY_STARTPRO = 0x16;
        static public final int DISPLAY_QUESTIONEXIT = 0x17;
        static public final int DISPLAY_SHUTTING = 0x18;
        static public final int DISPLAY_ZOOMOUTBUTTON = 0x19;
        static public final int DISPLAY_ZOOMINBUTTON= 0x1a;
        static public final int DISPLAY_STREAM= 0x1b;
        static public final int DISPLAY_BUTTONTRUE= 0x1c;
        
        static public final int DISPLAY_MSGMEMORYERROR= 0x1d;
        static public final int DISPLAY_ZOOMBAR = 0x1e;
        static public final int DISPLAY_LOWBATTERY = 0x1f;
        static public final int DISPLAY_WAIT_STREAMING = 0x20;
        
        static public final int DISPLAY_AP_FAIL = 0x21;
        static public final int DISPLAY_BUTTON_SHOW = 0x22;
        /**
         * Shares its name with Config.TIMEOUT_OF_SAVING but not its value: this one is a message
         * code, that one is a duration.
         */
        static public final int TIMEOUT_OF_SAVING = 0x23;
        /**
         * Written as 0x024 and 0x025; a leading zero changes nothing in a hex literal, so these
         * are 36 and 37.
         */
        static public final int AP_CHECK_COMPLETED = 0x024;
        static public final int AP_CHECK_FAILED = 0x025;
        
        /**
         * This group is declared out of numeric order (0x6f and 0x6e come after 0x71), so scan the
         * whole group before picking a new value.
         */
        static public final int STOP_SERVICE = 0x6B;
        static public final int DISPLAY_ZOOM_NX20 = 0x6c;
        static public final int AP_CONNECTED_FAILED = 0x70;
        static public final int AP_DIALOG_OPEN = 0x71;
        static public final int DISPLAY_SHUTTER_ACTIVE = 0x6f;
        static public final int DISPLAY_BUTTON_ACTIVE = 0x6e;
        static public final int CONNGUIDE_DIALOG_OPEN = 0x72;
        
        static public final int DISPLAY_FILE_SAVE_TO_PHONE = 0x78;

        static public final int MSG_UNSUPPORTED_CAMERA = 0x79;

        
        /**
         * Numerically these sit between AP_CHECK_FAILED (0x25) and STOP_SERVICE (0x6B), so the
         * first unused value after RUN_MULTIAF_DSC (0x31) is 0x32.
         */
        static public final int RUN_SHOT = 0x28;
        static public final int RUN_TOAST = 0x29;
        static public final int RUN_STREAM = 0x2a;
        static public final int RUN_THUMBNAILDOWN = 0x2b;
        static public final int RUN_EXIT = 0x2c;
        static public final int RUN_EXIT_BYEBYE = 0x2d;
        static public final int RUN_EXIT_PAUSE = 0x2e;
        static public final int RUN_DISPLAY_SHOT = 0x2f;
        static public final int RUN_CODEC_INIT = 0x30;
        static public final int RUN_MULTIAF_DSC = 0x31;
        
    }

    /**
     * Message-box ids, all distinct. The last three are declared out of order and take 0x0c, 0x0e
     * and 0x0f, which leaves 0x13 as the only unused value between 0x01 and 0x19.
     */
    public static class MsgBoxId {
        static public final int MSGBOX_NETWORK_DISCONNECT = 0x01;
        static public final int MSGBOX_BATTERY_EMPTY = 0x02;
        static public final int MSGBOX_STORAGE_ERROR = 0x03;
        static public final int MSGBOX_DSC_NOTSEARCH = 0x04;
        static public final int MSGBOX_EXIT = 0x05;
        static public final int MSGBOX_WAIT = 0x06;
        static public final int MSGBOX_QUESTIONEXIT = 0x07;
        static public final int MSGBOX_NOTSERVICEVERSION = 0x08;
        static public final int MSGBOX_MEMORYFULL = 0x09;
        static public final int MSGBOX_CODECFAIL = 0x0a;
        static public final int MSGBOX_DSC_DOWN =  0x0b;
        static public final int MSGBOX_APSETTINGFAIL = 0x0d;
        static public final int MSGBOX_AP_FAIL = 0x10;
        static public final int MSGBOX_CHECKHOTSOPT = 0x11;
        static public final int MSGBOX_CUSTOM = 0x12;
        static public final int MSGBOX_WIFI_SETTING = 0x14;
        static public final int MSGBOX_NEED_CAM_WIFI = 0x15;
        static public final int MSGBOX_CONNGUIDE_DETAIL_VIEW = 0x16;
        static public final int MSGBOX_DETECTED_SAMSUNG_SMART_CAMERA = 0x17;       
        static public final int MSGBOX_DISPLAY_MSGSEARCH = 0x18;

        static public final int MSGBOX_UNSUPPORTED_CAMERA = 0x19;  
        
        static public final int PROGRESS_BAR_DISPLAY = 0x0e;
        static public final int PROGRESS_BAR_DISPLAY_EXIT = 0x0f;
        static public final int MSGBOX_MEMORYFULLERROR = 0x0c;
    }
    
    /**
     * String keys whose casing is mixed (MaxZoom beside AVAILSHOTS), so callers should use these
     * constants rather than retyping the text.
     */
    public static class ActionNode {
        static public final String RESOLUTIONS = "Resolutions";
        static public final String AVAILSHOTS = "AVAILSHOTS";
        static public final String MAX_ZOOM = "MaxZoom";
        static public final String DEFAULT_ZOOM = "DefaultZoom";
        static public final String ZOOM_INFO = "ZoomInfo";
        static public final String FLASH = "Flash";
        static public final String ROTATION = "ROTATION";
        static public final String GET_IP_RESULT = "GETIPRESULT";
        static public final String GET_INFORMATION_RESULT = "GETINFORMATIONRESULT";
    }

    public static class Extras {
        public static final String EXTRA_WIFI_AP_STATE = "wifi_state";
    }

    /**
     * The holder name is spelled as it stands, and code must refer to it as
     * Const.BoroadcastAction.
     */
    public static class BoroadcastAction {
        public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    }
    
    /**
     * Build-wide switches and timings. The booleans are final, so any branch guarded by one is
     * fixed for the whole build.
     */
    public static class Config {
        static public final String USER_AGENT_PREFIX = "SEC_RVF_";
        static public final String HOTSOPT_PREFIX = "SH100_";
        static public final boolean USE_DHCP_COMMANDLINE = false;
        static public final boolean USE_WIFI_CAM_CHECKER = false;
        static public final boolean WIFI_DISABLE_ACTION = false;
        static public final int WIFI_CAM_CHECKER_RETRY_COUNT = 3;
        static public final boolean ARCH_S5C7380_BCM4325 = true;
        
        static public final boolean USE_SELECT_WIFI_POPUP = false;
        
        /**
         * The only non-final field in Const: any code can change it at run time, and every reader
         * shares the one static value.
         */
        static public int DUMMY_WIFI_CONNECT_TYPE = 1;
        static public final int SAMSUNGTIME = 2000;
        static public final int NEXUSTIME = 4000;    
        static public final int EXIT_TIME = 600;
        static public final int CLOSE_TIME = 5;
        static public final int DISCONNECT_TIME = 20;
        static public final int DISCONNECT_CHECK_INTERVAL = 10;
        static public final int CONNECT_WAIT = 30;
        static public final int CONNECT_TIME = 180;
        /**
         * 20 * 1000 evaluates to 20000; it is the only timing here written as a product.
         */
        static public final int TIMEOUT_OF_SAVING = 20 * 1000; 
        
        
    }

    public static class ToastId {
        static public final int WIFI_CONNECTED = 0x01;
        static public final int WIFI_CONNECTING = 0x02;
        static public final int WIFI_SCAN_FAILED= 0x03;
    }
    
    public static class ActivityResultId {
        /**
         * Request code 101 has to differ from every other request code the same activity uses, so
         * that results can be told apart.
         */
        static public final int ID_WIFI_SETTING = 101; 
    }

    public static class ScreenType {
        static public final int PHONEPORTCAMLAND = 0x01;
        static public final int PHONEPORTCAMPORT = 0x02;
        static public final int PHONELANDCAMLAND = 0x03;
        static public final int PHONELANDCAMPORT = 0x04;
    }

}
