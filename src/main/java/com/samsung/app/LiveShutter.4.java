package com.samsung.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.app.bean.DSCResolutionBean;
import com.samsungimaging.asphodel.multimedia.FFmpegJNI;
import java.util.ArrayList;

public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener
{
	static private ImageView af00;
	static private ImageView af01;
	static private ImageView af02;
	static private ImageView af10;
	static private ImageView af11;
	static private ImageView af12;
	static private ImageView af20;
	static private ImageView af21;
	static private ImageView af22;

	static private ImageView afv00;
	static private ImageView afv01;
	static private ImageView afv02;
	static private ImageView afv03;
	static private ImageView afv04;
	static private ImageView afv10;
	static private ImageView afv11;
	static private ImageView afv12;
	static private ImageView afv13;
	static private ImageView afv14;
	static private ImageView afv20;
	static private ImageView afv21;
	static private ImageView afv22;
	static private ImageView afv23;
	static private ImageView afv24;

	private static boolean bConnect = false;

	private static ImageView playback_button;
	private static ImageButton flash_button;
	private static ImageButton timer_button;
	private static ImageButton shutter_button;
	public static Bitmap bmImg = null;
	public static Bitmap rotatedBitmap = null;
	public static char cBmpRotation = 'D';

	public  static int battlevel = -1;
	

	private static SurfaceHolder holder = null;

	public static int nDisplayFlag = 0;
	
	public static int nFlashSelect = 1;

	static Handler mHandler = new Handler();

	private static String AvailShots = "";

	static int nCheckCount = 0;
	static boolean bshutter = false;

	public int nFlashData = 1;

	public int nTimerData = 0; 
	public int nTimerSelect = 0;

	public int nPhotoSizeData = 0;
	public int nPhotoSizeSelect = 0;

	private AlertDialog.Builder ab = null;

	private String[] FlashData;

	private ArrayList<DSCResolutionBean> mResolutionArrayList = new ArrayList<DSCResolutionBean>();  

	private int ZoomInfoMax = 0;
	private int ZoomCount = 0;

	private FrameLayout back_layout;
	private SurfaceView surfaceview;
	private ImageView thumbnail;
	private ImageView zoom_indicator;
	private ImageView memoryfull;
	private TextView textmemory;
	private TextView availshots;

	private int batvalue = 0;	
	private boolean bStart = false;

	private boolean bfulldisplay = false;

	private boolean mChanged = false; 

	class ShowListener implements android.view.View.OnClickListener {
		final View mTarget;
		ShowListener(View target) {
			mTarget = target;
		}
		/**
		 * Tapping the surface resets nCheckCount to 0 and reapplies the current button visibility.
		 */
		public void onClick(View v) {
			Logger.e("INRY", "-=> ShowListener nCheckCount="+nCheckCount);
			Logger.d("INRY", "-=> ShowListener bConnectwaitflag="+bConnectwaitflag);
			Logger.d("INRY", "-=> ShowListener bshotrunflag="+bshotrunflag);
			Logger.d("INRY", "-=> ShowListener bshutter="+bshutter);
			nCheckCount = 0;
			buttondisplay(LiveShutter.bbuttondisplay);
		}
	}

	int nZoomland = 0;
	int nZoomport = 0;
	int nZoomWidth = 0;

	/**
	 * The surface teardown is forwarded to the native player so it stops using this holder.
	 */
	public void surfaceDestroyed(SurfaceHolder arg0){
		FFmpegJNI.request(FFmpegJNI.Command.SURFACE_DESTROYED, arg0);
	}
	
	private static int orientation;

	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig); 

		// The orientation is stored on every change, because the thumbnail and layout code reads
		// it later. The layout is rebuilt only when mChanged is set, and only for portrait or
		// landscape.
		orientation = newConfig.orientation;
		if(mChanged){
			switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
			case Configuration.ORIENTATION_LANDSCAPE:
				Logger.d("INRY", "-=> onConfigurationChanged checkphonecamtype() orientation="+orientation);
				
				checkphonecamtype();

				Createchanged();
				Logger.GG("DISPLAY_ZOOM_NX20DISPLAY_ZOOM_NX20");
				nDisplayFlag = 108;
				// Display flag 108 is posted to mHandler, so the redraw runs after the new layout
				// is in place.
				mHandler.post(new XxxThread(nDisplayFlag));
				Logger.d("INRY", "onConfigurationChanged start!!!!!");
				break;
			}
		}
	}

	private void Createchanged()
	{
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int surface_width     = display.getWidth();
		int surface_height    = display.getHeight();

		// A 320x480 display uses the small layout in either orientation. Every other size uses the
		// default layout.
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
		// The previous holder is handled before the new surface's holder is taken and this
		// activity is registered as its callback.
		holderremove();
		holder = surfaceview.getHolder();
		holder.addCallback(this);

	}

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

	public void DialogPhotosizeSelectOption()
	{
		ab = new AlertDialog.Builder(this);
		ab.setTitle("PhotoSize");

		// One label per resolution, built as ratio text followed by widthxheight, in list order.
		// The selected index therefore maps straight back to mResolutionArrayList.
		String size[] = new String[mResolutionArrayList.size()]; 

		for(int i=0; i<mResolutionArrayList.size(); i++){
			DSCResolutionBean dscResolution = mResolutionArrayList.get(i);
			dscResolution.getHeight();
			dscResolution.getWidth();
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

				// nPhotoSizeSelect must be a valid index into mResolutionArrayList. get throws on
				// an empty list or an out-of-range index before the null check is reached.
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

	private void displaybatterylevel()
	{
		int bebatt = battlevel;
		// Maps a raw batvalue to display levels 1 to 7. For example, 35 gives 4 and 10 or less,
		// including negatives, gives 1. A batvalue above 100 matches no branch and leaves
		// battlevel as it was.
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
		// A redraw is posted only when the level actually changes. Because battlevel starts at -1,
		// the first call always posts one.
		if(bebatt != battlevel){
			Logger.GG("MESSAGE : DISPLAY_BATTERY");
			nDisplayFlag = 4;
			mHandler.post(new XxxThread(nDisplayFlag));
		}
	}

	private void displaythumbnail()
	{
		Logger.d("INRY", "-=> displaythumbnail bmImg="+bmImg);
		// 'D' shows the bitmap unrotated. 'L', 'R' and 'U' rotate it by -90, 90 and 180 degrees.
		// Any other value shows whatever rotatedBitmap already holds.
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
			// The playback controls are revealed only after bStart is set. Before that, only the
			// image is updated.
			if(bStart){
				playback_button.setVisibility(View.VISIBLE);
				back_layout.setVisibility(View.VISIBLE);
				thumbnail.setVisibility(View.VISIBLE);
			}
		}
	}

	private void zoombardisplay()
	{
		try{
			int centerX = 0;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoom_indicator.getLayoutParams();
			// When ZoomInfoMax is 1, ZoomInfoMax-1 is zero and the division throws
			// ArithmeticException. The empty catch swallows it, the margin is left unchanged, and
			// finally still refreshes the zoom buttons.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE){
				centerX = nZoomport*4/6;
				// The step per zoom level is divided before it is multiplied, so integer
				// truncation is applied once per step. For example, nZoomWidth=300,
				// ZoomInfoMax=11, ZoomCount=3 and nZoomland=30 give 300/10=30, 30*3=90, and
				// (30+90)*2/3=80.
				params.leftMargin = ((nZoomland+(nZoomWidth/(ZoomInfoMax-1)*ZoomCount)))*2/3;
			}else{
				centerX = nZoomport*2/3;
				// Portrait spreads the levels between centerX and nZoomWidth. Here ZoomCount+1
				// steps are counted, not ZoomCount.
				params.leftMargin = centerX + ((nZoomWidth-centerX)/(ZoomInfoMax-1))*(ZoomCount+1);
			}

			// The last level is pinned to nZoomWidth+9 and level 0 to centerX, so the two ends do
			// not depend on the truncated step. The level 0 check runs second, so it wins when
			// ZoomInfoMax is 1.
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
			ZoomButtondisplay();
		}
	}

	private void availshotsdisplay()
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) availshots.getLayoutParams();    	        	  
		// Fixed pixel margins are used, 420 for landscape and 206 otherwise, chosen by the last
		// stored orientation.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			params.leftMargin = 420;
		else
			params.leftMargin = 206;
		availshots.setLayoutParams(params);

		// "-1" is shown to the user as 0 shots. Internally, "-1" marks a memory error and "0"
		// marks a full memory.
		if(!AvailShots.equals("-1")){
			availshots.setText(AvailShots);
		}else{
			availshots.setText("0");
		}

		Logger.d("INRY", "-=> shutterbutton(true)-3"+" AvailShots="+AvailShots+", bConnect="+bConnect+", bshutter="+bshutter);

		// The memory warnings and the disabled shutter apply only while bConnect is true. The
		// extra full-screen message is posted only when bfulldisplay is set.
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
					nDisplayFlag = 29;
					mHandler.post(new XxxThread(nDisplayFlag));
				}else{
					Logger.GG("MESSAGE : DISPLAY_MSGMEMORYFULL");
					nDisplayFlag = 18;
					mHandler.post(new XxxThread(nDisplayFlag));
				}
			}
		}else{
			// Re-enabling the shutter is skipped while bshutter is set.
			if(!AvailShots.equals("0") && bConnect){
				memoryfull.setVisibility(View.GONE);
				textmemory.setVisibility(View.GONE);

				if(!bshutter)
					shutterbutton(true);
			}
		}
	}

	/**
	 * This is static and touches static views, so all 24 AF views must already be assigned before
	 * it is called.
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

}
