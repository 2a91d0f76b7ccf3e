package com.nexstreaming.nexplayerengine

import android.content.Context

/**
 * Stand-in for the NexPlayer engine (the SDK is not served): a plain player that keeps the engine's
 * states and answers each command through its event receiver, without decoding any stream.
 * States: 0 none, 1 closed, 2 stopped, 3 playing, 4 paused.
 */
class NexPlayer {
    enum class NexProperty {
        INITIAL_BUFFERING_DURATION,
        RE_BUFFERING_DURATION,
        TIMESTAMP_DIFFERENCE_VDISP_WAIT,
        TIMESTAMP_DIFFERENCE_VDISP_SKIP,
        PREFETCH_BUFFER_SIZE,
        DATA_INACTIVITY_TIMEOUT,
        SOCKET_CONNECTION_TIMEOUT,
        SOCKET_OPERATION_TIMEOUT,
        RTP_PORT_MIN,
        RTP_PORT_MAX,
        NOTOPEN_PLAYAUDIO,
        NOTOPEN_PLAYVIDEO,
        NOTOPEN_PLAYTEXT,
        PROXY_ADDRESS,
        PROXY_PORT,
        LOG_LEVEL,
        AV_INIT_OPTION,
        PLAYABLE_FOR_NOT_SUPPORT_AUDIO_CODEC,
        PLAYABLE_FOR_NOT_SUPPORT_VIDEO_CODEC,
        SUPPORT_EYE_PLEASER,
        LIVE_VIEW_OPTION,
        LIVE_OFFSET_SEGMENT_COUNT,
        USERAGENT_STRING,
        FIRST_DISPLAY_VIDEOFRAME,
        SOURCE_OPEN_TIMEOUT,
        LOW_LATENCY_BUFFER_OPTION,
        LIVE_OFFSET_TIME,
        SEEK_RANGE_FROM_RA_POINT,
        SET_TO_SKIP_BFRAME,
        TOO_MUCH_LOSTFRAME_DURATION,
        SUPPORT_LOCAL,
        SUPPORT_RTSP,
        SUPPORT_PD,
        SUPPORT_WMS,
        SUPPORT_RDT,
        SUPPORT_APPLE_HTTP,
        SUPPORT_ABR,
        MAX_BW,
        MAX_H264_PROFILE,
        IGNORE_AUDIO_LOST_FRAME,
        ALWAYS_BUFFERING,
        IGNORE_AV_SYNC,
        SUPPORT_MS_SMOOTH_STREAMING,
        AV_SYNC_OFFSET,
        MAX_WIDTH,
        MAX_HEIGHT,
        PREFER_BANDWIDTH,
        PREFER_AV,
        ENABLE_TRACKDOWN,
        TRACKDOWN_VIDEO_RATIO,
        HLS_RUNMODE,
        HTTP_CREDENTIAL,
        MIN_BUFFER_RATE,
        MAX_BUFFER_RATE,
        MIN_BUFFER_DURATION,
        MAX_BUFFER_DURATION,
        USE_SYNCTASK,
        APPLS_FORCESTART_AVTRACK,
        SW_DECODED_VIDEO_BUFFER_COUNT,
        SEEK_NEAREST_IDR_FRAME,
        SET_COOKIE,
        SET_DURATION_OF_UPDATE_CONTENT_INFO,
        SET_CEA608_TYPE,
        SET_LIVEBACKOFF,
        SET_LIVEPLAYBACKOFFSET,
        START_WITH_AV,
        IGNORE_ABNORMAL_SEGMENT_TIMESTAMP,
        ENABLE_H264_SEI,
        NEW_TRACK_SELECTION_MODE,
        IGNORE_CARRIAGERETURN_WHEN_RECEIVE_ROLLUP,
        ENABLE_MODIFY_HTTP_REQUEST,
        OPEN_MEDIA_FILE_FROM_SPECIFIED_TS,
        IGNORE_CEA608_TEXTMODE_COMMAND,
        REQUEST_RADIO_METADATA_MODE,
        MIN_BW,
        ENABLE_CEA708,
        ENABLE_WEBVTT,
        PARTIAL_PREFETCH,
        TIMED_ID3_META_KEY,
        ENABLE_ID3_TTML,
        PREFER_LANGUAGE,
        PREFER_LANGUAGE_AUDIO,
        PREFER_LANGUAGE_TEXT,
        CAPTION_WAITOPEN,
        START_NEARESTBW,
        ENABLE_AUDIOONLY_TRACK,
        CONTINUE_DOWNLOAD_AT_PAUSE,
        SEGMENT_TS_RELIABLE,
        ENABLE_DECODER_SEAMLESS,
        ENABLE_HTTPABRTRACKCHANGE_CALLBACK,
        ENABLE_FRAMERATE_RESTRICTION,
        ENABLE_SPD_SYNC_TO_GLOBAL_TIME,
        SET_SPD_SYNC_DIFF_TIME,
        SET_SPD_TOO_MUCH_DIFF_TIME,
        ENABLE_SPD_SYNC_TO_DEVICE_TIME,
        ENABLE_DETAIL_ERROR,
        ENABLE_TUNNELED_PLAYBACK,
        SEND_ALL_DASH_MPD_EVENTS,
        HTTP_FAILOVER_DURATION,
        MAX_CAPTION_LENGTH,
        SPEED_CONTROL_AVAILABILITY,
        AS_EARCOMFORT_AVAILABILITY,
        AS_REVERB_AVAILABILITY,
        AS_STEREO_CHORUS_AVAILABILITY,
        AS_MUSIC_ENHANCER_AVAILABILITY,
        AS_CINEMA_SOUND_AVAILABILITY,
        ENHANCED_SOUND_AVAILABILITY,
        CHECK_HTTP_HEADER_LENGTH,
        RFC_BUFFER_COUNT,
        RFC_BUFFER_PAGE_SIZE,
        DOWNLOADER_USERAGENT_STRING,
        DOWNLOADER_HTTP_HEADER,
        LOCK_START_DATE,
        LOCK_END_DATE,
        SUBTITLE_TEMP_PATH,
        SET_LOGS_TO_FILE,
    }

    enum class NexErrorCategory {
        NO_ERROR,
        API,
        INTERNAL,
        NOT_SUPPORT,
        GENERAL,
        SYSTEM,
        CONTENT_ERROR,
        PROTOCOL,
        NETWORK,
        BASE,
        AUTH,
        DOWNLOADER,
    }

    enum class NexErrorCode(val integerCode: Int, val category: NexErrorCategory, val desc: String) {
        NONE(0, NexErrorCategory.NO_ERROR, "No error"),
        UNKNOWN(1, NexErrorCategory.GENERAL, "Unknown error"),
        PLAYER_ERROR_INIT(2, NexErrorCategory.API, "The player could not be initialized"),
        DRM_INIT_FAILED(3, NexErrorCategory.SYSTEM, "The DRM could not be initialized");

        companion object {
            /** The code with this integer value; a value no code has is [UNKNOWN]. */
            @JvmStatic
            fun fromIntegerValue(value: Int): NexErrorCode = entries.firstOrNull { it.integerCode == value } ?: UNKNOWN
        }
    }

    private var listener: NexEventReceiver? = null
    private val properties = mutableMapOf<Any, Any>()

    var state: Int = 0
        private set
    var currentPosition: Int = 0
        private set
    val contentInfo: NexContentInformation = NexContentInformation()

    fun setNexALFactory(factory: NexALFactory) {}

    fun init(context: Context, logLevel: Int): NexErrorCode {
        state = 1
        return NexErrorCode.NONE
    }

    fun setDebugLogs(codecLogLevel: Int, renderLogLevel: Int, protocolLogLevel: Int) {}

    fun setProperty(property: NexProperty, value: Int): Int {
        properties[property] = value
        return 0
    }

    fun setProperty(property: NexProperty, value: String): Int {
        properties[property] = value
        return 0
    }

    fun setProperties(property: Int, value: Int): Int {
        properties[property] = value
        return 0
    }

    fun setNexMediaDrmKeyServerUri(uri: String?) {}

    /** The engine's content values by id; the stand-in reports none. */
    fun getContentInfoInt(infoIndex: Int): Int = 0

    fun setListener(listener: NexEventReceiver?) {
        this.listener = listener
    }

    fun open(path: String?, smiPath: String?, externalPDPath: String?, type: Int, transportType: Int): Int =
        command(OPEN, from = 1, to = 2)

    fun start(msec: Int): Int {
        currentPosition = msec
        return command(START, from = 2, to = 3)
    }

    fun pause(): Int = command(PAUSE, from = 3, to = 4)

    fun resume(): Int = command(RESUME, from = 4, to = 3)

    fun stop(): Int = if (state > 2) command(STOP, from = state, to = 2) else NOT_ALLOWED

    fun seek(msec: Int): Int {
        if (state < 2) return NOT_ALLOWED
        currentPosition = msec
        return command(SEEK, from = state, to = state)
    }

    fun gotoCurrentLivePosition(): Int = if (state < 2) NOT_ALLOWED else command(SEEK, from = state, to = state)

    fun setVolume(volume: Float) {}

    /** The CEA-608 caption channel shown (0: none); no stream carries captions here. */
    fun setCEA608CaptionChannel(channel: Int): Int {
        properties["cea608Channel"] = channel
        return 0
    }

    fun close(): Int {
        if (state < 2) return NOT_ALLOWED
        changeState(1)
        return 0
    }

    fun release() {
        changeState(0)
        listener = null
    }

    /** Runs a command allowed in state [from]: the new state, then its completion, as the engine reports them. */
    private fun command(command: Int, from: Int, to: Int): Int {
        if (state != from) return NOT_ALLOWED
        changeState(to)
        listener?.onAsyncCmdComplete(this, command, 0, 0, 0)
        return 0
    }

    private fun changeState(newState: Int) {
        val previous = state
        state = newState
        if (previous != newState) listener?.onStateChanged(this, previous, newState)
    }

    private companion object {
        const val OPEN = 2
        const val START = 6
        const val STOP = 8
        const val PAUSE = 9
        const val RESUME = 10
        const val SEEK = 11
        const val NOT_ALLOWED = 1
    }
}
