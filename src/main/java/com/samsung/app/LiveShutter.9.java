package com.samsung.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.samsung.app.bean.DSCResolutionBean;
import java.util.ArrayList;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.UPnPStatus;
import org.cybergarage.upnp.control.ControlResponse;
import org.cybergarage.upnp.xml.ActionData;
import org.cybergarage.xml.Node;

/**
 * Activity that drives a camera over UPnP. Each *_DSC call runs its control action on a new worker
 * thread and reports back by posting display codes to mHandler.
 */
public final class LiveShutter extends Activity implements 
									   SurfaceHolder.Callback,
									   View.OnClickListener,
									   View.OnLongClickListener
{
	public  static Device DSCdevice			= null;
	
	
	/**
	 * Parses the GetInformation response body. Returns true only if a GETINFORMATIONRESULT element
	 * was found two levels below rootNode. A GETIPRESULT element instead stores the stream URL and
	 * starts the live stream. Runs on the worker thread, so a non-numeric Width, Height, MaxZoom
	 * or ROTATION value throws NumberFormatException out of that thread.
	 */
	private boolean GetInfoValue(Node rootNode)
	{
		boolean flagActCollect = false;
    	for(int i=0; i<rootNode.getNNodes();i++)
    	{
    		Node cnode = rootNode.getNode(i);
			for(int j=0; j<cnode.getNNodes();j++)
			{
				Node ccnode = cnode.getNode(j);
			
				if(ccnode.getName().equals("GETINFORMATIONRESULT"))
				{
					flagActCollect = true;
					
    				for(int k=0; k < ccnode.getNNodes();k++)
    				{
    					Node infonode = ccnode.getNode(k);
    					
    					if(infonode.getName().equals("Resolutions"))
    					{
    						Logger.d("INRY","GetInfoValue 1");
    				
							// The list is rebuilt in response order on every call. Its positions
							// are the indexes that SetResolution_DSC reads through
							// nPhotoSizeSelect.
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
    						
    						// This runs on a worker thread, so the resolution buttons are redrawn
    						// on the UI thread.
    						runOnUiThread(new Runnable(){
								public void run() {
		    						Logger.d("INRY", "GetInfoValue 4 nPhotoSizeData=" + nPhotoSizeData);
									displayResolutionButton(nPhotoSizeData);
								}
							});
    					}
    					else if(infonode.getName().equals("Flash"))
    					{
    						// Sized to the child count, so an empty Flash element gives an empty
    						// array rather than null.
    						FlashData = new String[infonode.getNNodes()];
    						for(int l=0;l<infonode.getNNodes();l++)
    	    				{
    	    					Node flashnode = infonode.getNode(l);
    	    					FlashData[l] = flashnode.getValue();
    	    				}
    	    			}
    					else if(infonode.getName().equals("ZoomInfo"))
    					{
    						for(int l=0;l<infonode.getNNodes();l++)
    	    				{
    	    					Node zoomnode = infonode.getNode(l);
    	    					if(zoomnode.getName().equals("DefaultZoom"))
    	    					{
    	    					}
    	    					else if(zoomnode.getName().equals("MaxZoom"))
    	    					{
    	    						ZoomInfoMax = Integer.parseInt(zoomnode.getValue());
    	    					}
    	    				}
    	    			}
    					else if(infonode.getName().equals("AVAILSHOTS"))
    					{
    						AvailShots = infonode.getValue();
    					}
	    	    		else if(infonode.getName().equals("ROTATION"))
	    	    		{	
	    	    			int nrotation = Integer.parseInt(infonode.getValue());							
	    	    			// The two camera kinds number rotation differently: one uses 0 to 3
	    	    			// and the other 1 to 4. Any value outside the expected range leaves
	    	    			// cameratype unchanged.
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
    			else if(ccnode.getName().equals("GETIPRESULT"))
    			{
    				// The GETIPRESULT value is used as the stream URL as it stands, with no check.
    				String strURL = ccnode.getValue();
    				
    				StreamURL = strURL;
    			
    				GetLiveStream();
    			}
			}
    	}
    	
    	return flagActCollect;
	}
	public 		  int     nPhotoSizeData		= 0;
	public 		  int     nPhotoSizeSelect		= 0;						//설정된 resolution Index값 저장
	
	private ArrayList<DSCResolutionBean> mResolutionArrayList = new ArrayList<DSCResolutionBean>();

	
	private Action GetInfomationAct = null;
	
	/**
	 * Returns true when a device is present, which only means the request thread was started. The
	 * actual result arrives later through mHandler display codes. bConnectwaitflag stays true
	 * until that thread finishes.
	 */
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
						ControlResponse xxx = userData.getControlResponse();
						Node rootNode = xxx.getBodyNode();
			
						// The connected state and button display codes are posted before parsing,
						// so they go out even when the body holds no GETINFORMATIONRESULT.
						bConnect = true;
						nReadCount = 0;
			
						Logger.GG("MESSAGE : DISPLAY_MSGCONNECTED");
						nDisplayFlag = 16;	// DISPLAY_MSGCONNECTED
						mHandler.post(new XxxThread(nDisplayFlag));
						try { Thread.sleep(6); } catch(InterruptedException e) { e.printStackTrace(); }
				
						nCheckCount = 0;
						bshutter = false;
				 		
						Logger.GG("MESSAGE : DISPLAY_BUTTON_SHOW");
				 		nDisplayFlag = 34;	// DISPLAY_BUTTON_SHOW
						mHandler.post(new XxxThread(nDisplayFlag));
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
						nDisplayFlag = 10;	// DISPLAY_NETERRORMSG
						mHandler.postDelayed(new XxxThread(nDisplayFlag),10);
					}
				}
			}).start();
		}
		
		return flagAct;
	}
	
	private Action SetResolutionAct = null;
	
	private void SetResolutionValue(Node rootNode)
	{
		for(int i=0; i<rootNode.getNNodes();i++)
    	{
    		Node cnode = rootNode.getNode(i);
			for(int j=0; j<cnode.getNNodes();j++)
			{
				Node ccnode = cnode.getNode(j);
			
				if(ccnode.getName().equals("AVAILSHOTS"))
				{
					AvailShots = ccnode.getValue();
			 	
					Logger.GG("MESSAGE : DISPLAY_AVAILSHOTS");
			 		nDisplayFlag = 8;	// DISPLAY_AVAILSHOTS
					mHandler.post(new XxxThread(nDisplayFlag));
    			}
			}
    	}
	}

	/**
	 * Commits the pending choice: nPhotoSizeSelect must be a valid index into
	 * mResolutionArrayList, or get throws IndexOutOfBoundsException before any request is sent.
	 * nPhotoSizeData takes that value even if the request later fails.
	 */
	public void SetResolution_DSC()
	{
		nPhotoSizeData = nPhotoSizeSelect;
		
		DSCResolutionBean dscResolution = mResolutionArrayList.get(nPhotoSizeData);
		
		// Sent as width x height, for example a bean of 1920 and 1080 gives "1920x1080".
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
			 		nDisplayFlag = 10;	// DISPLAY_NETERRORMSG
			 		mHandler.postDelayed(new XxxThread(nDisplayFlag),10);
				}
			}
		}).start();
	}	
	
	private Action ZoomINAct = null;
	
	/**
	 * Zoom steps are decided by the camera. ZoomCount is only taken from the CURRENTZOOM output
	 * argument, so the zoom bar shows the camera's own level.
	 */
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
			        		nDisplayFlag = 30;	// DISPLAY_ZOOMBAR
							mHandler.post(new XxxThread(nDisplayFlag));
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
					nDisplayFlag = 10;	// DISPLAY_NETERRORMSG
					mHandler.postDelayed(new XxxThread(nDisplayFlag),10);
				}
			}
		}).start();
	}
	
	private Action ZoomOUTAct = null;
	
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
			        		nDisplayFlag = 30;	// DISPLAY_ZOOMBAR
							mHandler.post(new XxxThread(nDisplayFlag));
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
					nDisplayFlag = 10;	// DISPLAY_NETERRORMSG
					mHandler.postDelayed(new XxxThread(nDisplayFlag),10);
				}
			}
		}).start();
	}
	
	/**
	 * When flag is true, pins the screen to its current orientation, including the reversed
	 * variants, so it cannot turn during an operation. When flag is false, hands orientation back
	 * to the sensor.
	 */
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
				// In portrait, rotation 0 or 270 counts as normal portrait, and any other rotation
				// as reversed.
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
				// In landscape, rotation 0 or 90 counts as normal landscape, and any other
				// rotation as reversed.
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
	
	private Action ReleaseSelfTimerAct = null;
	
	public void ReleaseSelfTimerAct_DSC()
	{
		Logger.d("INRY","-=> ReleaseSelfTimerAct_DSC");
		
		bConnectwaitflag = true;
		nWaitCount = 0;
		
		new Thread( new Runnable() {
			public void run() {
				// Any exception, including a null ReleaseSelfTimerAct path, still falls through to
				// clear bConnectwaitflag.
				try
				{
					if ( ReleaseSelfTimerAct != null )
					{
						// Sends a release timer of "0" before posting.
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

	private static boolean bResumeStart = false;						//Resume이 되었는지 여부 확인
	static  boolean bShotting 	  = false;						//shot Action이 실행되었는지 여부 확인 플래그
	static  boolean misGPSShot 	  = false;						//GPS Ful 사진촬영 상태 확인용 플래그

	public  static boolean bClosing   		  = false;			//현재 상태가 destroy될 수 있는 상태인지 아닌지 확인 플래그
	
	public static int nDisplayFlag = 0;	
	
	private      static   String AvailShots = "";
	
	
	static  int nCheckCount = 0;
	static  int nReadCount = 0;
	static boolean bConnectwaitflag = false;
	static   boolean    bshutter = false;


	
	private static boolean bConnect = false;
	private  static  String FileURL = "";
	
	public static int nCutFrame = 10;
	
    static Handler mHandler = new Handler();
    private String cameratype = "ssdp:rotationD";
	
	
	private String StreamURL = "";
	
	private String FlashData[];
	private int    ZoomInfoMax = 0;
	private int    ZoomCount = 0;
    
	private int nWaitCount = 0;
	private boolean bshotrunflag = false;
	
	private Handler upnp_connect = new Handler();
	/**
	 * Reads the shot response. Only a non-empty AFSHOTRESULT URL posts code 48. An empty one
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
						mHandler.post(new XxxThread(48));
					}
				}
				
				else if(ccnode.getName().equals("AVAILSHOTS"))
				{
					AvailShots = ccnode.getValue();
				}
				
				// Reset for every child element, so it is cleared only when the response has at
				// least one child element.
				bshotrunflag = false;
			}
		}
		Logger.e("INRY","-=> ShotValue3 FileURL=" + FileURL);
		Logger.e("INRY","-=> ShotValue3 AvailShots=" + AvailShots);
	}
	
	private Action ShotAct = null;
	
	/**
	 * Takes a picture. The worker thread blocks on the shot request while the same Runnable
	 * re-posts itself through upnp_connect. That way DISPLAY_SAVE is posted soon after the request
	 * starts, without waiting for the camera to answer.
	 */
	public void Shot_DSC()
	{
		Logger.d("myLog","-=> Shot");
		
   		bConnectwaitflag = true;
		nWaitCount = 0;
   		
   		// nCutFrame is reset to 0 at the start of every shot.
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
		   			ControlResponse xxx = userData.getControlResponse();
		   			Node rootnode = xxx.getBodyNode();
	   	 	    
		   			bConnectwaitflag = false;
	   	    	
		   			bShotting = false;
	   	    	
		   			// When the activity is closing or resuming, the result is dropped: no stream
		   			// display and no ShotValue, so FileURL and AvailShots keep their old values.
		   			if( (bClosing == true) || (bResumeStart == true))
		   			{
		   				return;
		   			}
	   	 	    		   		 
		   			else
		   			{
						Logger.GG("MESSAGE : DISPLAY_STREAM");
			   	 		nDisplayFlag = 27;	// DISPLAY_STREAM
			   			mHandler.post(new XxxThread(nDisplayFlag));
			   		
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
		   	 		nDisplayFlag = 10;	// DISPLAY_NETERRORMSG
		   	 		mHandler.post(new XxxThread(nDisplayFlag));
		   		}
			}
			
			Logger.e("myLog", "Shot_DSC count="+count+", bClosing="+bClosing+", bResumeStart="+bResumeStart);
			
			// Posted at most once. It is skipped entirely if closing or resume began before the
			// count reached 2.
			if((count == 2)&&(bClosing == false)&&(bResumeStart == false))
			{
				Logger.GG("MESSAGE : DISPLAY_SAVE");
		 		nDisplayFlag = 20;	// DISPLAY_SAVE
		 		mHandler.post(new XxxThread(nDisplayFlag));
			}
			
			if((count < 2)&&(bClosing == false)&&(bResumeStart == false))
			{
				count++;
		   		upnp_connect.post(this);
			}
		}
		}).start();
	}
}
