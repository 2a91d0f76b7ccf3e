package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's content information: what the open stream holds (nothing here). */
class NexContentInformation {
    @JvmField var mCurrTextStreamID: Int = 0
    @JvmField var mCaptionType: Int = 0
    @JvmField var mVideoWidth: Int = 0
    @JvmField var mVideoHeight: Int = 0
    @JvmField var mMediaDuration: Int = 0
}
