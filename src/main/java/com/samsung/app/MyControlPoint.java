/*
 * A single shared UPnP control point that finds a camera over SSDP and passes events to a static
 * LiveShutter. Its constructor registers the instance as its own device-change, notify and
 * search-response listener, then starts a thread. That thread calls start until it succeeds and
 * then searches once a second until deviceAdded sees LiveShutter.DSCdevice set. SSDP packets for
 * ConnectionManager:1 are tracked by USN. The first one fetches the camera information, and later
 * ones with the same USN become byebye or camera-change calls. SetMain must run before any
 * callback arrives, because m_main is used without a null check.
 */
package com.samsung.app;

import android.os.Handler;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.device.NotifyListener;
import org.cybergarage.upnp.device.SearchResponseListener;
import org.cybergarage.upnp.ssdp.SSDPPacket;

public class MyControlPoint extends ControlPoint
	   implements DeviceChangeListener, NotifyListener, SearchResponseListener
{
   public static final String TAG = "myLog";
   public static final String TAG_INRY = "INRY";
   public static final int DEVICEADDED = 0x100;
   public static final int DEVICEDELETED = 0x101;

   private static final String DBG_TAG = "MYCP";
   /**
    * Lazily created under the class lock in getInstance, so only one instance, and only one search
    * thread, is ever made.
    */
   private static MyControlPoint mycp = null;
   private static LiveShutter m_main;
   Handler m_Handler;
   String strUSN;
   
   /**
    * Volatile because deviceAdded sets it on a listener thread while the search thread polls it.
    */
   public volatile boolean mdevicedAdded = false;
   /**
    * Stays false until GetInfomation_DSC returns true. Until then, each matching packet overwrites
    * strUSN and retries the fetch.
    */
   private boolean bCheckOnce = false;

   public static synchronized MyControlPoint getInstance()
   {
      if(mycp == null)
      {
         Logger.e("myLog","----------- getInstance!!!! -------------");
         mycp = new MyControlPoint();
      }
      return mycp;
   }

   private MyControlPoint()
   {
      super();

      Logger.d("INRY" ,"START CONTROL POINT!!");
      Logger.e("myLog","----------- MyControlPoint!!!! -------------");
      
      addDeviceChangeListener(this);
      addNotifyListener(this);
      addSearchResponseListener(this);

      MSearchStart();
   }

   // Starts the control point, then keeps searching until a camera device has been added
   private void MSearchStart()
   {
      new Thread(new Runnable() 
      {
         @Override
         public void run() 
         {
            boolean  bStrarted = false;
            while(!mdevicedAdded)
            {
               try{
                  if(!bStrarted)
                  {
                      String USERAGENT_ACTION = Utils.getUserAgent();
                      // If start fails, the thread sleeps 3 seconds and tries again. continue
                      // re-checks mdevicedAdded before any search is sent.
                      bStrarted = MyControlPoint.this.start("ssdp:all");
                      Logger.d("INRY" ,"ControlPoint user agent=" + USERAGENT_ACTION);
                      Logger.d("INRY" ,"ControlPoint start=" + bStrarted);
                      Thread.sleep(3000);
                      continue;
                  }
                  else
                  {   
                     MyControlPoint.this.search("ssdp:all");	
                     Logger.d("INRY" ,"ControlPoint search.");
                     Thread.sleep(1000);
                  }
               }             
               catch (InterruptedException e) 
               {
                  // An interrupt only prints the trace; the loop keeps running until mdevicedAdded
                  // becomes true.
                  e.printStackTrace();
               }               
            }
         }
      }).start();
   }

   public void SetHandler(Handler handler)
   {
      m_Handler = handler;
   }

   public void SetMain(LiveShutter liveshutter)
   {
      m_main = liveshutter;
   }

   @Override
   public void deviceAdded(Device dev)
   {
      m_main.DeviceChange(DEVICEADDED, dev);
      // The stop flag is set only once LiveShutter.DSCdevice is non-null, so an unrelated device
      // being added keeps the search going.
      if ( LiveShutter.DSCdevice != null )
         mdevicedAdded = true;
   }

   @Override
   public void deviceRemoved(Device dev)
   {
      m_main.DeviceChange(DEVICEDELETED, dev);
   }

   @Override
   public void deviceNotifyReceived(SSDPPacket ssdpPacket) 
   {
      setupPeerCamDevice(ssdpPacket,1);
   }

   @Override
   public void deviceSearchResponseReceived(SSDPPacket ssdpPacket) 
   {
      setupPeerCamDevice(ssdpPacket,2);      
   }
   
   private void setupPeerCamDevice(SSDPPacket ssdpPacket , int searchMethod)
   {
      String strNTS;
      String strNT;
      String strlocalUSN;
      
      // Value 1 marks a NOTIFY packet, which carries its type in NT. Value 2 marks a search
      // response, which carries it in ST. Both are then read as strNT.
      if( searchMethod == 1 )
      {
         Logger.d(TAG_INRY,"deviceNotifyReceived start");
         strNTS = ssdpPacket.getNTS();
         strNT = ssdpPacket.getNT();
         strlocalUSN = ssdpPacket.getUSN();
      }
      else
      {
         Logger.d(TAG_INRY,"deviceSearchResponseReceived start");
         strNTS = ssdpPacket.getNTS();
         strNT = ssdpPacket.getST();
         strlocalUSN = ssdpPacket.getUSN();
      }
      
      if(strNT.equals("urn:schemas-upnp-org:service:ConnectionManager:1"))
      {
         if( searchMethod == 1 )
            Logger.d(TAG_INRY,"deviceNotifyReceived : " + strNTS + ", strNT+ " + strUSN + ", strlocalUSN=" + strlocalUSN);
         else
            Logger.d(TAG_INRY,"deviceSearchResponseReceived : " + strNTS + ", strNT+ " + strUSN + ", strlocalUSN=" + strlocalUSN);

         // The first ConnectionManager packet fixes the camera's USN. After that, packets with any
         // other USN are ignored.
         if ( bCheckOnce == false ){
            strUSN = strlocalUSN;
            bCheckOnce = m_main.GetInfomation_DSC();
         }
         else {
            // A byebye from the tracked USN calls byebye(); any other NTS from that USN is passed
            // to CameraChange, for example an ssdp:alive packet.
            if ( "ssdp:byebye".equals(strNTS) && (bCheckOnce == true) && strUSN.equals(strlocalUSN) )
            {
               Logger.d(TAG_INRY,"!!!!!!! ssdp:byebye !!");
               m_main.byebye();
            }
            else if ( strlocalUSN.equals(strUSN) ) {
               Logger.d(TAG_INRY,"1 CameraChange(subType) =" + strNTS);
               m_main.CameraChange(strNTS);
            }            
         }
      }      
   }

}
