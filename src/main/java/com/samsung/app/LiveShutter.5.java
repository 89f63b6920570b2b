package com.samsung.app;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Activity that draws a 3x3 grid of autofocus frames, af00 to af22 (the digits are row then
 * column), over the camera preview. The frame views and Appcontext are static, so they must be set
 * before afdisplay runs.
 */
public final class LiveShutter extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {

    private static ImageView af00;
    private static ImageView af01;
    private static ImageView af02;
    private static ImageView af10;
    private static ImageView af11;
    private static ImageView af12;
    private static ImageView af20;
    private static ImageView af21;
    private static ImageView af22;
    private static Context Appcontext;
    private static int phonecamtype;
    private boolean bAFFAIL = false;
    private String[] AFData;
    private boolean bshotrunflag = false;
    public static int nCanvasY = 0;

    /**
     * Colours, places and reveals the nine focus frames, but only while bshotrunflag is set.
     * Frames are always laid out around a centre point: the middle frame sits at centre minus half
     * the frame width, and its neighbours sit one frame width plus a 3 dp gap away on each side.
     * AFData must be non-null when this runs, because the visibility loop reads its length
     * unconditionally.
     */
    private void afdisplay() {
        if(bshotrunflag == true) {
            float x2pointscale2, y2pointscale2;
            int px0point2, py0point2;
            int px2point2, py2point2;
            int px1point2, py1point2;
            // Gap in dp between neighbouring frames. It is added on the far side of the centre
            // frame and subtracted along with the frame width on the near side, so the grid stays
            // symmetric.
            int offset2_display = 3;
            // 3x3 focus grid centred at (160, 98) dp, shifted down by nCanvasY
            if (phonecamtype == 1) {
                // On failure only the centre frame turns red. The other eight keep whatever image
                // they last had.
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
                // Worked example for this branch: 160 - 25 = 135 for the middle column, 135 - 3 -
                // 50 = 82 for the left column, and 160 + 25 + 3 = 188 for the right column.
                x2pointscale2 = (float) ((float) 160 - FocusRectW_dp2 / 2);
                px1point2 = (int) x2pointscale2;
                // Casts to int truncate toward zero. With the whole-number sizes in this branch
                // nothing is lost, but in the 67.33 branches fractions are dropped.
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) ((float) 160 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = (float) ((float) 98 - FocusRectW_dp2 / 2);
                // Rows follow the same rule around 98: 73 for the middle row, 20 for the top row,
                // 126 for the bottom row.
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) ((float) 98 + FocusRectW_dp2 / 2 + offset2_display);

                // The cast requires each frame's parent to be a RelativeLayout; any other parent
                // throws ClassCastException. Margins are converted from dp to pixels per frame.
                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                // Only this branch adds nCanvasY to the top margins, so the grid follows the
                // canvas vertical offset. Branches 2 to 4 ignore nCanvasY.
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
            else if (phonecamtype == 2) {
                // Branches 2 and 3 use the larger frame_red and frame_green images, which match
                // their 67.33 dp frame width. Branches 1 and 4 use the "_s" images with 50 dp
                // frames.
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
                float FocusRectW_dp2 = (float) 67.33;
                // Worked example with a 67.33 dp frame around (160, 266): columns are 126, 56 and
                // 196, and rows are 232, 162 and 302, after truncating 126.335, 56.005, 196.665
                // and so on.
                x2pointscale2 = (float) ((float) 160 - FocusRectW_dp2 / 2);
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) ((float) 160 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = (float) ((float) 266 - FocusRectW_dp2 / 2);
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) ((float) 266 + FocusRectW_dp2 / 2 + offset2_display);

                RelativeLayout.LayoutParams af00params2 = (RelativeLayout.LayoutParams) af00.getLayoutParams();
                af00params2.leftMargin = LiveShutter.convertDipToPx(Appcontext, px0point2);
                // Top margins here are absolute. nCanvasY is not added.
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
            else if (phonecamtype == 3) {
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
                float FocusRectW_dp2 = (float) 67.33;
                // This branch uses the same frame size as branch 2 with the centre axes swapped,
                // (266, 160). Columns come out at 232, 162 and 302, and rows at 126, 56 and 196.
                x2pointscale2 = (float) ((float) 266 - FocusRectW_dp2 / 2);
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) ((float) 266 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = (float) ((float) 160 - FocusRectW_dp2 / 2);
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) ((float) 160 + FocusRectW_dp2 / 2 + offset2_display);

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
            else if (phonecamtype == 4) {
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
                // 50 dp frames centred on (266, 160). Columns are 241, 188 and 294, and rows are
                // 135, 82 and 188. Matches branch 1's layout with the centre moved.
                x2pointscale2 = (float) ((float) 266 - FocusRectW_dp2 / 2);
                px1point2 = (int) x2pointscale2;
                px0point2 = (int) (x2pointscale2 - offset2_display - FocusRectW_dp2);
                px2point2 = (int) ((float) 266 + FocusRectW_dp2 / 2 + offset2_display);

                //y
                y2pointscale2 = (float) ((float) 160 - FocusRectW_dp2 / 2);
                py1point2 = (int) y2pointscale2;
                py0point2 = (int) (y2pointscale2 - offset2_display - FocusRectW_dp2);
                py2point2 = (int) ((float) 160 + FocusRectW_dp2 / 2 + offset2_display);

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
            // With an empty array no frame is revealed, although colours and positions have
            // already been updated above.
            if (listCnt != 0) {
                for (int aflistind = 0; aflistind < listCnt; aflistind++) {
                    // Matching is exact and case-sensitive. Entries that match none of the nine
                    // names are skipped silently, and duplicates just set the same view visible
                    // again. A null entry throws NullPointerException when equals is called on it.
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
}
