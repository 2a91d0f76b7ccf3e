/*
 * Wraps a native live video player in one Java object: the caller sets options, opens a stream,
 * then drives playback, seeking, speed, channel and position changes. Most options are cached in
 * fields, and FD_streamOpenThread pushes them to a fresh native player at open time, so setters
 * may be called before streamOpen. For streams detected as RTSP, playback and navigation go first
 * through the REST controller made by RESTFulOpen, keyed by the native RTSP session ID; other
 * stream types go straight to native calls. mPlayerID is the shared state that gates nearly every
 * call: -1 means no native player, the open thread sets it and _stop resets it. DRM setup
 * (createPakDRM, then initPakDRM) is separate from the stream lifecycle, and streamClose tears
 * down the controller, the open thread and the native player.
 */
package com.ZaldeNex.FDLivePlayerLib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Surface;

import com.ZaldeNex.FDLivePlayerLib.EventHandler.FDEventHandler;
import com.ZaldeNex.FDLivePlayerLib.JNI.FDLivePlayerLibJNI;
import com.ZaldeNex.FDLivePlayerLib.RESTful.FDRetrofitController;

import java.util.HashMap;
import java.util.Iterator;

public class FDLivePlayer
{
	private boolean LOG_ENABLE = true;
	private String TAG = "FDLivePlayerLib";

	/**
	 * Tracks whether the RTSP server session is in real-time mode (true) or timeshift mode
	 * (false). A successful open, play and playToNow set it true, and pause sets it false when it
	 * switches the server to timeshift; pause and play choose their REST request from it.
	 */
	private boolean mIsRealTimeMode = true;
	
	/**
	 *	param - timestamp
	 */
	private int mStartTimestamp;
	
	/**
	 * constructor Context
	 */
	private Context m_ctx;
	
	/**
	 * Obtained from the context in the constructor, and only when the context is non-null;
	 * otherwise it stays null.
	 */
	private ConnectivityManager mConnectivityManager = null;

	/**
	 * Position data cached by setPositionData. At open, an HLS stream gets this string together
	 * with the width, height, length and count below, and only when this string is non-null.
	 */
	private String mPositionData;
	
	private int mPositionWidth;
	
	private int mPositionHeight;
	
	private int mPositionLength;
	
	private int mPositionCount;
	
	/**
	 * createPakDRM stores both DRM fields before their emptiness checks, so they hold the last
	 * values passed even when it returns an error code.
	 */
	private String mTenantId;
	
	private String mNagraPath;
	
	/**
	 * Set by initPakDRM before its thread starts and read by FD_initPakDRMThread; the constructor
	 * sets it to "".
	 */
	private String mNagraInitToken;
	
	/**
	 * Passed to each new native player at open. It is "" unless the token overload of streamOpen
	 * set it, and it persists into later opens made through the plain overload.
	 */
	private String mNagraEntitlementToken;
	
	/**
	 * Last URL given to streamOpen; the open thread reads it both for the native open and for the
	 * "speed=" parameter.
	 */
	private String mStremaOpenURL = "";
	
	private String mUserAgent;
	
	private String mUserAuthorization;

	/**
	 * The most recent open thread, kept so streamClose can ask it to exit and wait for it.
	 */
	private FD_streamOpenThread mStreamOpenThread = null;
	
	/**
	 * param - is loop?
	 */
	private boolean mIsLoop = false;
	
	/**
	 * param - is sync Audio/Video ?
	 */
	private boolean mIsAVSync = false;
	
	/**
	 * param - is enable audio ?
	 */
	private boolean mIsAudioEnable = true;
	
	/**
	 * param - audio is mute?
	 */
	private boolean mIsAudioMute = false;
	
	/**
	 * param - tcp
	 */
	private boolean mIsTCP;
	
	/**
	 * param - HW Acceleration
	 */
	private boolean mIsHWAccel;
	
	/**
	 * param - callback
	 */
	private FDLivePlayerCallback mCallback;
	
	/**
	 * media notify handler
	 */
	private FDEventHandler mHandler = null;
	
	/**
	 * player surface
	 */
	private Surface mSurface;
	
	/**
	 * Native player handle, where -1 means none: the constructor and _stop set -1, and
	 * FD_streamOpenThread sets it from fdCreatePlayerID.
	 */
	private int mPlayerID;
	
	private FDLivePlayerLibJNI mJNI;
	
	/**
	 * REST controller built by RESTFulOpen; null before that and after streamClose. RTSP-only
	 * operations return an error code while it is null.
	 */
	private FDRetrofitController mRestful;
	
	/**
	 * Lock held by streamOpen for the whole open, so isStreamOpened blocks until an open in
	 * progress finishes.
	 */
	private Object mObj;
	
	private Object mObjStop;
	
	/**
	 * position info hash map
	 */
	private HashMap<String, PositionInfo> mMapPositionInfo = null;
	
	public int RESTFulOpen(String a_url, int a_nPort)
	{
		String strURL = "http://" + a_url + ":" + a_nPort;
		
		if(mRestful != null)
		{
			mRestful = null;
		}
		
		mRestful = new FDRetrofitController(mHandler);
		
		return mRestful.start(strURL, true);
	}

	/**
	 * Same as the two-argument form, except a_enableTLS picks the scheme: true gives https, false
	 * gives http.
	 */
	public int RESTFulOpen(String a_url, int a_nPort, boolean a_enableTLS)
	{
		String strURL;
		
		if(a_enableTLS)
		{
			strURL = "https://" + a_url + ":" + a_nPort;
		}
		else
		{
			strURL = "http://" + a_url + ":" + a_nPort;
		}
		
		if(mRestful != null)
		{
			mRestful = null;
		}
		
		mRestful = new FDRetrofitController(mHandler);
		
		return mRestful.start(strURL, true);
	}
	
	/**
	 * The options from here to mIsSkipEvenFrameInteractive reach the native player at open only
	 * for HLS streams. _stop restores the first four to these defaults after each close;
	 * mIsSkipEvenFrameInteractive keeps its value.
	 */
	private boolean mIsEnableRotateChannel = false;
	
	private int mVideoStreamInfoIndex = -1;
	
	private boolean mIsAutoAdaptiveStream = false;
	
	private boolean mIsEfficiencyInteractive = true;
	
	private boolean mIsSkipEvenFrameInteractive = false;
	
	/**
	 * streamOpen picks the stream type from the URL. RTSP routes control through the REST
	 * controller; any other type uses only native calls.
	 */
	private final int STREAM_UNKNOWN = 0;
	private final int STREAM_RTSP = 1;
	private final int STREAM_HLS = 2;
	
	private int nStreamType = STREAM_UNKNOWN;
	
	/**
	 * Play-state codes exchanged with fdSetPlayState and fdGetPlayState.
	 */
	private final int PAUSE_STATE	= 0;
	private final int PLAY_STATE	= 1;
	private final int PLAY_TO_NOW	= 2;
	
	/**
	 * Cached play flag. isPlaying and the channel and position methods refresh it from native
	 * state, and play, pause and playToNow set it.
	 */
	private boolean mIsPlaying = false;
	
	/**
	 * Check Is Playing ?
	 * @return result : true or false
	 */
	public boolean isPlaying()
	{
		boolean result = false;
		
		// Only PLAY_STATE counts as playing, so any other native state, PLAY_TO_NOW included,
		// gives false. With no open stream it returns false and leaves mIsPlaying unchanged.
		if(mPlayerID > -1 && mJNI.fdIsOpenURL(mPlayerID))
		{
			if(mJNI.fdGetPlayState(mPlayerID) == PLAY_STATE)
			{
				mIsPlaying = true;
			}
			else
			{
				mIsPlaying = false;
			}
			
			result = mIsPlaying;
		}
		else
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.e(TAG, "isPlaying() not open");
			}
		}	
		
		return result;
	}
	
	/**
	 * Check in the process of open.
	 * @return result : true or false
	 */
	public boolean isStreamOpened()
	{
		// Takes mObj, so this call waits while streamOpen runs; fdIsOpenURL is called even when
		// mPlayerID is -1.
		synchronized (mObj)
		{
			return mJNI.fdIsOpenURL(this.mPlayerID);
		}
	}
	
	/**
	 * Check Loop state.
	 * @return result : true or false
	 */
	public boolean isLooping()
	{
	    return this.mIsLoop;
	}
	
	/**
	 * Check Audio Enable.
	 * @return result : true or false
	 */
	public boolean isAudioEnable()
	{
		return this.mIsAudioEnable;
	}
	
	/**
	 * Check Mute.
	 * @return result : true or false
	 */
	public boolean isAudioMute()
	{
		return this.mIsAudioMute;
	}

	public boolean isEnableRotateChannel()
	{
		return this.mIsEnableRotateChannel;
	}
	
	public boolean isAutoAdaptiveStream()
	{
		return this.mIsAutoAdaptiveStream;
	}
	
	public boolean isEfficiencyInteractive()
	{
		return this.mIsEfficiencyInteractive;
	}
	
	public boolean isSkipEvenFrameInteractive()
	{
		return this.mIsSkipEvenFrameInteractive;
	}
	
	
	/****************************************************************************************/
	/**                           Constructor (Also run)                                   **/
	/****************************************************************************************/
	
	/**
	 * FDLivePlayer Constructor (Also run)
	 * @param ctx (Activity Context)
	 * @param callback (Media Callback)
	 * @param enableLog (Log Enable)
	 */
	public FDLivePlayer(Context ctx, FDLivePlayerCallback callback, boolean enableLog)
	{
		// LOG_ENABLE is static on the JNI class, so this setting applies to every player instance
		// and to every log check in this class.
		FDLivePlayerLibJNI.LOG_ENABLE = enableLog; 
		
		/**
		 * init
		 */
		this.mCallback = callback;
	
		// The handler must exist before the JNI bridge is built, because the bridge receives it;
		// prepare runs right after.
		mHandler = new FDEventHandler(mCallback);
		
		mJNI = new FDLivePlayerLibJNI(this, mHandler, ctx);
		mJNI.prepare();
			
		// streamOpen and isStreamOpened synchronize on mObj, so it has to exist before either can
		// be called.
		mObj = new Object();
		mObjStop = new Object();
		mRestful = null;
		// -1 marks that no native player exists yet.
		mPlayerID = -1;
		mStartTimestamp = 0;
		mUserAgent = "FDLivePlayer";
		mUserAuthorization = "";
		mNagraInitToken = "";
		mNagraEntitlementToken = "";
		mIsTCP = true;
		mIsHWAccel = true;
		m_ctx = ctx;
		
		/**
		 * position info HashMap init
		 */
		mMapPositionInfo = new HashMap<String, PositionInfo>(10);

		/**
		 * connectivity init
		 */
		if(m_ctx != null)
		{ 
			mConnectivityManager = (ConnectivityManager)m_ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		else
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.e(TAG, "FDLivePlayer() Context is null");
			}
		}
		
		if (FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "FDLivePlayer() OK.");
	    }
	}

	/**
	 * set user agent
	 */
	public void setUserAgent(String a_value)
	{
		this.mUserAgent = a_value;
	}
	
	public void setUserAuthorization(String a_value)
	{
		this.mUserAuthorization = a_value;
	}
	
	/****************************************************************************************/
	/**                                      Media Play                                    **/
	/****************************************************************************************/	
	
	/**
	 * create & init nagra drm
	 * @param a_tenantId
	 * @param a_path
	 * @return result : -1 = empty tenant id, -2 = empty path, otherwise native result
	 */
	public int createPakDRM(String a_tenantId, String a_path)
	{
		if(FDLivePlayerLibJNI.LOG_ENABLE)
			Log.d(TAG, "createPakDRM " + a_tenantId + " / " + a_path);
		
		int result = -1;
		
	    /**
	     * tenantId check
	     */
		this.mTenantId = a_tenantId;
		
		// A null argument throws NullPointerException at these length checks. An empty tenant ID
		// returns -1 before the path is stored, an empty path returns -2, and otherwise the native
		// createPak result is returned.
		if(this.mTenantId.length() < 1)
		{
			return result;
		}
		
	    /**
	     * path check
	     */
		this.mNagraPath = a_path;
		
		if(this.mNagraPath.length() < 1)
		{
			return -2;
		}
		
		result = mJNI.createPak(this.mTenantId, this.mNagraPath);
		
		return result;
	}
	
	/**
	 * destroy & cleanup nagra drm thread
	 */
	public void deletePakDRM()
	{
		if (FDLivePlayerLibJNI.LOG_ENABLE)
			Log.d(TAG, "deletePakDRM");

		// Only asks the native DRM core to stop; the stream and the native player are not touched.
		mJNI.fdSetPakJavaStopPakCore();
	}
	
	/**
	 * init nagra tocken & check nagra state (thread)
	 * @param a_token
	 * @return result : DRM state (0 = init ok), -1 = empty token
	 */
	public int initPakDRM(String a_token)
	{
		if (FDLivePlayerLibJNI.LOG_ENABLE)
			Log.d(TAG, "initPakDRM  token size : " + this.mNagraInitToken.length());
		
	    /**
	     * token check
	     */
		int result = -1;
		
		// The token is stored before the check, so an empty token leaves mNagraInitToken empty and
		// returns -1 without starting the thread.
		this.mNagraInitToken = a_token;
		
		if(this.mNagraInitToken.length() < 1)
		{
			return result;
		}		
		
	    /**
	     * init nagra tocken & check nagra state (thread)
	     */
		FD_initPakDRMThread init_drmThread = new FD_initPakDRMThread();
		
		// The thread is started and then joined at once. The caller therefore blocks until the DRM
		// state reads ready or the five-second polling limit passes.
		init_drmThread.start();

		// Check initPakDRM thread alive.
		if(!init_drmThread.isAlive())
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
	        {
				Log.e(TAG, "FD_initPakDRMThread.isAlive() is fail");
	        }
		}
					
		try
		{
		    /**
		     * thread wait
		     */
			init_drmThread.join();
			// The result is the last polled DRM state: 0 when ready, the last non-zero state on
			// timeout, or -1 if the join is interrupted.
			result = init_drmThread.getResult();
		}
		catch (InterruptedException e1)
		{
		    /**
		     * Catch thread exception
		     */
			e1.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * open streaming 
	 * @return result : ( result < 0) ? open fail
	 */
	public int streamOpen(String a_url, Surface a_surface, boolean a_tcp, boolean a_hwaccel)
    {
    	// The whole open runs under mObj, the join on the open thread included, so concurrent
    	// streamOpen calls run one after another.
    	synchronized(mObj)
		{
    		if (FDLivePlayerLibJNI.LOG_ENABLE)
    		{
    			Log.d(TAG, "streamOpen() In");
    		}
    		
    		// Opening while a stream is already open returns -1 before any field changes, so the
    		// current stream's settings stay intact.
    		if(mPlayerID > -1)
    		{
        		if(mJNI.fdIsOpenURL(mPlayerID))
        		{         			
        			return -1;
        		}
    		}

    		this.mStremaOpenURL = a_url;
    		this.mSurface = a_surface;
    		this.mIsTCP = a_tcp;
    		this.mIsHWAccel = a_hwaccel;
    		
    		// The type is chosen by a substring anywhere in the URL, with rtsp checked first. A
    		// URL that matches neither leaves nStreamType at its previous value.
    		if(mStremaOpenURL.contains("rtsp://"))
    		{
    			nStreamType = STREAM_RTSP;
    		}
    		else if(mStremaOpenURL.contains("http://") || mStremaOpenURL.contains("https://"))
    		{
    			nStreamType = STREAM_HLS;
    		}    		
	    	
    		// The open work runs on its own thread but is joined at once. streamClose can call
    		// setExit from another thread to end the thread's state polling.
    		mStreamOpenThread = new FD_streamOpenThread();
    		mStreamOpenThread.start();		
    		
			// Check mStreamOpenThread thread alive.
    		if(!mStreamOpenThread.isAlive())
    		{
    			if(FDLivePlayerLibJNI.LOG_ENABLE)
    	        {
    				Log.e(TAG, "mStreamOpenThread.isAlive() is fail");
    	        }
    		}
    		
			try
			{
			    /**
			     * thread wait
			     */
				mStreamOpenThread.join();
			}
			catch (InterruptedException e1)
			{
			    /**
			     * Catch thread exception
			     */
				e1.printStackTrace();
			}      
			
			if(FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.d(TAG, "streamOpen() Out");
			}
			
			// Returns 0 only when the native open state reported success. A native open failure, a
			// failed open state, an exit request or an interrupt all leave mResult at its initial
			// -1.
			return mStreamOpenThread.getResult();
		}
    }
	
	/**
	 * The entitlement token is stored before the check, so an empty token returns -1 without
	 * opening and a null token throws NullPointerException.
	 */
	public int streamOpen(String a_url, Surface a_surface, boolean a_tcp, boolean a_hwaccel, String a_nagraTocken)
    {
		int nRet = -1;
		
		this.mNagraEntitlementToken = a_nagraTocken;
		
		if(mNagraEntitlementToken.length() < 1)
		{
			return nRet;
		}		
		
		if (FDLivePlayerLibJNI.LOG_ENABLE)
			Log.d(TAG, "streamOpen  token size : " + this.mNagraEntitlementToken.length());
		
		nRet = streamOpen(a_url, a_surface, a_tcp, a_hwaccel);
		
		return nRet;
    }
	
	public int streamClose()
    {
		if (FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "streamClose() In");
		}
		
		// Stops and drops the REST controller. RTSP control calls then return their "Restful is
		// null" code until RESTFulOpen runs again.
		if(mRestful != null)
		{
			mRestful.stop();
			mRestful = null;
		}	    
		
		if(mStreamOpenThread != null)
	    {	
			// setExit ends the open thread's polling loop, and the join waits for the thread to
			// finish. The field is cleared only when the thread was still alive and the join
			// completed.
			mStreamOpenThread.setExit();  
		
			// Check mStreamOpenThread thread alive.
			if(mStreamOpenThread.isAlive())
			{	
			    try
				{
				    /**
				     * thread wait
				     */
					mStreamOpenThread.join();
					mStreamOpenThread = null;
				}
				catch (InterruptedException e1)
				{
				    /**
				     * Catch thread exception
				     */
					e1.printStackTrace();
				}
			}		  
	    }
		
		// _stop releases the native player whether or not an open thread existed; streamClose
		// always returns 0.
		_stop();  
		
		if (FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "streamClose() Out");
		}
		
		return 0;
    }
	
	/**
	 * stop & release native player, reset per-stream options
	 */
	private synchronized void _stop()
	{
		// The native player is stopped before it is released. mPlayerID must be reset before
		// clearPositionInfo, because that method refuses to clear while mPlayerID is above -1;
		// swapping the two would leave the position map filled.
		if(mPlayerID > -1)
		{
			mJNI.fdStop(mPlayerID);
			mJNI.fdRelease(mPlayerID);
			mPlayerID = -1;
		}
		
		clearPositionInfo();
		
		// The per-stream HLS options go back to their defaults. Loop, audio, authorization,
		// tokens, position data and mIsSkipEvenFrameInteractive keep their values for the next
		// open.
		mIsEnableRotateChannel = false;
		mIsAutoAdaptiveStream = false;
		mIsEfficiencyInteractive = true;
		mVideoStreamInfoIndex = -1;
	}
	
	
	/**
	 * init nagra tocken & check nagra state (thread)
	 */
	private class FD_initPakDRMThread extends Thread
	{
		private String TAG = "4DLive_initPakDRMThread";
		private boolean mThreadExit;
		
		/**
		 * Stays -1 until run assigns the polled state; getResult reports it after the join.
		 */
		private int mResult = -1;
		
		// Thread
		public int getResult()
		{
			return mResult;
		}
		
		public FD_initPakDRMThread()
		{
			
		}
		
		@Override
		public void run()
		{
			// Polls the native DRM state every 100 ms until it reads 0 or more than 5000 ms have
			// passed. Elapsed time comes from the monotonic nanoTime clock, converted to
			// milliseconds.
			long allow_time = 5000; // 5000 msec
			
			/**
		     * drm tocken setup
		     */
			mJNI.fdSetPakJavaSetToken(mNagraInitToken);
			
		    /**
		     * drm tocken init
		     */
			mJNI.initPak(mNagraInitToken);
			
		    /**
		     * drm state check ready (5 sec)
		     */
			int state = 0;
			long now_time = 0;
			long start_time = System.nanoTime() / 1000000;
			
			// Example: if the state turns 0 on the 12th check, the loop ends after about 1.1 s
			// with state 0. If it never does, the loop breaks after the first sleep that takes the
			// elapsed time over 5000 ms, with that last non-zero state.
			while ((state = mJNI.fdSetPakJavaGetPakState()) != 0)
			{
				try
				{
					// An interrupt during sleep is only printed; polling goes on, and the time
					// limit still ends the loop.
					Thread.sleep(100);
				} 
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}    
				
				now_time = System.nanoTime() / 1000000;
				
				if((now_time - start_time) > allow_time)
				{
					if (FDLivePlayerLibJNI.LOG_ENABLE)
					{
						Log.e(TAG, "initPakDRM state check time over");
					}
					
					break;
				}
			}
		
			// now_time stays 0 when the first poll already reads 0.
			if (FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.d(TAG, "initPakDRM state check time " + now_time);
			}
			
			// The joining thread reads this through getResult; join guarantees that the write is
			// visible there.
			mResult = state;
		}
		
		public void setExit()
		{
			mThreadExit = true; 
			
			if (FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.d(TAG, "setExit()");
			} 
		}
	};
	
	/**
	 * open streaming (thread)
	 */
	private class FD_streamOpenThread extends Thread
	{
		private String TAG = "4DLive_streamOpenThread";
		private boolean mThreadExit;
	
		/**
		 * Stays -1 unless the native open state reports 0.
		 */
		private int mResult = -1;
		
		// Thread
		public int getResult()
		{
			return mResult;
		}
		
		public FD_streamOpenThread()
		{
			
		}
		
		@Override
		public void run()
		{
			int a_ret = 0;
	    	
			// A fresh player ID is created for every open, and each cached option is applied to it
			// before the native open. Setters called while no stream was open therefore take
			// effect here.
			mPlayerID = mJNI.fdCreatePlayerID();
			
			mJNI.fdSetEnableLoop(mPlayerID, mIsLoop);
			mJNI.fdSetAudioMute(mPlayerID, mIsAudioMute);
			mJNI.fdSetAudioEnable(mPlayerID, mIsAudioEnable);
			mJNI.fdSetUserAuthorization(mPlayerID, mUserAuthorization);
			mJNI.fdSetEntitlementToken(mPlayerID, mNagraEntitlementToken);
			
			// Rotation, adaptive stream, the two interactive modes, the resolution index and the
			// position data reach the native player only for HLS URLs.
			if(nStreamType == STREAM_HLS)
		    {
				mJNI.fdSetEnableRotateChannel(mPlayerID, mIsEnableRotateChannel);
				mJNI.fdSetAutoAdaptiveStream(mPlayerID, mIsAutoAdaptiveStream);
				mJNI.fdSetEfficiencyInteractive(mPlayerID, mIsEfficiencyInteractive);
				mJNI.fdSetSkipEvenFrameInteractive(mPlayerID, mIsSkipEvenFrameInteractive);
				mJNI.fdSetSelectVideoResolution(mPlayerID, mVideoStreamInfoIndex);
				
				if(mPositionData != null)
				{
					mJNI.fdSetPositionData(mPlayerID, mPositionWidth, mPositionHeight, mPositionLength, mPositionCount, mPositionData);
				}
				
				// Each stored position entry goes to native at this point. Entries with no channel
				// list send their min/max range through fdAddPositionInfo, and the others send
				// their list through fdAddPositionInfoEx.
				Iterator<String> keySetIter = mMapPositionInfo.keySet().iterator();
				     
				while(keySetIter.hasNext())
				{	
					String key = keySetIter.next();
				    if(mMapPositionInfo.get(key).channels == null)
				    {
				    	mJNI.fdAddPositionInfo(mPlayerID, key, mMapPositionInfo.get(key).min_channel, mMapPositionInfo.get(key).max_channel, mMapPositionInfo.get(key).def_channel);
				    }
				    else
				    {
				    	mJNI.fdAddPositionInfoEx(mPlayerID, key, mMapPositionInfo.get(key).channels, mMapPositionInfo.get(key).def_channel);
				    }
				}
			}
		
			/**
			 * native open
			 */
			if((a_ret = mJNI.open(mPlayerID, mStremaOpenURL, mSurface, mIsTCP, mIsHWAccel, mIsAVSync, mStartTimestamp, mUserAgent)) == 0)				
			{
				if (FDLivePlayerLibJNI.LOG_ENABLE)
				{
					Log.d(TAG, "mJNI.open success");
				}
				
				// After native open returns 0, the open state is polled about every 1 ms. A state
				// of 0 means opened, -1 means failed and the player is released, and any other
				// value keeps waiting until setExit.
				while(!mThreadExit)
				{
				    /**
				     * get state for native
				     */
					int state = mJNI.fdGetOpenState(mPlayerID);
					
					if(state == 0) /// open success send
					{
						if (FDLivePlayerLibJNI.LOG_ENABLE)
						{
							Log.d(TAG, "mJNI.open state success ");
						}
						
					    /**
					     * first play state
					     */
						mIsPlaying = true;
						// A fresh open starts in real-time mode, so the first RTSP pause switches
						// the server mode instead of sending a timeshift pause.
						mIsRealTimeMode = true;
						
						/**
						 * parse & set speed
						 */
						String temp = "speed=";
						
						// Only a "speed=" found after index 0 counts. The value runs to the next
						// "&" or to the end of the URL. Example: "...?speed=150&x=1" sets speed
						// 150. A non-numeric value is logged and not set, so the stream plays at
						// its own speed.
						int position = mStremaOpenURL.indexOf(temp);

						if(position > 0)
						{
							// 6 is the length of "speed=", so the substring starts at the value.
							String speed_string = mStremaOpenURL.substring(position + 6);  

							if(speed_string.indexOf("&") != -1)
							{
								speed_string = speed_string.substring(0, speed_string.indexOf("&"));
							}
							
							try
							{
								int speed = Integer.parseInt(speed_string);
								
								if (FDLivePlayerLibJNI.LOG_ENABLE)		
								{
								    Log.d(TAG, "speed parse " + speed_string);
								}	
								
								mJNI.fdSetSpeed(mPlayerID, speed);
							}
							catch (NumberFormatException e)
							{
								Log.e(TAG, speed_string + " is not numerical string");
							}
						}
						
						mResult = 0;
						
						return;
					}
					else if(state == -1) /// open fail send
					{
						if (FDLivePlayerLibJNI.LOG_ENABLE)
						{
							Log.e(TAG, "mJNI.open state fail ");
						}
						
						// _stop resets mPlayerID to -1 and clears the position map, so a failed
						// open state leaves no player ID behind.
						_stop();
						
						return;
					}
					
					try
					{
						/**
						 * thread sleep (1mil sec)
						 */
						Thread.sleep(1);
					}
					catch(InterruptedException e)
					{
						/**
						 * catch thread exception
						 */
						e.printStackTrace();
						
						if (FDLivePlayerLibJNI.LOG_ENABLE)
						{
							Log.e(TAG, "mJNI.open state fail (InterruptedException)");
						}
						
						// An interrupt ends the wait with mResult still -1, so streamOpen reports
						// failure.
						return;
					}
				}
			}
			else/// open fail
			{
				if(FDLivePlayerLibJNI.LOG_ENABLE)
				{
					Log.e(TAG, "streamOpen() open fail");
				}
				
				_stop();
			}			
		}
		
		public void setExit()
		{
			// The polling loop in run checks this flag before each state poll.
			mThreadExit = true; 
			
			if (FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.d(TAG, "setExit()");
			} 
		}
	};
	
	/**
	 * seek
	 * @param a_nSeekMS
	 * @return result
	 */
	private int _seekToJNI(long a_nSeekMS, int a_nFrame)
	{
		long timeStamp = a_nSeekMS;
		int nRet = 0;

		// Non-RTSP seek: the millisecond value and the frame flag go straight to native, and the
		// result is always 0.
		mJNI.fdSetSeekTo(mPlayerID, timeStamp, a_nFrame);
		
		return nRet;
	}
	
	private int _seek(long a_nSeekMS, int a_nFrame)
	{
		int nRet = 0;

		// A negative time returns -12 before any open check. A missing REST controller returns -2,
		// and a stream that is not open returns -11.
		if(a_nSeekMS < 0)
		{
			if (FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.e(TAG, "invalid is msec : " + a_nSeekMS);
			}
			
			return -12;
		}
		
        if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{            		
           		if(mRestful == null)
           		{
           			if (FDLivePlayerLibJNI.LOG_ENABLE)
           			{
           				Log.e(TAG, "seek() Restful is null");
           			}
           			
         	       return -2;
           		}
           		
         	   	// fdGetFrameRate
         	   	double outRate =  mJNI.fdGetFrameRate(mPlayerID);
         	   	
       			if (FDLivePlayerLibJNI.LOG_ENABLE)
       			{
       				Log.d(TAG, "seek() fdGetFrameRate:" + outRate);
       			}
         	   	
           		if (FDLivePlayerLibJNI.LOG_ENABLE)
           		{
           			Log.d(TAG, "seek() " + a_nSeekMS);
           		}
           		
           		// Converts milliseconds into a frame count at the stream's frame rate, then splits
           		// it into a count of 0x10000 units (nSeekSec) and a remainder (nTemp). Example:
           		// 3000000 ms at 30 fps gives (3000001*30)/1000 = 90000, so nSeekSec is 1 and nTemp
           		// is 24464; 2000 ms gives nTemp 60 with no units.
           		int nTemp = (int)(((a_nSeekMS + 1) * outRate)/1000);
           		
         	    int nSeekSec = 0;
         	    
         	    while(nTemp >= 0x00010000)
         	    {
         	    	nSeekSec++;
         	    	nTemp = nTemp - 0x00010000;
         	    }
           		
       			if (FDLivePlayerLibJNI.LOG_ENABLE)
       			{
       				Log.d(TAG, "seek() convert -> " + nSeekSec + " / " + nTemp);
       			}
       			
       			// The split position goes to the native player first and then to the server under
       			// the RTSP session ID. A negative server result is returned unchanged.
       			mJNI.fdSetSeekFrame(mPlayerID, 0, nSeekSec, nTemp, a_nFrame);
               	               	
       	    	if ((nRet = mRestful.setSeek(mJNI.getRtspSessionID(), nSeekSec, nTemp)) < 0)//someRet < 0
       			{
           			if (FDLivePlayerLibJNI.LOG_ENABLE)
           			{
           				Log.e(TAG, "seek() setSeek fail  " + nRet);
           			}
           			
                    return nRet;
       			} 	
       	    	
       	    	nRet = 0;
        	}
        	else
	        {
	          	nRet = -11;
	        }
        }
        else
        {
           	nRet = -11;
        }
		
		return nRet;
	}
	
	/**
	 * pause
	 * @return result : ( -11 = not open)
	 */
	public int pause()
	{
		if(FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "pause() ");
		}
		
		int nRet = 0;
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		// Only RTSP streams contact the server; for other stream types, pause is just the
           		// native state change below.
           		if(nStreamType == STREAM_RTSP)
           		{
           			if(mRestful == null)
           			{
           				if (FDLivePlayerLibJNI.LOG_ENABLE)
           				{
           					Log.e(TAG, "pause() Restful is null");
           				}
           				
         	   			return -12;
           			}
   				
           			// A live stream that is already in timeshift mode gets a timeshift pause.
           			// Anything else, whether real-time or not live, asks the server to switch to
           			// timeshift mode and records that mode.
           			if (mJNI.isLive() == true && mIsRealTimeMode == false) 
   					{
           				String phase = "pause";
           				String control = "stop";
           				int speed = 1;
           				int scale = 1;
           				
       	    			if ((nRet = mRestful.setTimeshift(mJNI.getRtspSessionID(), phase, control, speed, scale, true)) < 0)//someRet < 0
       	    			{
           					if(FDLivePlayerLibJNI.LOG_ENABLE)
           		    		{
           		    			Log.e(TAG, "pause() setTimeshift fail  " + nRet);
           		    		}
           		    		
                	       	return nRet;
       	    			} 
   					}				
   					else // real time
   					{		        	
   						String mode = "timeshift";
   						
       	    			if ((nRet = mRestful.setMode(mJNI.getRtspSessionID(), mode)) < 0)//someRet < 0
       	    			{
           					if (FDLivePlayerLibJNI.LOG_ENABLE)
           					{
           						Log.e(TAG, "pause() setMode fail  " + nRet);
           					}
           		    		
                	       	return nRet;
       	    			} 			
               			
       	    			mIsRealTimeMode = false;
   					}
           		}
           		
       			// Reached for non-RTSP streams, or after the server request succeeded; the native
       			// state and the cached flag change together.
       			mJNI.fdSetPlayState(mPlayerID, PAUSE_STATE);
           		mIsPlaying = false;
           		nRet = 0;
       		}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "pause() not open");
	        	}
	        	
	           	nRet = -11;
	        }
        }
        else
        {
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "pause() not open");
        	}
        	
          	nRet = -11;
        }
			
		return nRet;
	}
	
	/**
	 * play
	 * @return result : ( -11 = not open)
	 */
	public int play()
	{
		if(FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "play() ");
		}
		
		int nRet = 0;
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		if(nStreamType == STREAM_RTSP)
           		{
           			if(mRestful == null)
           			{
           				if (FDLivePlayerLibJNI.LOG_ENABLE)
           				{
           					Log.e(TAG, "play() Restful is null");
           				}
           				
         	   			return -12;
           			}
   				
           			// Mirror of pause: a live stream in timeshift mode gets a timeshift play, and
           			// anything else switches the server to real-time mode.
           			if (mJNI.isLive() == true && mIsRealTimeMode == false) 
           			{
   						String phase = "play";
   						String control = "stop";
   						int speed = 1;
   						int scale = 1;
   						
   						if ((nRet = mRestful.setTimeshift(mJNI.getRtspSessionID(), phase, control, speed, scale, true)) < 0)//someRet < 0
   	    				{
           					if (FDLivePlayerLibJNI.LOG_ENABLE)
           					{
	        	    			Log.e(TAG, "play() setTimeshift fail  " + nRet);
           					}
	        	    		
   	                    	return nRet;
   	    				} 
           			}				
	
           			else // real time
   					{	
   						String mode = "realtime";
                			
           				if ((nRet = mRestful.setMode(mJNI.getRtspSessionID(), mode)) < 0)//someRet < 0
   	    				{
           					if (FDLivePlayerLibJNI.LOG_ENABLE)
           					{
           						Log.e(TAG, "play() setMode fail  " + nRet);
           					}
        	    		
   	                    	return nRet;
   	    				} 
           			
           				mIsRealTimeMode = true;
   					}				
           		}
           		  	
           		mJNI.fdSetPlayState(mPlayerID, PLAY_STATE);
           		mIsPlaying = true;
           		nRet = 0;
       		}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "play() not open");
	        	}
	        	
	           	nRet = -11;
	        }
        }
        else
        {
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "play() not open");
        	}
        	
          	nRet = -11;
        }
			
		return nRet;
	}
	
	/**
	 * playToNow (runtime only)
	 * @return result : ( -11 = not open)
	 */
	public int playToNow()
	{
		if(FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "playToNow() ");
		}
		
		int nRet = 0;
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		// On RTSP this always switches the server to real-time mode, whatever the current
           		// mode. PLAY_TO_NOW is then set natively and the mode is marked real-time.
           		if(nStreamType == STREAM_RTSP)
           		{
           			if(mRestful == null)
           			{
           				if (FDLivePlayerLibJNI.LOG_ENABLE)
           				{
           					Log.e(TAG, "playToNow() Restful is null");
           				}
           				
         	   			return -12;
           			}
           			
   					String mode = "realtime";
   					
   					if ((nRet = mRestful.setMode(mJNI.getRtspSessionID(), mode)) < 0)//someRet < 0
   					{
       					if (FDLivePlayerLibJNI.LOG_ENABLE)
       					{
       						Log.e(TAG, "playToNow() setMode fail  " + nRet);
       					}
    	    		
	                	return nRet;
	    			} 
           		}
           		
           		mJNI.fdSetPlayState(mPlayerID, PLAY_TO_NOW);
           		
           		mIsPlaying = true;
           		mIsRealTimeMode = true;
           		nRet = 0;
       		}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "playToNow() not open");
	        	}
	        	
	           	nRet = -11;
	        }
        }
        else
        {
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "playToNow() not open");
        	}
        	
          	nRet = -11;
        }
			
		return nRet;
	}
	
	/**
	 * playToNow on a channel (runtime only): the player moves to the channel, then plays to now
	 * @return result : ( -11 = not open)
	 */
	public int playToNow(int a_nChannel)
	{
		// The channel change is sent only when a stream is open; playToNow does its own open check
		// and returns -11 if none is open.
		if(mPlayerID > -1 && mJNI.fdIsOpenURL(mPlayerID))
		{
			mJNI.fdSetChangeChannelFrame(mPlayerID, a_nChannel, 0);
		}
		return playToNow();
	}

	/**
	 * live: back to the live point, as playToNow
	 */
	public int live()
	{
		// Same result codes and side effects as playToNow.
		return playToNow();
	}

	/**
	 * seek
	 * @param a_nSeekSec
	 */
	public int seek(long a_nSeekSec)
	{
		// nStreamType decides the path. RTSP seeks through _seek (server plus native), and other
		// types pass the millisecond value to native with frame flag 0.
		if(nStreamType == STREAM_RTSP)
		{
			return _seek(a_nSeekSec, 0);
		}
		
		return _seekToJNI(a_nSeekSec, 0);
	}
	
	public int seek_flags(long a_nSeekSec, int a_nFrame)
	{
		// Same routing as seek, with a_nFrame passed through.
		if(nStreamType == STREAM_RTSP)
		{
			return _seek(a_nSeekSec, a_nFrame);
		}
		
		return _seekToJNI(a_nSeekSec, a_nFrame);
	}
	
	/**
	 * get current speed
	 * @return result : ( -11 = not open)
	 */
	public int getSpeed()
	{
		if(FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.d(TAG, "getSpeed()");
		}
		
		// Returns the native speed while a stream is open, -11 otherwise.
		if(mPlayerID > -1 && mJNI.fdIsOpenURL(mPlayerID))
		{
			return mJNI.fdGetSpeed(mPlayerID);
		}
		
		if (FDLivePlayerLibJNI.LOG_ENABLE)
		{
			Log.e(TAG, "getSpeed() not open");
		}
		
		return -11;
	}
	
	/**
	 * setSurface
	 */
	public int setSurface(Surface surface)
	{
		// Returns the native result while a stream is open, -11 otherwise.
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
       			return mJNI.fdSetSurface(mPlayerID, surface);
        	}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "setChangeFrameCh() not open");
	        	}
	        	
	           	return -11;
	        }
       	}
		else
		{
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "setChangeFrameCh() not open");
        	}
        	
			return -11;
		}
	}
	
	public int setChangeFrameCh(String a_scrollUnit, String a_direction)
	{
		int result = 0;

		// count and countLimit default to 1.
		result = setChangeFrameCh(a_scrollUnit, a_direction, 1, 1);

		return result;
	}
		
	public int setChangeFrameCh(String a_scrollUnit, String a_pull, int a_count)
	{
		int result = 0;
		
		// a_pull goes into the direction slot, and countLimit defaults to 1.
		result = setChangeFrameCh(a_scrollUnit, a_pull, a_count, 1);
		
		return result;
	}
	
	public int setChangeFrameCh(String a_scrollUnit, String a_direction, int a_count, int a_countLimit)
	{
		int nRet = 0;
		
		int nX = 0;
		int nY = 0;
				
		// Directions map to axes: left/right in a_direction set nX to -1/1, and rewind/forward in
		// a_scrollUnit set nY to -1/1. Any other string leaves 0.
		if("left".equals(a_direction))
		{
			nX = -1;
		}
		else if("right".equals(a_direction))
		{
			nX = 1;
		}	
		
		if("rewind".equals(a_scrollUnit))
		{
			nY = -1;
		}
		else if("forward".equals(a_scrollUnit))
		{
			nY = 1;
		}	
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		// The play state is refreshed from native before the RTSP pause check.
           		mIsPlaying = (mJNI.fdGetPlayState(mPlayerID) == PLAY_STATE);
           		
       			if(nStreamType == STREAM_RTSP)
	        	{
           			if(mRestful == null)
           			{
           				if (FDLivePlayerLibJNI.LOG_ENABLE)
           				{
           					Log.e(TAG, "setChangeFrameCh() Restful is null");
           				}
           				
         	   			return -12;
           			}	           			
           			
	           		// On RTSP this works only while paused, and returns -13 while playing.
	           		if(mIsPlaying)
	           		{
	           			if(FDLivePlayerLibJNI.LOG_ENABLE)
	        			{
	        				Log.e(TAG, "setChangeFrameCh() This function works only in the pause state");
	        			}
	        			
	        			return -13;
	           		}
	           		
	           		// The server gets the raw strings rather than nX/nY, and only when at least
	           		// one of them matched.
	           		if(nX != 0 || nY != 0)
	           		{
		    			if ((nRet = mRestful.setTimeshift(mJNI.getRtspSessionID(), a_scrollUnit, a_direction, a_count, a_countLimit, false)) < 0)//someRet < 0
		    			{
	           				if (FDLivePlayerLibJNI.LOG_ENABLE)
	           				{
	           					Log.e(TAG, "setChangeFrameCh() setTimeshift fail  " + nRet);
	           				}
		    		    		
	                    	return nRet;
		    			} 
	           		}
	            }
	        	else
           		{	 	
	        		// On non-RTSP streams, up/down count only when nothing else matched; they
	        		// become an nX of -255 or 255 with nY 0. Example: ("", "down") calls
	        		// fdSetChangeChannelFrame(id, 255, 0).
	        		if(nX == 0 && nY == 0)
	        		{
	        			if("down".equals(a_direction))
	           			{
	           				nX =  255;
	           			}
	           			else if("up".equals(a_direction))
	           			{
	           				nX =  -255;
	           			}
	        		}      		
	           		
	           		if(nX != 0 || nY != 0)
	           		{
						mJNI.fdSetChangeChannelFrame(mPlayerID, nX, nY);
	           		}
           		}        		
        	}
       		else
	        {
				if (FDLivePlayerLibJNI.LOG_ENABLE)
				{
					Log.e(TAG, "setChangeFrameCh() not open");
				}
	        	
	           	return -11;
	        }
        }
        else
        {
			if (FDLivePlayerLibJNI.LOG_ENABLE)
			{
				Log.e(TAG, "setChangeFrameCh() not open");
			}
			
          	return -11;
        }
		
		// Strings that match nothing still return 0, without any call.
		return 0;
	}
	
	public int setChangeChannel(String a_scrollUnit, String a_direction, int a_count)
	{
		int nRet = 0;
		
		int nX = 0;
		
		// Only left/right map here; unlike setChangeFrameCh, this method has no Y axis.
		if("left".equals(a_direction))
		{
			nX = -1;
		}
		else if("right".equals(a_direction))
		{
			nX = 1;
		}	
				
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		mIsPlaying = (mJNI.fdGetPlayState(mPlayerID) == PLAY_STATE);
           		
       			if(nStreamType == STREAM_RTSP)
	        	{
           			if(mRestful == null)
           			{
           				if (FDLivePlayerLibJNI.LOG_ENABLE)
           				{
           					Log.e(TAG, "setChangeChannel() Restful is null");
           				}
           				
         	   			return -12;
           			}
           			
	           		// The opposite of setChangeFrameCh: RTSP swipes need the play state and return
	           		// -13 while paused.
	           		if(mIsPlaying == false)
	           		{
	           			if (FDLivePlayerLibJNI.LOG_ENABLE)
	        			{
	        				Log.e(TAG, "setChangeChannel() This function works only in the play state");
	        			}
	           			
	        			return -13;
	           		}
	           		     				
	           		if(nX != 0)
	           		{
		    			// a_scrollUnit and a_direction go to the server as given, with 1 and then
		    			// a_count after them.
		    			if ((nRet = mRestful.setSwipe(mJNI.getRtspSessionID(), a_scrollUnit, a_direction, 1, a_count)) < 0)
		    			{
	           				if (FDLivePlayerLibJNI.LOG_ENABLE)
	           				{
	           					Log.e(TAG, "setChangeChannel() setSwipe fail  " + nRet);
	           				}
		    		    		
		                	return nRet;
		    			}	
	           		}
	        	}
        		else
           		{	 	
        			// On non-RTSP streams, up/down turn into fdSetChangeChannelFrame(id, 255 or
        			// -255, 0); strings that match nothing send no call.
        			if(nX == 0)
        			{
        				if("down".equals(a_direction))
	           			{
	           				nX =  255;
	           			}
	           			else if("up".equals(a_direction))
	           			{
	           				nX =  -255;
	           			}
        			}      		
	           		
	           		if(nX != 0)
	           		{
						mJNI.fdSetChangeChannelFrame(mPlayerID, nX, 0);
	           		}
           		} 
       		}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "setChangeChannel() not open");
	        	}
	        	
	           	return -11;
	        }
        }
        else
        {
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "setChangeChannel() not open");
        	}
        	
          	return -11;
        }
		
		return 0;
	}
	
	public int addPositionInfo(String a_strPosition, int a_nMinCH, int a_nMaxCH, int a_nDefaultCH)
	{
		// A duplicate key returns -12 and keeps the existing entry. A null channels field marks a
		// range entry, which the open thread sends with fdAddPositionInfo.
		if (mMapPositionInfo.containsKey(a_strPosition))
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
            {
                Log.e(TAG, "addPositionInfo() already exist key("+a_strPosition+")");
            }
			
            return -12;
		}
		
		PositionInfo info = new PositionInfo();			
			
		info.position = a_strPosition;
		info.min_channel = a_nMinCH;
		info.max_channel = a_nMaxCH;
		info.channels = null;
		info.def_channel = a_nDefaultCH;
		
		mMapPositionInfo.put(a_strPosition, info);
		
		return 0;
	}
	
	public int addPositionInfoEx(String a_strPosition, int[] a_nAVChannels, int a_nDefaultCH)
	{
		if (mMapPositionInfo.containsKey(a_strPosition))
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
            {
                Log.e(TAG, "addPositionInfo() already exist key("+a_strPosition+")");
            }
			
            return -12;
		}
		
		PositionInfo info = new PositionInfo();			
			
		info.position = a_strPosition;
		info.min_channel = -1;
		info.max_channel = -1;
		// The array is cloned, so later changes to the caller's array don't affect the stored
		// entry. Min and max are -1 because the list takes the place of a range, and a null array
		// throws NullPointerException.
		info.channels = a_nAVChannels.clone();
		info.def_channel = a_nDefaultCH;
		
		mMapPositionInfo.put(a_strPosition, info);
		
		return 0;
	}
	
	public boolean checkPositionInfo(String a_strPosition)
	{
		boolean ret = false;
		ret = mMapPositionInfo.containsKey(a_strPosition);		
		return ret;
	}
	
	public PositionInfo getPositionInfo(String a_strPosition)
	{
		boolean ret = false;
		ret = mMapPositionInfo.containsKey(a_strPosition);	
		
		if (ret == false)
		{
			return null;
		}
		
		// Returns the stored object itself, so changing its fields changes what the next open
		// sends.
		return mMapPositionInfo.get(a_strPosition);
	}
	
	public boolean clearPositionInfo()
	{
		// Refuses while a native player exists and returns false; _stop calls this after resetting
		// mPlayerID so the clear goes through.
		if(mPlayerID > -1)
		{
			if(FDLivePlayerLibJNI.LOG_ENABLE)
	        {
	            Log.e(TAG, "clearPositionInfo() already stream opened");
	        }
			
			return false;
		}
		
		mMapPositionInfo.clear();
		
		return true;
	}
	
	public int setPositionChange(String a_strPosition, String a_strPosChange)
	{
		int nRet = 0;
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
           		mIsPlaying = (mJNI.fdGetPlayState(mPlayerID) == PLAY_STATE);
           		
           		if(nStreamType == STREAM_RTSP)
	        	{
	           		if(mRestful == null)
	           		{
	           			if (FDLivePlayerLibJNI.LOG_ENABLE)
	           			{
	           				Log.e(TAG, "setPositionChange() Restful is null");
	           			}
	           			
	         	   		return -12;
	           		}
	           		
	           		// On RTSP, the freshly read play state picks the server request: one request
	           		// while playing, another while paused.
	           		if (mIsPlaying)
	           		{
	        			if ((nRet = mRestful.setPositionChange(mJNI.getRtspSessionID(), a_strPosition, a_strPosChange)) < 0)//someRet < 0
	        			{
		    				if(FDLivePlayerLibJNI.LOG_ENABLE)
		    				{
		    					Log.e(TAG, "setPositionChange() setPositionChange fail  " + nRet);
		    				}
		    		    		
		                	return nRet;
	        			} 
	           		}
	           		else
	           		{
	        			if ((nRet = mRestful.setPositionChangeForPaused(mJNI.getRtspSessionID(), a_strPosition, a_strPosChange)) < 0)//someRet < 0
	        			{
		    				if(FDLivePlayerLibJNI.LOG_ENABLE)
		    				{
		    					Log.e(TAG, "setPositionChange() setPositionChange fail  " + nRet);
		    				}
		    		    		
		                	return nRet;
	        			}
	           		}	
	        	}
        		else
           		{	 	
        			// Other stream types need a_strPosChange to be an integer: "3" becomes 3,
        			// while "abc" returns -12. A false native result returns -13.
        			int nNum = 0;
        			
        			try
        			{
        				nNum = Integer.parseInt(a_strPosChange); 
        			}
        			catch (NumberFormatException e) 
        			{  
        			    Log.e(TAG, a_strPosChange+ " is not numerical string");
        			    
        			    return -12;
        			}   	        			
        			 	        			
        			if (!mJNI.fdSetPositionChange(mPlayerID, a_strPosition, nNum))
        			{   	        				
        				if(FDLivePlayerLibJNI.LOG_ENABLE)
        				{
        					Log.e(TAG, "setPositionChange() fdSetPositionChange fail (" + a_strPosition + ", " + a_strPosChange + ")");
        				}
        				
        				return -13;
        			}
           		} 
       		}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "setPositionChange() not open");
	        	}
	        	
	           	return -11;
	        }
        }
        else
        {
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "setPositionChange() not open");
        	}
        	
          	return -11;
        }
		
		return 0;
	}
	
	public void setEnableRotateChannel(boolean a_enable)
	{
		this.mIsEnableRotateChannel = a_enable;
		
		// Also sent to native at once with the current mPlayerID, which is -1 when no stream is
		// open; the stored value is applied at the next HLS open.
		mJNI.fdSetEnableRotateChannel(mPlayerID, a_enable);		
	}
	
	public int speed(float speed)
	{		
		int nRet = 0;
		int tempSpeed = 0;

		if (FDLivePlayerLibJNI.LOG_ENABLE)
        {
            Log.d(TAG, "speed() " + speed);
        }
		
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{        				
        	 	// The speed factor is scaled by 100 and clamped to 10..200. Examples: 0.05 gives
        	 	// 10, 1.5 gives 150, and 3.0 gives 200.
        	 	tempSpeed = (int)(speed*100);
        	 	
        		if(tempSpeed < 10)
        		{
        			tempSpeed = 10;
        		}
        		else if(tempSpeed > 200)
        		{
        			tempSpeed = 200;
        		}        		
        			
    			if (FDLivePlayerLibJNI.LOG_ENABLE)
                {
                    Log.d(TAG, "speed() convert " + speed + " -> " + tempSpeed);
                }	
        		
    			// RTSP streams get no speed call here; the method still returns 0 after clamping.
    			if(nStreamType != STREAM_RTSP)
            	{
    				mJNI.fdSetSpeed(mPlayerID, tempSpeed);
            	}    		
        	}
       		else
	        {
	           	if (FDLivePlayerLibJNI.LOG_ENABLE)
	           	{
	           		Log.e(TAG, "speed() not open");
	           	}
	           	
	           	nRet = -11;
	        }
        }
        else
        {
           	if (FDLivePlayerLibJNI.LOG_ENABLE)
           	{
           		Log.e(TAG, "speed() not open");
           	}
           	
        	nRet = -11;
        }
 
		return nRet;
	}
	
	public void setLooping(boolean value)
	{
		this.mIsLoop = value;
		
		// Stored for the next open and also sent now with the current mPlayerID.
		mJNI.fdSetEnableLoop(mPlayerID, mIsLoop);	
	}
	
	/**
	 * set Audio AV Sync Enable
	 * @param value : true or false
	 */
	public void setAVSyncEnable(boolean value)
	{
		// Only stored; it is passed to the native open, so it takes effect from the next
		// streamOpen.
		this.mIsAVSync = value;
	}

	/**
	 * set Audio Enable
	 * @param value : true or false
	 */
	public void setAudioEnable(boolean value)
	{
		// Only stored; the open thread applies it to the next player.
		this.mIsAudioEnable = value;
	}
	
	/**
	 * set Mute
	 * @param mute : true or false
	 */
	public void setAudioMute(boolean mute)
	{
		this.mIsAudioMute = mute;
		
		// Stored for the next open and also sent now with the current mPlayerID.
		mJNI.fdSetAudioMute(mPlayerID, mIsAudioMute);
	}
	
	/**
	 * set current position infomation
	 */
	public void setPositionData(int width, int height, int bits, int count, String positionData)
	{
		this.mPositionWidth = width;
		this.mPositionHeight = height;
		this.mPositionLength = bits;
		this.mPositionCount = count;
		this.mPositionData = positionData;
		
		// Stored for the next HLS open and also sent now with the current mPlayerID.
		mJNI.fdSetPositionData(mPlayerID, width, height, bits, count, positionData);		
	}
	
	public int getPositionLength()
    {
        // These position methods need only a player ID, with no open-URL check; they return -11
        // when no player exists.
        if(this.mPlayerID <= -1)
        {  
            return -11;
        }

        int result = mJNI.fdGetPositionLength(this.mPlayerID);
        
        return result;
    }
	
	public int getMovedPosX(int count)
    {
        if(this.mPlayerID <= -1)
        {  
            return -11;
        }

        int result = mJNI.fdGetMovedPosX(this.mPlayerID, count);
        
        return result;
    }
	
	public int getMovedPosY(int count)
    {
        if(this.mPlayerID <= -1)
        {  
            return -11;
        }

        int result = mJNI.fdGetMovedPosY(this.mPlayerID, count);
        
        return result;
    }
	
	public int setVecPositionAxis(int count, float scale, int axis_x, int axis_y)
    {
        if(this.mPlayerID <= -1)
        {  
            return -11;
        }

        int result = mJNI.fdSetVecPositionAxis(this.mPlayerID, count, scale, axis_x, axis_y);
        
        return result;
    }
	
	public int getPakDRMState()
	{
		// Reads the same native DRM state that initPakDRM's thread polls; 0 is the value that ends
		// that loop.
		int result = mJNI.fdSetPakJavaGetPakState(); 
		
		return result;
	}
	
	public int setAutoChangeChannel(String a_strPosition, int a_nStartChannel, int a_nChangedChannel)
	{
		// Returns the native result while a stream is open, -11 otherwise.
		if(mPlayerID > -1)
        {
       		if(mJNI.fdIsOpenURL(mPlayerID))
        	{
       			return mJNI.fdSetAutoChangeChannel(mPlayerID, a_strPosition, a_nStartChannel, a_nChangedChannel);
        	}
       		else
	        {
	        	if (FDLivePlayerLibJNI.LOG_ENABLE)
	        	{
	        		Log.e(TAG, "setAutoChangeChannel() not open");
	        	}
	        	
	           	return -11;
	        }
       	}
		else
		{
        	if (FDLivePlayerLibJNI.LOG_ENABLE)
        	{
        		Log.e(TAG, "setAutoChangeChannel() not open");
        	}
        	
			return -11;
		}
	}
	
	public boolean setSkipChannel(String a_strPosition, int a_nSkipChannel, boolean a_enable)
	{
		// No open checks here: mPlayerID is passed even when it is -1.
		return mJNI.fdSetSkipChannel(mPlayerID, a_strPosition, a_nSkipChannel, a_enable);
	}
	
	public void setAutoAdaptiveStream(boolean a_enable)
	{
		this.mIsAutoAdaptiveStream = a_enable;
		
		// Stored for the next HLS open and also sent now; _stop resets it to false.
		mJNI.fdSetAutoAdaptiveStream(mPlayerID, a_enable);
	}
	
	public void setEfficiencyInteractive(boolean a_enable)
	{
		// Only stored; it is sent at the next HLS open, and _stop resets it to true.
		this.mIsEfficiencyInteractive = a_enable;
	}
	
	public void setSkipEvenFrameInteractive(boolean a_enable)
	{
		// Only stored; it is sent at the next HLS open, and _stop leaves it unchanged.
		this.mIsSkipEvenFrameInteractive = a_enable;
	}
	
	public void setSelectVideoResolution(int videoStreamInfoIndex)
	{
		this.mVideoStreamInfoIndex = videoStreamInfoIndex;
		
		// -1 is the default, and _stop restores it after each close; the value is also sent now
		// with the current mPlayerID.
		mJNI.fdSetSelectVideoResolution(mPlayerID, videoStreamInfoIndex);
	}
	
	/**
	 * set Drm Log Enable
	 * @param a_enable true or false
	 */	
	public void setPakDRMLogEnable(boolean a_enable)
	{
		if (FDLivePlayerLibJNI.LOG_ENABLE)
			Log.e(TAG, "setPakDRMLogEnable:" + a_enable);
		
		// Toggles logging in the native DRM library, separately from LOG_ENABLE.
		mJNI.fdSetPakLibLogEnable(a_enable);
	}
}
