/*
 * Thin wrapper over android.util.Log. The e, d and i methods forward only while the static switch
 * is on, and they pass the text "null" in place of a null message. GG ignores the switch and
 * always logs at info level under tag GG, prefixed with the caller's file name and line number.
 */
package com.samsung.app;

import android.util.Log;

public class Logger {
    
    /**
     * Starts true, so logging stays on until enable(false) is called. The switch is process-wide
     * and affects every caller.
     */
    private static boolean mOnOff = true;
    public static void enable(boolean onoff) { mOnOff = onoff; } 
    public static boolean isEnable() { return mOnOff; }
    
    public static void e(String tag, String msg, Exception e) {
        if(mOnOff) Log.e(tag, msg == null ? "null" : msg, e);        
    }
    public static void e(String tag, String msg) {
        if(mOnOff) Log.e(tag, msg == null ? "null" : msg); 
    }
    
    public static void d(String tag, String msg) {
        if(mOnOff) Log.d(tag, msg == null ? "null" : msg);       
    }
    public static void i(String tag, String msg) {
        if(mOnOff) Log.i(tag, msg == null ? "null" : msg);         
    }
        
    public static void GG(String msg) {
        
        // Index 1 of a new Throwable's stack trace is the method that called GG. msg must be
        // non-null because replaceAll is called on it directly.
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        
        Log.i("GG", "(" + ste.getFileName() + ":" + ste.getLineNumber() + ") "
                    + msg.replaceAll("\t","    "));
        
    }
}
