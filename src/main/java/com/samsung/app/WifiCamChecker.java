package com.samsung.app;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi AP이 있는지 확인한다.<br>
 * 연결 시도하는 루틴은 여기서 하지 않는다.<br>
 */
public class WifiCamChecker {
    /** Log tag */
    public final static String TAG = "INRY";
//**********************************************************
// Field variable
//**********************************************************
    private final Context mContext; // WifiManager사용하기 위해
    private final Handler mHandler; // 화면을 그리기 위해

    /** 그만 두겠다고 알리기 위해 */
    private boolean mIsStop = false;

    // Wi-Fi 스캔 하는 쓰레드
    private APChecker mAPCheckerThread = null;

//**********************************************************
// Method
//**********************************************************
    /**
     * 생성자
     */
    public WifiCamChecker(final Context contextWifi, final Handler handler) {
        mContext = contextWifi;
        mHandler = handler;
    }

    /**
     * 스캔 시작
     */
    public boolean start() {
        Logger.d(TAG, "WifiCamChecker.start");
        
        // 먼저 중지시켜야 한다.
        stop();

        // This must be reset after stop(), which sets it to true, or the new thread would exit at
        // once.
        mIsStop = false;

        // 쓰레드 준비
        mAPCheckerThread = new APChecker();
        mAPCheckerThread.start();
        return true;
    }

    /**
     * 스캔 중지
     */
    public boolean stop() {
        Logger.d(TAG, "WifiCamChecker.stop");
        
        final boolean bRet = true;
        
        mIsStop = true;
        
        if(mAPCheckerThread != null) {
            mAPCheckerThread.interrupt();
            
            try {
                // This blocks the caller until the thread exits. The interrupt wakes any pending
                // sleep, so the wait is short.
                mAPCheckerThread.join();
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            mAPCheckerThread = null;
        } 
   
        return bRet;
    }

    private boolean sendEvent(final int event, final Object obj) {
        final boolean bRet=false;

        if(mHandler != null) {
            Logger.d(TAG, "WifiCamChecker.sendEvent event="+event);
            
            // A fresh Message is used per event because a message passed to sendMessage is owned
            // by the queue.
            final Message msg = new Message();
            msg.what = event;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        return bRet;
    }

//**********************************************************
// Thread
//**********************************************************

    private class APChecker extends Thread {
        List<ScanResult> scanResult = new ArrayList<ScanResult>();
        /**
         * This is resolved when the thread object is created, on the thread that called start().
         */
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
    
        public APChecker() {
            setName(getClass().getSimpleName());
        }
    
        public void run() {
            Logger.d(TAG, "WifiCamChecker.thread start");
    
            try {
                // step1. WIFI ON 
                final int wifistate = wifiManager.getWifiState();
                // Enabling is requested only when Wi-Fi is off or turning off. A state that is
                // turning on is left to the wait below.
                if(wifistate == WifiManager.WIFI_STATE_DISABLED || wifistate == WifiManager.WIFI_STATE_DISABLING) {
                    Logger.d(TAG, "WifiCamChecker.thread.wifiEnable(true)");
                    wifiManager.setWifiEnabled(true);
                }
                // step 2. 와이파이 enable 될때까지 대기
                Logger.d(TAG, "WifiCamChecker.thread.waitForWifiEnabled >");
                waitForWifiEnabled();
                Logger.d(TAG, "WifiCamChecker.thread.waitForWifiEnabled <");
                
                // step 3. wifi 주변 스캔
                Logger.d(TAG, "WifiCamChecker.thread.scanCamAP >");
                final int nDetectedAPCount = scanCamAP();
                Logger.d(TAG, "WifiCamChecker.thread.scanCamAP < Count="+nDetectedAPCount);
                
                // step 4. 결과 화면 그리기
                sendEvent(Const.MsgId.AP_CHECK_COMPLETED, nDetectedAPCount);
            } catch (final InterruptedException e) {
                sendEvent(Const.MsgId.AP_CHECK_FAILED, null);
            }
            
            Logger.d(TAG, "WifiCamChecker.thread end");
        }
    
        /**
         * WIFI가 enable될때까지 대기한다. 이 부분 때문에 스레드로 만들었다.<br>
         */
        private void waitForWifiEnabled() throws InterruptedException {
            // Polls every 500 ms. If stop is requested first, the loop ends with Wi-Fi possibly
            // still off, and scanning is skipped by the same flag.
            while (wifiManager.isWifiEnabled() == false && mIsStop == false) {
                sleep(500);
            }
        }

        /**
         * 이 룬틴에서 예외로 InterruptException이 발생할때 Interrupt된 상태에서 sleep을 만나면 예외가 발생한다.(실제 Interrupt Flag는 세팅 되어있음)<br>
         * 따라서 메인 디스패치 Loop에서는 특별한 예외 처리가 필요하다.<br>
         */
        private int scanCamAP() throws InterruptedException {
            int nTryCnt = 3;    // 전체 유효한 스캔 횟수
            boolean scanedAp = false; // 스캔 성공 여부
            
            // An interrupt from stop() during any sleep throws InterruptedException, which run()
            // turns into AP_CHECK_FAILED instead of a count.
            sleep(1000); // WIFI 동작 보장을 위해 1초 부여
    
            // 스캔 결과 초기화
            scanResult.clear();
            final List<String> scanResultUniq = new ArrayList<String>();
            
            while ((mIsStop == false) && (scanedAp == false)) {
                Logger.d(TAG, "WifiCamChecker.thread scanCamAP 1");
                wifiManager.startScan();
    
                sleep(1000); // WIFI 스캔 동작 보장을 위해 1초 부여
                Logger.d(TAG, "WifiCamChecker.thread scanCamAP 2");
    
                // Checking right after the sleep lets a stop requested during the scan skip
                // reading and merging results.
                if (mIsStop) {
                    // 강제 종료이면 바로 탈출
                    break;
                }
    
                Logger.d(TAG, "WifiCamChecker.thread scanCamAP 3");
    
                
                final List<ScanResult> scanResultTmp = wifiManager.getScanResults();

                if(scanResultTmp == null) {
                    // 스캔 결과 얻지 못했을 경우 성공 횟수를 계산하지 않고 다시 scan
                    Logger.d(TAG, "WifiCamChecker.thread scanCamAP 4");
                    continue;
                }
                
                debugResult(scanResultTmp);
    
                Logger.d(TAG, "WifiCamChecker.thread scanCamAP 5");
    
    
                // 중복체크 및 제품 SSID Filter링 ;-)
                for (final ScanResult sr : scanResultTmp) {
                    // 중복 체크
                    if ((scanResultUniq.contains(sr.SSID) == false) && Utils.supportDSCPrefix(sr.SSID)) {
                        scanResultUniq.add(sr.SSID);
                        scanResult.add(sr);
                    }
                } // for
    
                // A pass counts toward the three only when results came back, because the null
                // case continues before this line. If getScanResults keeps returning null, the
                // loop runs until stop is requested.
                if (--nTryCnt <= 0) {
                    scanedAp = true;
                } // if
            } // while
    
            return scanResult.size();
        }
    
        /**
         * 디버깅용 스캔 결과를 출력한다.<br>
         */
        private void debugResult(final List<ScanResult> list) {
            Logger.d(TAG, "WifiCamChecker.thread debug scan listCount=" + list.size());
    
            for (int i = 0; i < list.size(); i++) {
                final ScanResult sr = list.get(i);
                Logger.d(TAG, "WifiCamChecker.thread debug i=" + i + ", ssid=" + sr.SSID);
            } // for i
        }
    }
}
