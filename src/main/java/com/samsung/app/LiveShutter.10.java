package com.samsung.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.cybergarage.http.HTTPRequest;
import org.cybergarage.http.HTTPResponse;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.UPnPStatus;
import org.cybergarage.upnp.control.ControlResponse;
import org.cybergarage.upnp.xml.ActionData;
import org.cybergarage.xml.Node;

public final class LiveShutter extends Activity implements
        SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {

    static int done_count;

    private static final String NO_FILE = "";
    private static boolean m_isFrameRefresh = false;
    private static String FileURL = NO_FILE;
    public static Bitmap bmImg = null;
    public static Bitmap rotatedBitmap = null;
    public static char cBmpRotation = 'D';
    public static int recvFileSize = 0;

    private static Bitmap displaybmp = null;

    private static Bitmap bgbitmap = null;
    private static Bitmap bgbitmap1 = null;

    private static int phonecamtype;
    private static int orientation;
    private static SurfaceHolder holder = null;

    // UPnPKeyMsg
    public static int nDisplayFlag = 0;

    // Flash Menu
    public static int nFlashSelect = 1;

    // Remote Shutter
    static Handler mHandler = new Handler();
    private static String AvailShots = "";
    static int nCheckCount = 0;

    private static boolean bsurfacedisplay = true;
    private static boolean bsurfaceflag = false;
    static boolean bConnectwaitflag = false;

    private static boolean bKeyFlag = false;
    static boolean bsaveflag = false;

    static boolean bshutter = false;
    public static int screentype = 1;

    static InputStream inputstream = null;
    private static HttpURLConnection conn = null;

    static Thread threadrun = null;
    private static Thread threadstream = null;
    private static Thread threadframe = null;
    public static int display_count = 0;

    static int Codec_status = 0;

    static int nal_flag = 0;

    public static boolean codec_init = false;
    public static boolean bClosing = false;

    public static int nCutFrame = 10;
    private static boolean bResumeStart = false;

    public static int nHolder533 = 0;
    public static int nHolder320 = 0;
    static boolean bShotting = false;

    static ArrayList<byte[]> mList = new ArrayList<byte[]>(); //byte buffer arraylist

    static double mLatitude = 0.0;
    static double mLongitude = 0.0;
    static boolean misGPSShot = false;
    private Location currentLocation;

    private String StreamURL = NO_FILE;
    private boolean bexitflag = false;

    public int nFlashData = 1;
    public int nTimerData = 0;
    public int nTimerSelect = 0;

    private Action ShotWithGPSAct = null;
    private Action SetLEDAct = null;
    private Action SetFlashAct = null;

    private int nWaitCount = 0;
    private boolean bfulldisplay = false;
    private Handler upnp_connect = new Handler();
    private MediaScannerConnection msc = null;


    public void ShotWithGPS_DSC() {
        Logger.d("myLog", "-=> ShotWithGPS_DSC");

        // Whole arc-seconds (degrees times 3600), truncated toward zero; e.g. latitude 37.5 gives
        // 135000. A negative degree value stays negative here, since only a sign-free "N...XE..."
        // string is sent.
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
                // The runnable runs three passes: first on this new thread, then twice more
                // through upnp_connect. count 0 posts the action, count 1 only logs, and count 2
                // shows the save message.
                if (count == 0) {
                    count++;
                    // This is posted before the blocking postControlAction, so the next pass may
                    // run on the handler's thread while this one still waits. Both passes share
                    // the same count field.
                    upnp_connect.post(this);
                    if (ShotWithGPSAct.postControlAction()) {

                        Node node = ShotWithGPSAct.getActionNode();
                        ActionData userData = (ActionData) node.getUserData();
                        ControlResponse control = userData.getControlResponse();
                        Node bodynode = control.getBodyNode();

                        bConnectwaitflag = false;
                        bShotting = false;

                        // When the screen is closing or being resumed, the result is dropped and
                        // no message or ShotValue call follows.
                        if (bClosing || bResumeStart)
                            return;
                        Logger.GG("MESSAGE : DISPLAY_STREAM");
                        nDisplayFlag = 27;
                        mHandler.post(new XxxThread(nDisplayFlag));

                        ShotValue(bodynode);

                    } else {
                        bConnectwaitflag = false;
                        if (bClosing || bResumeStart)
                            return;

                        UPnPStatus err = ShotWithGPSAct.getStatus();
                        Logger.e("myLog", "DISPLAY_NETERRORMSG 9" + err.toString());
                        Logger.GG("MESSAGE : DISPLAY_NETERRORMSG");
                        nDisplayFlag = 10;
                        mHandler.post(new XxxThread(nDisplayFlag));
                    }
                }

                Logger.e("myLog", "ShotWithGPS_DSC count=" + count + ", bClosing=" + bClosing + ", bResumeStart=" + bResumeStart);

                // The save message appears only on the third pass, and only if neither closing nor
                // resuming has begun by then.
                if ((count == 2) && !bClosing && !bResumeStart) {
                    Logger.GG("MESSAGE : DISPLAY_SAVE");
                    nDisplayFlag = 20;
                    mHandler.post(new XxxThread(nDisplayFlag));
                }

                // Rescheduling stops once count reaches 2 or the screen starts closing or
                // resuming, so at most three passes run.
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

        // Selection index to LED seconds: 0 gives 0, 1 gives 2, 2 gives 10. Any other index leaves
        // the argument value unchanged.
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
                    nDisplayFlag = 10;
                    mHandler.post(new XxxThread(nDisplayFlag));
                }
            }
        }).start();

    }

    public void SetFlash_DSC() {

        nFlashData = nFlashSelect;

        // Only 0 (OFF) and 1 (AUTO) are mapped. Any other selection keeps whatever FLASHMODE was
        // set before.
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
                    nDisplayFlag = 10;
                    mHandler.post(new XxxThread(nDisplayFlag));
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

            // A null result from this method means no stream. Callers get null both on IOException
            // and on a non-positive length.
            if (conn == null)
                return InS;

            conn.setDoInput(true);
            conn.connect();

            Logger.e("myLog", "-=> InputStream conn2=" + conn);

            // getContentLength is -1 when the length is unknown. Only a positive length yields a
            // stream, so a chunked or empty reply returns null.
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
        // Names have one-second resolution, so two saves within the same second target the same
        // path and the later one overwrites the earlier.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        Date currentTime = new Date();
        String filename = formatter.format(currentTime);
        String sFullPath = Utils.getDefaultStorage() + "/"
                + filename + ".jpg";
        return sFullPath;
    }

    private void Thumbnaildown() {
        // The thumbnail is fetched from the image URL with "_SM" appended.
        String strURL = FileURL + "_SM";

        Logger.d("myLog", "GetThumbnail: strURL : " + strURL);

        bmImg = null;

        try {
            URL url = new URL(strURL);
            HTTPRequest hreq = new HTTPRequest();
            hreq.setMethod("GET");
            hreq.setURI(strURL);

            // Port comes from the URL, and getPort returns -1 when the URL gives none. The timeout
            // is 5000 ms.
            HTTPResponse hres = hreq.post(url.getHost(), url.getPort(), false, null,
                    5000L);

            Logger.GG("[Thumbnail] Contents Length : "
                    + hres.getContentLength() + " bytes");

            // Any failure, including a bad URL, a timeout or undecodable bytes, leaves bmImg null
            // and only logs. Nothing is thrown to the caller.
            bmImg = BitmapFactory.decodeByteArray(hres.getContent(), 0,
                    (int) hres.getContentLength());

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (bmImg != null) {
            Logger.GG("[Thumbnail] Decoded : " + bmImg.getWidth() + " x "
                    + bmImg.getHeight());

            nDisplayFlag = 2;
            mHandler.post(new XxxThread(nDisplayFlag));

        } else {
            Logger.GG("[Thumbnail] Error : Failed to decoding.");
        }

        // These two calls run whether or not the decode worked, so the shutter is always
        // re-enabled here.
        availshotsdisplay();
        shutterbutton(true);

        Logger.d("myLog", "GetThumbnail: END");
    }

    private void GetThumbnail() {
        bfulldisplay = true;

        Logger.d("INRY", "-=> shutterbutton(true)-6 FileURL=" + FileURL);

        if (FileURL.equals(NO_FILE)) {
            shutterbutton(true);

            // "0" or "-1" available shots marks the screen for exit once the shots message is
            // shown.
            if (AvailShots.equals("0") || AvailShots.equals("-1")) {
                bexitflag = true;
            }

            Logger.d("myLog", "GetThumbnail FileURL is Empty ++");

            Logger.GG("MESSAGE : DISPLAY_AVAILSHOTS");
            nDisplayFlag = 8;
            mHandler.post(new XxxThread(nDisplayFlag));

        } else {
            Logger.GG("MESSAGE : RUN_THUMBNAILDOWN");
            Thumbnaildown();
        }
    }

    public final static double roundDouble(double d, int places)
    {
        // Half-up rounding to the given decimals; e.g. roundDouble(59.996, 2) gives
        // round(5999.6)/100 = 60.0.
        return Math.round(Math.pow(10,(double)places)*d)/Math.pow(10,(double)places);
    }

    public static String deg_to_dms(double degfloat)
    {
        String s;

        // Negative input yields an empty string, so southern and western positions write empty
        // EXIF GPS values.
        if (degfloat < 0) {
            s = "";
            return s;
        }

        // e.g. 37.5 gives deg 37, minfloat 30.0, min 30, sec 0.00, formatted as
        // "37/1,30/1,0.00/1".
        int deg = (int) degfloat;
        double minfloat = (degfloat - deg) * 60;

        int min = (int) minfloat;
        double secfloat = (minfloat - min) * 60;

        secfloat = roundDouble(secfloat, 2);

        // Rounding can push seconds to 60.0. Minutes then carry, but secfloat itself is left at
        // 60.0 in the output.
        if (secfloat == 60.0) {
            min++;
        }

        // Carry minutes into degrees after the seconds carry above.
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

            // 'D' selects the unrotated bitmap. Any other value writes rotatedBitmap, which must
            // then be non-null.
            if (cBmpRotation == 'D') {
                bmImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            out.close();

            // Broadcast notifying the operating system that the file system has been changed
            final Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
            initMediaScanner();
            msc.connect();
            msc.scanFile(savePicName, null);

            // EXIF is rewritten after the media scan has been requested, and the refs are fixed to
            // N and E.
            if (misGPSShot) {

                ExifInterface exif = new ExifInterface(savePicName);

                exif.setAttribute("GPSLatitude", "" + deg_to_dms(mLatitude));
                exif.setAttribute("GPSLatitudeRef", "N");
                exif.setAttribute("GPSLongitude", "" + deg_to_dms(mLongitude));
                exif.setAttribute("GPSLongitudeRef", "E");
                exif.setAttribute("Flash", String.format("%d", nFlashSelect));

                exif.saveAttributes();
            }

            bsaveflag = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.GG("MESSAGE : DISPLAY_STORAGEMSG");
            nDisplayFlag = 5;
            mHandler.post(new XxxThread(nDisplayFlag));
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            Logger.GG("MESSAGE : DISPLAY_STORAGEMSG");
            nDisplayFlag = 5;
            mHandler.post(new XxxThread(nDisplayFlag));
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
                    nDisplayFlag = 48;
                    mHandler.post(new XxxThread(nDisplayFlag));
                }
            }).start();
        }
    }

    /**
     * Does nothing unless the codec was started. It resets all decode counters so the next
     * initcodec starts fresh.
     */
    public static void NDKRelease(){
        if (codec_init) {
            nal_flag = 0;
            Codec_status = 0;
            codec_init = false;
            display_count = 0;
            bKeyFlag = false;
            nCutFrame = 10;

            // The native player is told to quit only when the screen is closing. Otherwise just
            // the file URL and refresh flag are cleared, and streaming continues.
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
        // Types 1 and 2 take the portrait background scaled 320x533, types 3 and 4 the landscape
        // one. Any other type keeps the previous displaybmp.
        switch (phonecamtype) {
            case 1:
            case 2:
                displaybmp = Bitmap.createScaledBitmap(bgbitmap1,
                        nHolder320, nHolder533, true);
                break;

            case 3:
            case 4:
                displaybmp = Bitmap.createScaledBitmap(bgbitmap,
                        nHolder533, nHolder320, true);
                break;
        }

        if (displaybmp != null && bsurfaceflag) {
            if (Thread.currentThread().isInterrupted()) {

            } else if (holder != null) {
                try {
                    c = holder.lockCanvas(null);

                    // A null canvas means the surface is not ready. The frame is skipped and no
                    // unlock is needed.
                    if (c == null)
                        return;

                    // The draw holds the holder lock to serialize with other code that locks on
                    // holder.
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
        nDisplayFlag = 13;
        mHandler.post(new XxxThread(nDisplayFlag));
        afgonedisplay();
        // removeAll with itself empties the list.
        mList.removeAll(mList); // frame buffer clear
        System.gc();
    }

    private void initcodec() {
        done_count = 0;

        if (Utils.isNexusOne()) {

        }

        Logger.d("INRY", "-=> initcodec codec_init=" + codec_init);

        // codec_init guards against a second native start until NDKRelease clears it.
        if(!codec_init) {

            codec_init = true;
            m_isFrameRefresh = true;

            Logger.d("INRY", "-=> initcodec checkphonecamtype() orientation=" + orientation);

            checkphonecamtype();

            String initialUserInput = new String("ffplay -livestreaming -an " +
                    "-sync video " +
                    "-pix_fmt rgb565le " +
                    "-demuxprobesize 1024 ");

            String changedUserInput = null;


            // Container is chosen by a .avi or .mp4 substring in the stream URL. A URL with
            // neither leaves changedUserInput null, and the start call below then throws.
            if(StreamURL.contains(".avi") || StreamURL.contains(".AVI") ) {
                changedUserInput = initialUserInput.concat( "-f avi " );
            }else if(StreamURL.contains(".mp4") || StreamURL.contains(".MP4"))
                changedUserInput = initialUserInput.concat( "-f mp4 ");

            int ret = -1;

            shutterbutton(false);

            ret = FFmpegJNI.request(FFmpegJNI.Command.VIDEO_STREAMING_START, changedUserInput.concat(StreamURL));

            // Waits a fixed second after the start request before checking the result.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A negative result from the native start leaves the shutter disabled.
            if(ret >= 0)
                shutterbutton(true);

            if (screentype == 1) {
                bsurfacedisplay = true;
                GetThumbnail();
            }

            if (threadrun == null) {}

            if (threadframe == null) {}

            Logger.i("STATE", "initcodec() --");

            bKeyFlag = true;
        }
    }


}
