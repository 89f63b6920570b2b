package com.samsung.app;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds fifteen static frame views in a 5x3 grid. Index "rc" is row r (0 top, 1 middle, 2 bottom)
 * and column c. Columns are not ordered left to right: on screen the order is 3, 1, 0, 2, 4, so
 * column 0 is the centre.
 */
public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {
	private static ImageView afv00, afv01, afv02, afv03, afv04;
	private static ImageView afv10, afv11, afv12, afv13, afv14;
	private static ImageView afv20, afv21, afv22, afv23, afv24;
	/**
	 * Vertical offset in pixels. It is added to the top margin only when phonecamtype is 1; the
	 * other layouts ignore it.
	 */
	public static int nCanvasY	= 0; // Canvas의 y 좌표값
	private static Context Appcontext;
	/**
	 * Picks the layout branch in afdisplay_15. Any value other than 1 to 4 leaves frame images and
	 * positions unchanged, but the visibility loop still runs.
	 */
	private static int phonecamtype = 0;
	/**
	 * Set to true, only afv11 is switched to the red frame. The other fourteen views keep whatever
	 * image they last had.
	 */
	private boolean bAFFAIL = false;
	private boolean bshotrunflag = false;
	/**
	 * Frame keys of the form "RxC" that afdisplay_15 makes visible. The array must not be null and
	 * must hold no null entries, or the loop throws.
	 */
	private String AFData[];

	/*
	 * Lays out the 5x3 auto-focus frame views for the current camera type
	 * and makes visible the frames named in AFData.
	 */
	private void afdisplay_15() {
		// Does nothing unless a shot is running. Frames are neither moved nor shown or hidden.
		if (bshotrunflag) {
			float nWidth = 0;
			// Gap in dp between neighbouring frames. Every branch uses the same value.
			int nGabDP = 3; // Frame간의 간격 (dp값)
			int nNewL0=0, nNewL1=0, nNewL2=0, nNewL3=0, nNewL4=0;
			int nNewT0=0, nNewT1=0, nNewT2=0, nNewT3=0, nNewT4=0;

			// Each branch places the grid around a fixed centre point in dp (x, y): case 1 at
			// (160, 98), case 2 at (160, 266), case 3 at (266, 160), case 4 at (266, 160). Cases 1
			// and 4 use the smaller 35.33 dp "_s" frames; cases 2 and 3 use 40 dp frames.
			switch( phonecamtype ) {
			case 1: {
				// On failure the green images are not reset, so earlier green frames stay as they
				// were. Only the centre frame turns red.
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
				// The (int) casts truncate. With width 35.33 and gap 3 the column lefts are L3=65,
				// L1=104, L0=142, L2=180, L4=218. The spacing varies by one dp because of
				// truncation.
				nNewL0 = (int)(160 - nWidth/2.0F); 
				nNewL1 = (int)(160 - nWidth/2.0F - nGab15 - nWidth);
				nNewL2 = (int)(160 + nWidth/2.0F + nGab15);
				nNewL3 = (int)(160 - nWidth/2.0F - nGab15 - nWidth - nGab15 - nWidth);
				nNewL4 = (int)(160 + nWidth/2.0F + nGab15 + nWidth + nGab15);

				// Rows for case 1: T1=42 (top), T0=80 (middle), T2=118 (bottom). Each row is one
				// width plus the gap below the one above.
				nNewT0 = (int)(98 - nWidth/2.0F);
				nNewT1 = (int)(98 - nWidth/2.0F - nGab15 - nWidth);
				nNewT2 = (int)(98 + nWidth/2.0F + nGab15);				
				// Top Row
				RelativeLayout.LayoutParams params00 = (RelativeLayout.LayoutParams) afv00.getLayoutParams(); 
				params00.leftMargin 	= convertDipToPx(Appcontext,nNewL1);
				// Only this branch adds nCanvasY, after the dp-to-px conversion, so it is in
				// pixels, not dp.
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

			case 2: {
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
				// With width 40 and gap 3 the column lefts are L3=54, L1=97, L0=140, L2=183,
				// L4=226. Each step is 43 dp.
				nNewL0 = (int)(160 - nWidth/2.0F); 
				nNewL1 = (int)(160 - nWidth/2.0F - nGabDP746 - nWidth);
				nNewL2 = (int)(160 + nWidth/2.0F + nGabDP746);
				nNewL3 = (int)(160 - nWidth/2.0F - nGabDP746 - nWidth - nGabDP746 - nWidth);
				nNewL4 = (int)(160 + nWidth/2.0F + nGabDP746 + nWidth + nGabDP746);

				// Rows for case 2: T1=203, T0=246, T2=289. No canvas offset is applied here.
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

			case 3: {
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
				// Case 3 swaps the centre to x=266, y=160. Column lefts: L3=160, L1=203, L0=246,
				// L2=289, L4=332.
				nNewL0 = (int)(266 - nWidth/2.0F); 
				nNewL1 = (int)(266 - nWidth/2.0F - nGabDP746S - nWidth);
				nNewL2 = (int)(266 + nWidth/2.0F + nGabDP746S);
				nNewL3 = (int)(266 - nWidth/2.0F - nGabDP746S - nWidth - nGabDP746S - nWidth);
				nNewL4 = (int)(266 + nWidth/2.0F + nGabDP746S + nWidth + nGabDP746S);

				// Rows for case 3: T1=97, T0=140, T2=183.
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

			case 4: {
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
				// Truncated column lefts for case 4: L3=171, L1=210, L0=248, L2=286, L4=324.
				nNewL0 = (int)(266 - nWidth/2.0F); 
				nNewL1 = (int)(266 - nWidth/2.0F - nGabZena - nWidth);
				nNewL2 = (int)(266 + nWidth/2.0F + nGabZena);
				nNewL3 = (int)(266 - nWidth/2.0F - nGabZena - nWidth - nGabZena - nWidth);
				nNewL4 = (int)(266 + nWidth/2.0F + nGabZena + nWidth + nGabZena);

				// Rows for case 4: T1=104, T0=142, T2=180. These are the case 1 row values shifted
				// to centre 160, with no canvas offset.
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
			// The loop only ever sets frames to VISIBLE. Frames that are not listed keep their
			// earlier visibility, so hiding must happen elsewhere. An empty array skips the loop
			// and shows nothing new.
			int listCnt = AFData.length;
			if( listCnt!=0 ) {
				for (int i = 0; i < listCnt; i++) {
					// Matching is exact and case-sensitive. Unknown keys are ignored, and a
					// duplicate key just sets the same view visible again.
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
}
