/*
 * Serves as a base listener for the player library in which every method has an empty body. A
 * subclass overrides only the events it cares about, and all others are ignored without effect.
 * Every method returns void, so values only flow into the listener and nothing is passed back
 * through these calls.
 */
package com.ZaldeNex.FDLivePlayerLib;

//======================================================================
/// 回调函数
//----------------------------------------------------------------------
public class FDLivePlayerCallback {
    /**
     * This interface declares no methods, so implementing it adds no obligations. The event
     * methods live on the enclosing class, not here.
     */
    public interface callback {
    }

    /**
     * The default body does nothing, so errors are dropped unless a subclass overrides this
     * method.
     */
    public void getError(int errorCode, String stage, String errorURL)                 { }
    public void getStart(int retryCount)                                               { }
    public void getStop(int retryCount)                                                { }
    public void getPlay()                                                              { }
    public void getPause()                                                             { }
    public void getPlayDone()                                                          { }
    public void getSkipChannel(String errorURL, int oldChannel, int curChannel, long skiptTime) { }
    public void getCurrentVideoResolution( int px, int kbs )   { }
    public void getCurrentPlayInfo(int screen, int channel, int frame, long time, String url, int flux, int transfer_type) { }
    public void getCurrentStreamInfo(float fps, float gop, float bandwidth, int bitrate, int framerate, int errorcount) { }
    public void getRenderUpdated(int bandwidth) { }
    public void getBaseballInfo(int isPitcher, int baseballCount, int baseballBall, int baseballStrike, int isFirstBase, int isSecondBase, int isThirdBase) { }
    public void getSlowReceiveFrame(int state) { }
    public void getChangeSurfaceResult(int result) { }
    public void getDebugLog( int level, String message ) { }

    /**
     * length arrives as a separate argument, and nothing here ties it to content.length.
     */
    public void getNal_sei(byte[] uuid, byte[] content, int length) { }

    public void getVideoStreamInfo(int width, int height, int fps, int profile, String videoCodec, int avCVideoSpcificInfoSPSLen, String SPSData) { }
}
