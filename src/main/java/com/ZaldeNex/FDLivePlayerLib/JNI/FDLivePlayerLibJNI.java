/*
 * Bridges Java and the native FDLivePlayerLib. It loads the native libraries and declares native
 * entry points, most addressed by a player id. Native callbacks arrive through private on* methods
 * that forward events to an FDEventHandler. A session runs prepare, then open with a URL and
 * Surface; free drops the handler and player references, so later callbacks return early. DRM
 * setup needs createPak before initPak or an entitlement payload, since both use the FDDrmProcess
 * it creates.
 */
package com.ZaldeNex.FDLivePlayerLib.JNI;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.ZaldeNex.FDLivePlayerLib.EventHandler.FDEventHandler;
import com.ZaldeNex.FDLivePlayerLib.FDLivePlayer;
import com.ZaldeNex.FDLivePlayerLib.RESTful.FDDrmProcess;

import org.libsdl.app.SDL;

public class FDLivePlayerLibJNI {
	/**
	 * Static and mutable, so it applies to every instance. prepare copies its value to native code
	 * on each call, and the Java-side Log calls check it each time.
	 */
	public static boolean LOG_ENABLE = true;

	static {
		// Runs once, when the class is first initialized and before any native method can be
		// called. SDL2 is loaded, bound and initialized first, and only then the player library. A
		// library that fails to load makes the first use of this class fail.
		SDL.loadLibrary("SDL2");
		SDL.setupJNI();
		SDL.initialize();
		System.loadLibrary("FDLivePlayerLib");
	}

	private String TAG = "FDLivePlayerLibJNI";

	/**
	 * Stays empty until native code reports a session through onRtspSessionID. After that it holds
	 * the last reported message.
	 */
	private String mRtsp_session_id = "";

	Context mContext;

	private FDEventHandler mHandler = null;

	// LastPlayInfo
	private int mCH = 0;
	/**
	 * Previous play position, copied from the current fields at the start of each
	 * onCurruntPlayInfo call.
	 */
	private int mFrame = 0;
	private int mFrameCycle = 0;
	private int mMsec = 0;

	/**
	 * Position from the latest play-info callback. mCurSysTime records the wall-clock milliseconds
	 * at which that callback arrived.
	 */
	private int mCurChannel = 0;
	private int mCurFrame = 0;
	private int mCurFrameCycle = 0;
	private int mCurMsec = 0;
	private long mCurSysTime = 0;

	/**
	 * Recomputed by each open from its URL, and true until the first open.
	 */
	private boolean mIsLive = true;

	private FDLivePlayer m4DLivePlayer = null;

	FDDrmProcess drmProcess = null;

	public FDLivePlayerLibJNI(FDLivePlayer player, FDEventHandler handler,
			Context context) {
		if (LOG_ENABLE) {
			Log.d(TAG, "FDLivePlayerLib versionName : 2.47.37");
		}
		m4DLivePlayer = player;
		mHandler = handler;
		mContext = context;
	}

	/**
	 * Native calls run in a fixed order: logging flag, then the Java-ready notice, then module
	 * init with false. Returns 0 whatever those native calls return.
	 */
	public int prepare() {
		fdSetLogEnable(LOG_ENABLE);
		fdJavaPrepared();
		fdInitModule(false);
		return 0;
	}

	/**
	 * After this, on* callbacks see a null handler and return at once, and onPlayDone also stops
	 * for the null player. No native release is called here.
	 */
	public void free() {
		mHandler = null;
		if (m4DLivePlayer != null) {
			m4DLivePlayer = null;
		}
	}

	public String getRtspSessionID() {
		return mRtsp_session_id;
	}

	public int open(int player_id, String url, Surface surface,
			boolean enableAudio, boolean enableIssr, boolean bLipSync,
			int nLipSyncOffset, String groupID) {
		// A URL containing type=live anywhere, for example a query of type=live&ch=1, marks the
		// stream live; any other URL marks it not live. mIsLive is set before the native open, so
		// it changes even if that open fails.
		if (url.indexOf("type=live") > -1) {
			mIsLive = true;
		} else {
			mIsLive = false;
		}

		int ret = fdOpenURL(player_id, url, surface, enableAudio, enableIssr,
				bLipSync, nLipSyncOffset, groupID);

		return ret;
	}

	/**
	 * Needs createPak to have run first; without it, this only logs and returns -1.
	 */
	public int initPak(String token) {
		if (drmProcess == null) {
			if (LOG_ENABLE) {
				Log.e(TAG, "initPak:: drmProcess is null");
			}
			return -1;
		}
		drmProcess.setAccessToken(token);
		drmProcess.initializeDevice();
		return -1;
	}

	public int createPak(String token, String appBundleIdentifier) {
		// Replaces any earlier FDDrmProcess. Then passes appBundleIdentifier as the language
		// argument of fdSetPakJavaSetPakCore and returns that native result.
		drmProcess = new FDDrmProcess(this);
		drmProcess.initDrm(token);
		return fdSetPakJavaSetPakCore(mContext, appBundleIdentifier);
	}

	/**
	 * Passes the payload to drmProcess to request a license; before createPak, this only logs.
	 */
	public void onGetEntitlementPayload(String entitlementPlayload) {
		if (LOG_ENABLE)
			Log.d(TAG, "onGetEntitlementPayload : " + entitlementPlayload);
		if (drmProcess != null) {
			drmProcess.requestLicense(entitlementPlayload);
		} else {
			if (LOG_ENABLE)
				Log.e(TAG, "onGetEntitlementPayload:: drmProcess is null");
		}
	}

	public boolean isLive() {
		return mIsLive;
	}

	public native int fdSetLogEnable(boolean enable);
	
	public native int fdSetPakLibLogEnable(boolean enable);

	public native int fdInitModule(boolean enable);

	public native int fdSetPlayState(int player_id, int state);

	public native int fdGetPlayState(int player_id);

	public native int fdGetOpenState(int player_id);

	public native int fdGetStopState(int player_id);

	public native int fdRelease(int player_id);

	public native int fdSetSpeed(int player_id, int speed);

	public native int fdGetSpeed(int player_id);

	public native int fdStop(int player_id);

	public native int fdSetSurface(int player_id, Surface surface);

	public native int fdSetEnableLoop(int player_id, boolean enable);

	public native int fdSetSkipEvenFrameInteractive(int player_id, boolean enable);
	public native int fdSetEfficiencyInteractive(int player_id, boolean enable);
	
	
	public native boolean fdIsOpenURL(int player_id);

	public native int fdOpenURL(int player_id, String url, Surface surface,
			boolean enableAudio, boolean enableIssr, boolean bLipSync,
			int nLipSyncOffset, String groupID);

	public native int fdSetSelectVideoResolution(int player_id, int resolution);

	public native int fdSetSeekTo(int player_id, long msec, int seek_flags);

	public native int fdSetSeekFrame(int player_id, int ch, int f, int r, int msec);

	public native int fdSetUserAuthorization(int player_id, String url);

	public native int fdSetAutoChangeChannel(int player_id, String kPanoPos, int ch, int frames);

	public native boolean fdSetPositionChange(int player_id, String kPanoPos, int ch);

	public native boolean fdAddPositionInfo(int player_id, String kPanoPos, int ch, int num, int frames);

	public native boolean fdAddPositionInfoEx(int player_id, String kPanoPos, int[] nCH, int nNubmerOfCH);
	
	public native boolean fdSetSkipChannel(int player_id, String kPanoPos, int ch, boolean bSkip);

	public native int fdCreatePlayerID();

	public native int fdSetChangeChannelFrame(int player_id, int ch, int frame);

	public native int fdSetAudioMute(int player_id, boolean state);

	public native int fdSetAudioEnable(int player_id, boolean state);

	public native boolean fdIsAudioMute(int player_id);

	public native boolean fdIsAudioEnable(int player_id);

	public native double fdGetFrameRate(int player_id);

	public native void fdJavaPrepared();

	public native int fdSetPakJavaInitPakCore(String appBundleIdentifier);

	public native int fdSetPakJavaSetPakCore(Context en, String language);

	public native boolean fdSetPakJavaSetToken(String token);
	
	public native String fdSetPakJavaGetPayload();

	public native int fdSetPakJavaGetPakState();

	public native boolean fdSetPakJavaSetEntitlement(String entitlement, String groupID);

	public native int fdSetPakJavaStartPlayer(String kPanosphere, String kChannel, String groupID);

	public native int fdSetPakJavaStopPakCore();
	
	public native int fdSetAutoAdaptiveStream(int player_id, boolean enabled);
	
	public native int fdSetVecPositionAxis(int player_id, int numOfCoord, float coordAngle, int speed, int dir);

	public native int fdGetMovedPosX(int player_id, int nCh);

	public native int fdGetMovedPosY(int player_id, int nCh);
	
	public native int fdSetEntitlementToken(int player_id, String token);
	
	// Rotatechannel
	public native int fdSetEnableRotateChannel(int player_id, boolean enable);
	
	public native int fdSetPositionData(int player_id, int nCh, int nFrame, int nFrameCycle, int nMsec, String kPano);
	
	public native int fdGetPositionLength(int player_id);
	
	

	/**
	 * Shifts the current position into the previous fields before storing the new one, so the pair
	 * holds the last two reports. For example, with current ch 2 frame 10, a call with ch 3 frame
	 * 11 leaves previous ch 2 frame 10 and current ch 3 frame 11. The tracking runs even when the
	 * handler is null.
	 */
	private void onCurruntPlayInfo(int channel, int frame, int frame_cycle, int msec, String utc, int type, int timeshift_sec) {
		mCH = mCurChannel;
		mFrame = mCurFrame;
		mFrameCycle = mCurFrameCycle;
		mMsec = mCurMsec;
		mCurChannel = channel;
		mCurFrame = frame;
		mCurFrameCycle = frame_cycle;
		mCurMsec = msec;
		mCurSysTime = System.currentTimeMillis();

		if (mHandler == null)
			return;

		mHandler.setCurrentPlayInfo(mCurChannel, mCurFrame, mCurFrameCycle,
				mCurMsec, utc, type, timeshift_sec);
	}

	private void onSkipChannel(String kPanosphere, int ch, int refFrame, long misTime) {
		if (mHandler == null)
			return;

		mHandler.setSkipChannel(kPanosphere, ch, refFrame, misTime);
	}
	
	private void onStarted(int id) {
		if (mHandler == null)
			return;

		mHandler.setStart(id);
	}

	private void onStoped(int id) {
		if (mHandler == null)
			return;

		mHandler.setStop(id);
	}

	private void onPlay(int id) {
		if (mHandler == null)
			return;

		mHandler.setPlay();
	}

	private void onPause(int id) {
		if (mHandler == null)
			return;

		mHandler.setPause();
	}

	/**
	 * Copies both fields into locals, so a free during the run cannot null them under the thread.
	 * The work runs on a new thread, so this callback returns at once. The thread pauses, reports
	 * play-done, seeks to Msec with flags, and then resumes only under the bit test below.
	 */
	private void onPlayDone(final int flags, final long Msec) {
		final FDLivePlayer player = m4DLivePlayer;
		final FDEventHandler handler = mHandler;
		if (handler == null || player == null)
			return;

		new Thread(new Runnable() {
			@Override
			public void run() {
				player.pause();
				handler.setPlayDone();
				player.seek_flags(Msec, flags);
				// Resume playback when flag 0x200 is set
				if ((flags & 0x200) == 0x200) {
					player.play();
				}
			}
		}).start();
	}

	private void onError(int errorCode, String msg) {
		if (mHandler == null)
			return;

		// The ls_ip argument is always sent empty from this path.
		mHandler.setError(errorCode, msg, "");
	}

	private void onChangedSurface(int result) {
		if (mHandler == null)
			return;

		// Calls the callback directly instead of queuing it, so it runs on the thread that invoked
		// this method; onRenderUpdated does the same.
		mHandler.getFDLivePlayerCallback().getChangeSurfaceResult(result);
	}

	private void onVideoStreamInfo(int index, int width, int height, int duration, String codec, int use_drm, String stream_info) {
		if (mHandler == null)
			return;

		mHandler.setVideoStreamInfo(index, width, height, duration, codec, use_drm, stream_info);
	}

	private void onSlowReceiveFrame(int count) {
		if (mHandler == null)
			return;

		mHandler.setSlowReceiveFrame(count);
	}

	private void onRtspSessionID(int player_id, int status, String message) {
		// player_id and status are ignored; only the message text is kept as the session id.
		mRtsp_session_id = message;
	}

	private void onRenderUpdated(int result) {
		if (mHandler == null)
			return;

		mHandler.getFDLivePlayerCallback().getRenderUpdated(result);
	}

	private void onBaseballInfo(int cover, int ball, int strike, int out, int inning, int away, int home, int score) {
	}

	private void onCurrentStreamInfo(float fps, float video_bps, float audio_bps, int video_drop, int video_width, int video_height) {
		if (mHandler == null)
			return;

		mHandler.setCurrentStreamInfo(fps, video_bps, audio_bps, video_drop, video_width, video_height);
	}

	/**
	 * The handler clones both arrays before queuing, so the event is unaffected if the caller
	 * reuses them once this returns.
	 */
	private void onNal_sei(byte[] uuid, byte[] payload, int payload_size) {
		if (mHandler == null)
			return;

		mHandler.setNal_sei(uuid, payload, payload_size);
	}

	private void onCurrentVideoResolution(int width, int height) {
		if (mHandler == null)
			return;

		mHandler.setCurrentVideoResolution(width, height);
	}

	private void onDebugLog(int level, String log) {
		if (mHandler == null)
			return;

		mHandler.setDebugLog(level, log);
	}

}
