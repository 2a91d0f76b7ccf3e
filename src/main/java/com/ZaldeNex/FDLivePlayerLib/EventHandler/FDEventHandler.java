/*
 * Carries player events from whatever thread reports them onto the thread of this Handler's
 * Looper, and hands them to an FDLivePlayerCallback. Each set* method packs its arguments into
 * msg.arg1, a small holder object in msg.obj, or both. It then tags the Message with one of the
 * MSG_ codes and queues it. Later, handleMessage switches on that code, casts msg.obj back to the
 * matching holder and calls the callback. The set* method and the handleMessage case for one code
 * must agree on the holder type, or the cast fails.
 */
package com.ZaldeNex.FDLivePlayerLib.EventHandler;

import android.os.Handler;
import android.os.Message;

import com.ZaldeNex.FDLivePlayerLib.FDLivePlayerCallback;

public class FDEventHandler extends Handler {
	/**
	 * Message codes that both the send side and the switch in handleMessage key on, so each value
	 * must stay unique. Being final fields with constant initializers makes them compile-time
	 * constants, which is what lets the switch use them as case labels.
	 */
	private final int MSG_DEBUGLOG = 0xff;
	private final int MSG_VIDEOSTREAMIINFO = 0x00;
	private final int MSG_AUDIOSTREAMIINFO = 0x01;
	private final int MSG_CURRENTPLAYIINFO = 0x02;
	private final int MSG_ERROR = 0x03;
	private final int MSG_START = 0x04;
	private final int MSG_STOP = 0x05;
	private final int MSG_PLAY = 0x06;
	private final int MSG_PAUSE = 0x07;
	private final int MSG_PLAYDONE = 0x08;
	private final int MSG_SLOWRCEIVEFRAME = 0x09;
	private final int MSG_CURRENTSTREAMINFO = 0x0a;
	private final int MSG_NAL_SEI = 0x0b;
	private final int MSG_CURRENTVIDEORES = 0x0c;
	private final int MSG_SKIP_CHANNEL = 0x0d;

	/**
	 * Set once in the constructor. When it is null, handleMessage discards every message,
	 * including ones already queued, without calling anything.
	 */
	private FDLivePlayerCallback mCallback;

	/**
	 * Holders for multi-field events carried in Message.obj. Each send builds a fresh instance, so
	 * a queued event is not altered by later calls.
	 */
	private class AudioStreamInfo {
		int index;
		int channels;
		int samplerate;
		String codec;
	}
	
	private class VIDEO_RESOLUTION {
		int width;
		int height;
	}
	
	private class SKIP_CHANNEL {
		String position;
		int channel;
		int skip;
		long frame_no;
	}
	
	private class NAL_SEI {
		byte[] uuid;
		byte[] payload;
		int payload_size;
	}
	
	private class CurrentStreamInfo {
		float fps;
		float video_bps;
		float audio_bps;
		int video_drop;
		int video_width;
		int video_height;
	}
	
	private class ErrorInfo {
		String msg;
		String ls_ip;
	}
	
	private class PlayInfo {
		int channel;
		int frame;
		int frame_cycle;
		long time;
		String utc;
		int type;
		int timeshift_sec;
	}

	private class VideoStreamInfo {
		int index;
		int width;
		int height;
		int duration;
		String codec;
		int use_drm;
		String stream_info;
	}

	/**
	 * Uses the no-argument Handler constructor, so the handler binds to the Looper of the
	 * constructing thread and handleMessage runs there. That thread must already have a Looper.
	 */
	public FDEventHandler(final FDLivePlayerCallback callback) {
		this.mCallback = callback;
	}

	/**
	 * Lets callers reach the callback directly, skipping the queue, so such calls run on the
	 * caller's thread rather than the Looper thread.
	 */
	public FDLivePlayerCallback getFDLivePlayerCallback() {
		return mCallback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (mCallback == null)
			return;

		switch (msg.what) {
		case MSG_DEBUGLOG:
			mCallback.getDebugLog(msg.arg1, (String) msg.obj);
			break;
		case MSG_AUDIOSTREAMIINFO:
			// Audio stream info is not forwarded to the callback.
			break;
		case MSG_VIDEOSTREAMIINFO:
			// This cast relies on setVideoStreamInfo having put a VideoStreamInfo in obj; the
			// other holder cases rely on their set* methods in the same way.
			VideoStreamInfo info = (VideoStreamInfo) msg.obj;
			mCallback.getVideoStreamInfo(info.index, info.width, info.height,
					info.duration, info.codec, info.use_drm, info.stream_info);
			break;
		case MSG_CURRENTPLAYIINFO:
			PlayInfo pinfo = (PlayInfo) msg.obj;
			mCallback.getCurrentPlayInfo(pinfo.channel, pinfo.frame, pinfo.frame_cycle, pinfo.time, pinfo.utc, pinfo.type, pinfo.timeshift_sec);
			break;
		case MSG_START:
			mCallback.getStart(msg.arg1);
			break;
		case MSG_STOP:
			mCallback.getStop(msg.arg1);
			break;
		case MSG_PLAY:
			mCallback.getPlay();
			break;
		case MSG_PAUSE:
			mCallback.getPause();
			break;
		case MSG_PLAYDONE:
			mCallback.getPlayDone();
			break;
		case MSG_ERROR:
			ErrorInfo eInfo = (ErrorInfo) msg.obj;
			// The error code travels in arg1 while the two texts travel in the ErrorInfo holder.
			mCallback.getError(msg.arg1, eInfo.msg, eInfo.ls_ip);
			break;
		case MSG_SLOWRCEIVEFRAME:
			mCallback.getSlowReceiveFrame(msg.arg1);
			break;
		case MSG_CURRENTSTREAMINFO:
			CurrentStreamInfo csInfo = (CurrentStreamInfo) msg.obj;
			mCallback.getCurrentStreamInfo(csInfo.fps, csInfo.video_bps, csInfo.audio_bps, csInfo.video_drop, csInfo.video_width, csInfo.video_height);
			break;
		case MSG_NAL_SEI:
			NAL_SEI nal_sei = (NAL_SEI) msg.obj;
			mCallback.getNal_sei(nal_sei.uuid, nal_sei.payload, nal_sei.payload_size);
			break;
		case MSG_CURRENTVIDEORES:
			VIDEO_RESOLUTION videoRes = (VIDEO_RESOLUTION) msg.obj;
			mCallback.getCurrentVideoResolution(videoRes.width, videoRes.height);
			break;
		case MSG_SKIP_CHANNEL:
			SKIP_CHANNEL skipChannel = (SKIP_CHANNEL) msg.obj;
			mCallback.getSkipChannel(skipChannel.position, skipChannel.channel, skipChannel.skip, skipChannel.frame_no);
			break;
		default:
			break;
		}
	}

	public void setDebugLog(int level, String log) {
		// obtainMessage reuses a pooled Message already targeted at this handler, and sendMessage
		// queues it with no delay; every set* method follows this pattern.
		Message message = obtainMessage();
		message.what = MSG_DEBUGLOG;
		message.arg1 = level;
		message.obj = log;
		sendMessage(message);
	}

	public void setVideoStreamInfo(int index, int width, int height,
			int duration, String codec, int use_drm, String stream_info) {
		VideoStreamInfo vInfo = new VideoStreamInfo();
		vInfo.index = index;
		vInfo.width = width;
		vInfo.height = height;
		vInfo.duration = duration;
		vInfo.codec = codec;
		vInfo.use_drm = use_drm;
		vInfo.stream_info = stream_info;

		Message message = obtainMessage();
		message.what = MSG_VIDEOSTREAMIINFO;
		message.obj = vInfo;
		sendMessage(message);
	}

	public void setAudioStreamInfo(int index, int channels, int samplerate,
			String codec) {
		AudioStreamInfo aInfo = new AudioStreamInfo();
		aInfo.index = index;
		aInfo.channels = channels;
		aInfo.samplerate = samplerate;
		aInfo.codec = codec;

		Message message = obtainMessage();
		message.what = MSG_AUDIOSTREAMIINFO;
		message.obj = aInfo;
		sendMessage(message);
	}

	/**
	 * r_frame is stored as frame_cycle. time is a long here, and the int millisecond value passed
	 * from the JNI layer widens into it.
	 */
	public void setCurrentPlayInfo(int ch, int frame, int r_frame, long time, String utc, int type, int timeshift_sec) {
		PlayInfo pInfo = new PlayInfo();
		pInfo.channel = ch;
		pInfo.frame_cycle = r_frame;
		pInfo.frame = frame;
		pInfo.time = time;
		pInfo.utc = utc;
		pInfo.type = type;
		pInfo.timeshift_sec = timeshift_sec;

		Message message = obtainMessage();
		message.what = MSG_CURRENTPLAYIINFO;
		message.obj = pInfo;
		sendMessage(message);
	}

	public void setStart(int mode) {
		Message message = obtainMessage();
		message.what = MSG_START;
		message.arg1 = mode;
		sendMessage(message);
	}

	public void setStop(int mode) {
		Message message = obtainMessage();
		message.what = MSG_STOP;
		message.arg1 = mode;
		sendMessage(message);
	}

	public void setPlay() {
		Message message = obtainMessage();
		message.what = MSG_PLAY;
		sendMessage(message);
	}

	public void setPause() {
		Message message = obtainMessage();
		message.what = MSG_PAUSE;
		sendMessage(message);
	}

	public void setPlayDone() {
		Message message = obtainMessage();
		message.what = MSG_PLAYDONE;
		sendMessage(message);
	}

	public void setError(int errorCode, String msg, String ls_ip) {
		ErrorInfo eInfo = new ErrorInfo();
		eInfo.msg = msg;
		eInfo.ls_ip = ls_ip;
		
		Message message = obtainMessage();
		message.what = MSG_ERROR;
		message.arg1 = errorCode;
		message.obj = eInfo;
		sendMessage(message);
	}

	/**
	 * count travels in arg1 and reaches getSlowReceiveFrame unchanged.
	 */
	public void setSlowReceiveFrame(int count) {
		Message message = obtainMessage();
		message.what = MSG_SLOWRCEIVEFRAME;
		message.arg1 = count;
		sendMessage(message);
	}

	public void setCurrentStreamInfo(float fps, float video_bps, float audio_bps, int video_drop, int video_width, int video_height) {
		CurrentStreamInfo csInfo = new CurrentStreamInfo();
		csInfo.fps = fps;
		csInfo.video_bps = video_bps;
		csInfo.audio_bps = audio_bps;
		csInfo.video_drop = video_drop;
		csInfo.video_width = video_width;
		csInfo.video_height = video_height;

		Message message = obtainMessage();
		message.what = MSG_CURRENTSTREAMINFO;
		message.obj = csInfo;
		sendMessage(message);
	}

	public void setNal_sei(byte[] uuid, byte[] payload, int payload_size) {
		NAL_SEI nal_sei = new NAL_SEI();
		nal_sei.payload_size = payload_size;
		// Both arrays are cloned, so the queued event keeps its own bytes even if the caller
		// reuses its buffers once this call returns. payload_size is passed through exactly as
		// given.
		nal_sei.uuid = uuid.clone();
		nal_sei.payload = payload.clone();

		Message message = obtainMessage();
		message.what = MSG_NAL_SEI;
		message.obj = nal_sei;
		sendMessage(message);
	}
	
	public void setCurrentVideoResolution(int width, int height) {
		VIDEO_RESOLUTION videoRes = new VIDEO_RESOLUTION();
		videoRes.width = width;
		videoRes.height = height;

		Message message = obtainMessage();
		message.what = MSG_CURRENTVIDEORES;
		message.obj = videoRes;
		sendMessage(message);
	}
	
	/**
	 * frame_no is a long and receives the misTime value from the JNI layer's onSkipChannel.
	 */
	public void setSkipChannel(String position, int channel, int skip, long frame_no) {
		SKIP_CHANNEL skipChannel = new SKIP_CHANNEL();
		skipChannel.position = position;
		skipChannel.channel = channel;
		skipChannel.skip = skip;
		skipChannel.frame_no = frame_no;
		
		Message message = obtainMessage();
		message.what = MSG_SKIP_CHANNEL;
		message.obj = skipChannel;
		sendMessage(message);
	}
}
