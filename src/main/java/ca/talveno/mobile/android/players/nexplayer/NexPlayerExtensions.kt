/*
 * Translates between the media SDK's player model and the NexPlayer engine, in both directions.
 * Outbound, a player data's property map is turned key by key into engine properties and pushed
 * through the engine's setter that matches each value's type, and caption settings get a full-area
 * window. Inbound, raw integer states become the common playback state or a released check, and
 * engine error codes become NexPlayerError values with a translated category. The functions share
 * no state and need no particular call order.
 */
package ca.talveno.mobile.android.players.nexplayer

import com.evtara.media.sdk.model.nexplayer.NexErrorCategory
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.model.nexplayer.NexPlayerProperty
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.nexstreaming.nexplayerengine.NexCaptionPainter
import com.nexstreaming.nexplayerengine.NexContentInformation
import com.nexstreaming.nexplayerengine.NexPlayer
import com.nexstreaming.nexplayerengine.NexPlayer.NexProperty

/**
 * Maps each SDK property to the engine property of the same name, one to one. Because the when is
 * used as an expression over an enum, it must cover every NexPlayerProperty constant, so adding a
 * constant to that enum stops compilation until a branch is added here. It is private and only
 * applyProperties calls it.
 */
private fun NexPlayerProperty.toNexProperty(): NexProperty {
    return when (this) {
        NexPlayerProperty.INITIAL_BUFFERING_DURATION -> NexProperty.INITIAL_BUFFERING_DURATION
        NexPlayerProperty.RE_BUFFERING_DURATION -> NexProperty.RE_BUFFERING_DURATION
        NexPlayerProperty.TIMESTAMP_DIFFERENCE_VDISP_WAIT -> NexProperty.TIMESTAMP_DIFFERENCE_VDISP_WAIT
        NexPlayerProperty.TIMESTAMP_DIFFERENCE_VDISP_SKIP -> NexProperty.TIMESTAMP_DIFFERENCE_VDISP_SKIP
        NexPlayerProperty.PREFETCH_BUFFER_SIZE -> NexProperty.PREFETCH_BUFFER_SIZE
        NexPlayerProperty.DATA_INACTIVITY_TIMEOUT -> NexProperty.DATA_INACTIVITY_TIMEOUT
        NexPlayerProperty.SOCKET_CONNECTION_TIMEOUT -> NexProperty.SOCKET_CONNECTION_TIMEOUT
        NexPlayerProperty.SOCKET_OPERATION_TIMEOUT -> NexProperty.SOCKET_OPERATION_TIMEOUT
        NexPlayerProperty.RTP_PORT_MIN -> NexProperty.RTP_PORT_MIN
        NexPlayerProperty.RTP_PORT_MAX -> NexProperty.RTP_PORT_MAX
        NexPlayerProperty.NOTOPEN_PLAYAUDIO -> NexProperty.NOTOPEN_PLAYAUDIO
        NexPlayerProperty.NOTOPEN_PLAYVIDEO -> NexProperty.NOTOPEN_PLAYVIDEO
        NexPlayerProperty.NOTOPEN_PLAYTEXT -> NexProperty.NOTOPEN_PLAYTEXT
        NexPlayerProperty.PROXY_ADDRESS -> NexProperty.PROXY_ADDRESS
        NexPlayerProperty.PROXY_PORT -> NexProperty.PROXY_PORT
        NexPlayerProperty.LOG_LEVEL -> NexProperty.LOG_LEVEL
        NexPlayerProperty.AV_INIT_OPTION -> NexProperty.AV_INIT_OPTION
        NexPlayerProperty.PLAYABLE_FOR_NOT_SUPPORT_AUDIO_CODEC -> NexProperty.PLAYABLE_FOR_NOT_SUPPORT_AUDIO_CODEC
        NexPlayerProperty.PLAYABLE_FOR_NOT_SUPPORT_VIDEO_CODEC -> NexProperty.PLAYABLE_FOR_NOT_SUPPORT_VIDEO_CODEC
        NexPlayerProperty.SUPPORT_EYE_PLEASER -> NexProperty.SUPPORT_EYE_PLEASER
        NexPlayerProperty.LIVE_VIEW_OPTION -> NexProperty.LIVE_VIEW_OPTION
        NexPlayerProperty.LIVE_OFFSET_SEGMENT_COUNT -> NexProperty.LIVE_OFFSET_SEGMENT_COUNT
        NexPlayerProperty.USERAGENT_STRING -> NexProperty.USERAGENT_STRING
        NexPlayerProperty.FIRST_DISPLAY_VIDEOFRAME -> NexProperty.FIRST_DISPLAY_VIDEOFRAME
        NexPlayerProperty.SOURCE_OPEN_TIMEOUT -> NexProperty.SOURCE_OPEN_TIMEOUT
        NexPlayerProperty.LOW_LATENCY_BUFFER_OPTION -> NexProperty.LOW_LATENCY_BUFFER_OPTION
        NexPlayerProperty.LIVE_OFFSET_TIME -> NexProperty.LIVE_OFFSET_TIME
        NexPlayerProperty.SEEK_RANGE_FROM_RA_POINT -> NexProperty.SEEK_RANGE_FROM_RA_POINT
        NexPlayerProperty.SET_TO_SKIP_BFRAME -> NexProperty.SET_TO_SKIP_BFRAME
        NexPlayerProperty.TOO_MUCH_LOSTFRAME_DURATION -> NexProperty.TOO_MUCH_LOSTFRAME_DURATION
        NexPlayerProperty.SUPPORT_LOCAL -> NexProperty.SUPPORT_LOCAL
        NexPlayerProperty.SUPPORT_RTSP -> NexProperty.SUPPORT_RTSP
        NexPlayerProperty.SUPPORT_PD -> NexProperty.SUPPORT_PD
        NexPlayerProperty.SUPPORT_WMS -> NexProperty.SUPPORT_WMS
        NexPlayerProperty.SUPPORT_RDT -> NexProperty.SUPPORT_RDT
        NexPlayerProperty.SUPPORT_APPLE_HTTP -> NexProperty.SUPPORT_APPLE_HTTP
        NexPlayerProperty.SUPPORT_ABR -> NexProperty.SUPPORT_ABR
        NexPlayerProperty.MAX_BW -> NexProperty.MAX_BW
        NexPlayerProperty.MAX_H264_PROFILE -> NexProperty.MAX_H264_PROFILE
        NexPlayerProperty.IGNORE_AUDIO_LOST_FRAME -> NexProperty.IGNORE_AUDIO_LOST_FRAME
        NexPlayerProperty.ALWAYS_BUFFERING -> NexProperty.ALWAYS_BUFFERING
        NexPlayerProperty.IGNORE_AV_SYNC -> NexProperty.IGNORE_AV_SYNC
        NexPlayerProperty.SUPPORT_MS_SMOOTH_STREAMING -> NexProperty.SUPPORT_MS_SMOOTH_STREAMING
        NexPlayerProperty.AV_SYNC_OFFSET -> NexProperty.AV_SYNC_OFFSET
        NexPlayerProperty.MAX_WIDTH -> NexProperty.MAX_WIDTH
        NexPlayerProperty.MAX_HEIGHT -> NexProperty.MAX_HEIGHT
        NexPlayerProperty.PREFER_BANDWIDTH -> NexProperty.PREFER_BANDWIDTH
        NexPlayerProperty.PREFER_AV -> NexProperty.PREFER_AV
        NexPlayerProperty.ENABLE_TRACKDOWN -> NexProperty.ENABLE_TRACKDOWN
        NexPlayerProperty.TRACKDOWN_VIDEO_RATIO -> NexProperty.TRACKDOWN_VIDEO_RATIO
        NexPlayerProperty.HLS_RUNMODE -> NexProperty.HLS_RUNMODE
        NexPlayerProperty.HTTP_CREDENTIAL -> NexProperty.HTTP_CREDENTIAL
        NexPlayerProperty.MIN_BUFFER_RATE -> NexProperty.MIN_BUFFER_RATE
        NexPlayerProperty.MAX_BUFFER_RATE -> NexProperty.MAX_BUFFER_RATE
        NexPlayerProperty.MIN_BUFFER_DURATION -> NexProperty.MIN_BUFFER_DURATION
        NexPlayerProperty.MAX_BUFFER_DURATION -> NexProperty.MAX_BUFFER_DURATION
        NexPlayerProperty.USE_SYNCTASK -> NexProperty.USE_SYNCTASK
        NexPlayerProperty.APPLS_FORCESTART_AVTRACK -> NexProperty.APPLS_FORCESTART_AVTRACK
        NexPlayerProperty.SW_DECODED_VIDEO_BUFFER_COUNT -> NexProperty.SW_DECODED_VIDEO_BUFFER_COUNT
        NexPlayerProperty.SEEK_NEAREST_IDR_FRAME -> NexProperty.SEEK_NEAREST_IDR_FRAME
        NexPlayerProperty.SET_COOKIE -> NexProperty.SET_COOKIE
        NexPlayerProperty.SET_DURATION_OF_UPDATE_CONTENT_INFO -> NexProperty.SET_DURATION_OF_UPDATE_CONTENT_INFO
        NexPlayerProperty.SET_CEA608_TYPE -> NexProperty.SET_CEA608_TYPE
        NexPlayerProperty.SET_LIVEBACKOFF -> NexProperty.SET_LIVEBACKOFF
        NexPlayerProperty.SET_LIVEPLAYBACKOFFSET -> NexProperty.SET_LIVEPLAYBACKOFFSET
        NexPlayerProperty.START_WITH_AV -> NexProperty.START_WITH_AV
        NexPlayerProperty.IGNORE_ABNORMAL_SEGMENT_TIMESTAMP -> NexProperty.IGNORE_ABNORMAL_SEGMENT_TIMESTAMP
        NexPlayerProperty.ENABLE_H264_SEI -> NexProperty.ENABLE_H264_SEI
        NexPlayerProperty.NEW_TRACK_SELECTION_MODE -> NexProperty.NEW_TRACK_SELECTION_MODE
        NexPlayerProperty.IGNORE_CARRIAGERETURN_WHEN_RECEIVE_ROLLUP -> NexProperty.IGNORE_CARRIAGERETURN_WHEN_RECEIVE_ROLLUP
        NexPlayerProperty.ENABLE_MODIFY_HTTP_REQUEST -> NexProperty.ENABLE_MODIFY_HTTP_REQUEST
        NexPlayerProperty.OPEN_MEDIA_FILE_FROM_SPECIFIED_TS -> NexProperty.OPEN_MEDIA_FILE_FROM_SPECIFIED_TS
        NexPlayerProperty.IGNORE_CEA608_TEXTMODE_COMMAND -> NexProperty.IGNORE_CEA608_TEXTMODE_COMMAND
        NexPlayerProperty.REQUEST_RADIO_METADATA_MODE -> NexProperty.REQUEST_RADIO_METADATA_MODE
        NexPlayerProperty.MIN_BW -> NexProperty.MIN_BW
        NexPlayerProperty.ENABLE_CEA708 -> NexProperty.ENABLE_CEA708
        NexPlayerProperty.ENABLE_WEBVTT -> NexProperty.ENABLE_WEBVTT
        NexPlayerProperty.PARTIAL_PREFETCH -> NexProperty.PARTIAL_PREFETCH
        NexPlayerProperty.TIMED_ID3_META_KEY -> NexProperty.TIMED_ID3_META_KEY
        NexPlayerProperty.ENABLE_ID3_TTML -> NexProperty.ENABLE_ID3_TTML
        NexPlayerProperty.PREFER_LANGUAGE -> NexProperty.PREFER_LANGUAGE
        NexPlayerProperty.PREFER_LANGUAGE_AUDIO -> NexProperty.PREFER_LANGUAGE_AUDIO
        NexPlayerProperty.PREFER_LANGUAGE_TEXT -> NexProperty.PREFER_LANGUAGE_TEXT
        NexPlayerProperty.CAPTION_WAITOPEN -> NexProperty.CAPTION_WAITOPEN
        NexPlayerProperty.START_NEARESTBW -> NexProperty.START_NEARESTBW
        NexPlayerProperty.ENABLE_AUDIOONLY_TRACK -> NexProperty.ENABLE_AUDIOONLY_TRACK
        NexPlayerProperty.CONTINUE_DOWNLOAD_AT_PAUSE -> NexProperty.CONTINUE_DOWNLOAD_AT_PAUSE
        NexPlayerProperty.SEGMENT_TS_RELIABLE -> NexProperty.SEGMENT_TS_RELIABLE
        NexPlayerProperty.ENABLE_DECODER_SEAMLESS -> NexProperty.ENABLE_DECODER_SEAMLESS
        NexPlayerProperty.ENABLE_HTTPABRTRACKCHANGE_CALLBACK -> NexProperty.ENABLE_HTTPABRTRACKCHANGE_CALLBACK
        NexPlayerProperty.ENABLE_FRAMERATE_RESTRICTION -> NexProperty.ENABLE_FRAMERATE_RESTRICTION
        NexPlayerProperty.ENABLE_SPD_SYNC_TO_GLOBAL_TIME -> NexProperty.ENABLE_SPD_SYNC_TO_GLOBAL_TIME
        NexPlayerProperty.SET_SPD_SYNC_DIFF_TIME -> NexProperty.SET_SPD_SYNC_DIFF_TIME
        NexPlayerProperty.SET_SPD_TOO_MUCH_DIFF_TIME -> NexProperty.SET_SPD_TOO_MUCH_DIFF_TIME
        NexPlayerProperty.ENABLE_SPD_SYNC_TO_DEVICE_TIME -> NexProperty.ENABLE_SPD_SYNC_TO_DEVICE_TIME
        NexPlayerProperty.ENABLE_DETAIL_ERROR -> NexProperty.ENABLE_DETAIL_ERROR
        NexPlayerProperty.ENABLE_TUNNELED_PLAYBACK -> NexProperty.ENABLE_TUNNELED_PLAYBACK
        NexPlayerProperty.SEND_ALL_DASH_MPD_EVENTS -> NexProperty.SEND_ALL_DASH_MPD_EVENTS
        NexPlayerProperty.HTTP_FAILOVER_DURATION -> NexProperty.HTTP_FAILOVER_DURATION
        NexPlayerProperty.MAX_CAPTION_LENGTH -> NexProperty.MAX_CAPTION_LENGTH
        NexPlayerProperty.SPEED_CONTROL_AVAILABILITY -> NexProperty.SPEED_CONTROL_AVAILABILITY
        NexPlayerProperty.AS_EARCOMFORT_AVAILABILITY -> NexProperty.AS_EARCOMFORT_AVAILABILITY
        NexPlayerProperty.AS_REVERB_AVAILABILITY -> NexProperty.AS_REVERB_AVAILABILITY
        NexPlayerProperty.AS_STEREO_CHORUS_AVAILABILITY -> NexProperty.AS_STEREO_CHORUS_AVAILABILITY
        NexPlayerProperty.AS_MUSIC_ENHANCER_AVAILABILITY -> NexProperty.AS_MUSIC_ENHANCER_AVAILABILITY
        NexPlayerProperty.AS_CINEMA_SOUND_AVAILABILITY -> NexProperty.AS_CINEMA_SOUND_AVAILABILITY
        NexPlayerProperty.ENHANCED_SOUND_AVAILABILITY -> NexProperty.ENHANCED_SOUND_AVAILABILITY
        NexPlayerProperty.CHECK_HTTP_HEADER_LENGTH -> NexProperty.CHECK_HTTP_HEADER_LENGTH
        NexPlayerProperty.RFC_BUFFER_COUNT -> NexProperty.RFC_BUFFER_COUNT
        NexPlayerProperty.RFC_BUFFER_PAGE_SIZE -> NexProperty.RFC_BUFFER_PAGE_SIZE
        NexPlayerProperty.DOWNLOADER_USERAGENT_STRING -> NexProperty.DOWNLOADER_USERAGENT_STRING
        NexPlayerProperty.DOWNLOADER_HTTP_HEADER -> NexProperty.DOWNLOADER_HTTP_HEADER
        NexPlayerProperty.LOCK_START_DATE -> NexProperty.LOCK_START_DATE
        NexPlayerProperty.LOCK_END_DATE -> NexProperty.LOCK_END_DATE
        NexPlayerProperty.SUBTITLE_TEMP_PATH -> NexProperty.SUBTITLE_TEMP_PATH
    }
}

/**
 * Resets the caption window to cover the whole drawing area: 100 percent width and height, offset
 * 0 percent on both axes. The result is null when the painter has no user caption settings, in
 * which case nothing is changed; otherwise it is Unit, from the trailing assignment inside let.
 */
fun NexCaptionPainter.applyCaptionDefaultSettings(): Unit? =
    userCaptionSettings?.let { settings ->
        settings.mRelativeWindowRect.apply {
            widthPercent = 100
            heightPercent = 100
            xPercent = 0
            yPercent = 0
        }
        // Passes the edited settings back through the property setter, so the painter is handed
        // the changes explicitly rather than only through the in-place edit of the object its
        // getter returned.
        userCaptionSettings = settings
    }

/**
 * Pushes every entry of the player data's property map into the engine. A null player data or a
 * null property map makes this do nothing. String values go to the String overload of setProperty
 * and Int values to the Int overload. Values of any other type, such as Long or Boolean, are
 * skipped without any error, so a caller who boxes a number as Long sees no effect. Entries are
 * applied in the map's iteration order, which decides the outcome only if the engine cares about
 * the order of settings.
 */
fun NexPlayer.applyProperties(playerData: ImmersivePlayerData?) {
    playerData?.properties?.forEach {
        when (it.value) {
            is String -> {
                // The explicit cast picks the String overload of setProperty; it cannot fail here
                // because the branch has already checked the type.
                setProperty(it.key.toNexProperty(), it.value as String)
            }
            is Int -> {
                // Same as the String branch, but selects the Int overload; the value is unboxed
                // from the map's Any.
                setProperty(it.key.toNexProperty(), it.value as Int)
            }
            else -> Unit
        }
    }
}

/**
 * True whenever the current text stream ID is nonzero. An ID of 0 is read as no caption stream, so
 * content whose real text stream has ID 0 would report no captions.
 */
val NexContentInformation.hasClosedCaption: Boolean
    get() = mCurrTextStreamID != 0

/**
 * Compares the raw state integer against a fixed threshold: 5 gives false, 6 gives true, and any
 * larger value also gives true. Negative numbers and 0 give false.
 */
fun Int.isReleasedState() = this >= 6

/**
 * Turns a raw state integer into the common playback state. 1 becomes CLOSED, 2 STOPPED, 4 PAUSED,
 * and both 3 and 5 become PLAYING, so the two cannot be told apart afterwards. Every other value,
 * including 0, negatives and 6 or above, falls to NONE, which means a state that isReleasedState
 * reports as released also maps to NONE.
 */
fun Int.toCommonPlaybackState() = when (this) {
    1 -> VideoPlayerPlaybackState.CLOSED
    2 -> VideoPlayerPlaybackState.STOPPED
    3, 5 -> VideoPlayerPlaybackState.PLAYING
    4 -> VideoPlayerPlaybackState.PAUSED
    else -> VideoPlayerPlaybackState.NONE
}

/**
 * Maps each engine error category to the SDK category of the same name. The when is an exhaustive
 * expression over the engine enum, so a category added to the engine breaks compilation here until
 * it gets its own branch.
 */
fun NexPlayer.NexErrorCategory.toNexErrorCategory(): NexErrorCategory {
    return when (this) {
        NexPlayer.NexErrorCategory.NO_ERROR -> NexErrorCategory.NO_ERROR
        NexPlayer.NexErrorCategory.API -> NexErrorCategory.API
        NexPlayer.NexErrorCategory.INTERNAL -> NexErrorCategory.INTERNAL
        NexPlayer.NexErrorCategory.NOT_SUPPORT -> NexErrorCategory.NOT_SUPPORT
        NexPlayer.NexErrorCategory.GENERAL -> NexErrorCategory.GENERAL
        NexPlayer.NexErrorCategory.SYSTEM -> NexErrorCategory.SYSTEM
        NexPlayer.NexErrorCategory.CONTENT_ERROR -> NexErrorCategory.CONTENT_ERROR
        NexPlayer.NexErrorCategory.PROTOCOL -> NexErrorCategory.PROTOCOL
        NexPlayer.NexErrorCategory.NETWORK -> NexErrorCategory.NETWORK
        NexPlayer.NexErrorCategory.BASE -> NexErrorCategory.BASE
        NexPlayer.NexErrorCategory.AUTH -> NexErrorCategory.AUTH
        NexPlayer.NexErrorCategory.DOWNLOADER -> NexErrorCategory.DOWNLOADER
    }
}

/**
 * Builds the SDK error from the engine code's integer value, its description text and its
 * category, with the category translated through toNexErrorCategory. No field is changed or
 * defaulted on the way, so callers receive exactly what the engine reports.
 */
fun NexPlayer.NexErrorCode.toPlayerError() = NexPlayerError(
    integerCode,
    desc,
    category.toNexErrorCategory()
)
