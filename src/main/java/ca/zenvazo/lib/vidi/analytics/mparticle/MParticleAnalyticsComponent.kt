/*
 * Turns the player's and ad system's analytics events into mParticle media-session calls and
 * custom media events. onEventPosted sends each event name to a handler that reads the event's
 * Bundle, converts seconds to milliseconds and logs through the shared MediaSession.
 * "video_player_created" must arrive first, because it builds the session, the milestone tracker,
 * the segment tracker (on-demand streams only) and the keep-alive timer that all later handlers
 * use. Heartbeats feed playhead positions into the trackers, which call back through the listener
 * methods to log segments and milestones. An ad-break id made at "ad_content_pause" tags every ad
 * event until the next break starts.
 */
package ca.zenvazo.lib.vidi.analytics.mparticle

import android.os.Bundle
import android.view.View

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.capi.CapiBreakType

import com.google.ads.interactivemedia.v3.api.AdsManager
import com.mparticle.MParticle
import com.mparticle.media.MediaSession
import com.mparticle.media.events.MediaAd
import com.mparticle.media.events.MediaAdBreak
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.MediaSegment
import com.mparticle.media.events.Options

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Implementation of [AnalyticsComponent] using mParticle as the underlying tracking mechanism.
 */
class MParticleAnalyticsComponent : AnalyticsComponent, SegmentTrackerListener,
        MilestoneTrackerListener, AnalyticsManager.ImaMetricsListener {

    /**
     * Read once at construction and never reassigned, so if no mParticle instance exists then,
     * this component ignores every event for its whole life.
     */
    private val mParticle: MParticle? = MParticle.getInstance()

    /**
     * Assigned only by createAndStartMediaSession; any handler, tracker callback or timer tick
     * that runs before "video_player_created" throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaSession: MediaSession

    /**
     * Built per session with the content duration and fed only from heartbeats; it must exist
     * before the first heartbeat.
     */
    private lateinit var milestoneTracker: MilestoneTracker

    /**
     * A new random id is made at each ad-break start and reused by ad start, end, click and break
     * end. Ad events before the first "ad_content_pause" throw because it is still unassigned.
     */
    private lateinit var currentAdBreakId: String

    /**
     * Set by "video_player_up_next" and cleared when the next session's start attributes are
     * built, so it affects only the session that follows.
     */
    private var isNextContentTriggeredByUpNext = false

    /**
     * True between "video_player_start_scrub" and "video_player_stop_scrub"; while set, heartbeats
     * are not passed to the trackers, so drag positions don't count as progress.
     */
    private var currentlySeeking = false

    /**
     * Null for live streams and before the first session, so every use is null-safe.
     */
    private var segmentTracker: SegmentTracker? = null

    // Keep alive session scheduler
    private var keepAliveTimer: Timer? = null

    /**
     * Each name here has a matching branch in onEventPosted; adding a name without a branch means
     * the event is delivered but ignored.
     */
    override fun getSupportedEvents(): List<String> = listOf(
        "video_player_created",
        "video_player_destroyed",
        "video_player_state_playing",
        "video_player_state_paused",
        "video_player_state_ended",
        "video_player_start_scrub",
        "video_player_stop_scrub",
        "video_player_forward",
        "video_player_rewind",
        "video_player_heartbeat",
        "video_player_up_next",
        "ad_start",
        "ad_complete",
        "ad_clicked",
        "ad_content_pause",
        "ad_content_resume",
        "control_break_click"
    )

    override fun onEventPosted(event: AnalyticsEvent) {
        // When tracking is inactive, no handler runs and so the lateinit fields are never touched.
        if (isTrackingActive()) {
            when (event.name) {
                "video_player_created" -> createAndStartMediaSession(event.bundle)
                "video_player_destroyed" -> stopMediaSession(event.bundle)
                "video_player_state_playing" -> logPlay(event.bundle)
                "video_player_state_paused" -> logPause(event.bundle)
                "video_player_state_ended" -> logEndContent(event.bundle)
                "video_player_start_scrub" -> logSeekStart(event.bundle)
                "video_player_stop_scrub" -> logSeekEnd(event.bundle)
                "video_player_forward" -> logForward(event.bundle)
                "video_player_rewind" -> logRewind(event.bundle)
                "video_player_heartbeat" -> onPlayerHeartbeat(event.bundle)
                "video_player_up_next" -> isNextContentTriggeredByUpNext = true
                "ad_start" -> logAdStart(event.bundle)
                "ad_complete" -> logAdEnd(event.bundle)
                "ad_clicked" -> logAdClick(event.bundle)
                "ad_content_pause" -> logAdBreakStart(event.bundle)
                "ad_content_resume" -> logAdBreakEnd(event.bundle)
                "control_break_click" -> logBreakClick(event.bundle)
            }
        }
    }

    /**
     * Cue points go only to an existing segment tracker. Ones that arrive before a session is
     * created, or during a live stream, are not stored; a new session also replaces the tracker
     * that held them.
     */
    override fun onManagerChanged(manager: AdsManager?, view: View?) {
        manager?.adCuePoints?.let { adCuePoints -> segmentTracker?.setCuePoints(adCuePoints) }
    }

    /**
     * Called back by the milestone tracker from a heartbeat. The milestone is sent as a custom
     * media event straight to mParticle, not through a session method, with the percentage and
     * playhead as string attributes.
     */
    override fun onMilestoneReached(milestone: Milestone, playheadPosition: Long) {
        val milestoneEventInfo = buildGenericOptions(mapOf(
            ATTRIBUTE_MILESTONE to milestone.percentage.toString(),
            ATTRIBUTE_PLAYHEAD_POSITION to playheadPosition.toString()
        ))
        val milestoneMediaEvent = MediaEvent(mediaSession, EVENT_PLAYHEAD_MILESTONE,
                attributes = milestoneEventInfo)
        mParticle?.logEvent(milestoneMediaEvent.toMPEvent())
    }

    /**
     * Called back by the segment tracker when a segment finishes; index, duration and playhead are
     * sent as string attributes on the session's segment-end call.
     */
    override fun onSegmentCompleted(segment: Segment) {
        mediaSession.logSegmentEnd(buildGenericOptions(mapOf(
                ATTRIBUTE_PLAYHEAD_POSITION to segment.playheadPositionInMillis.toString(),
                ATTRIBUTE_SEGMENT_INDEX to segment.index.toString(),
                ATTRIBUTE_SEGMENT_DURATION to segment.durationInMillis.toString()
        )))
    }

    /**
     * Called back by the segment tracker when a segment begins. Its duration, title and index fill
     * a MediaSegment, and the playhead goes as a custom attribute.
     */
    override fun onSegmentStarted(segment: Segment) {
        mediaSession.logSegmentStart(
            MediaSegment().apply {
                duration = segment.durationInMillis
                title = segment.title
                index = segment.index
            },
            buildGenericOptions(mapOf(ATTRIBUTE_PLAYHEAD_POSITION
                to segment.playheadPositionInMillis.toString())))
    }

    /**
     * Replaces any earlier session with a new one. The session is built and started before the
     * trackers exist, so their callbacks can use it. Only "OnDemand" streams get a segment
     * tracker.
     */
    private fun createAndStartMediaSession(bundle: Bundle) {
        val title = getContentTitle(bundle)
        val duration = getContentDurationInMillis(bundle)
        val streamType = getStreamType(bundle)
        mediaSession = MediaSession.builder {
            setMparticle(mParticle)
            setContentType("Video")
            setDuration(duration)
            setMediaContentId(getContentId(bundle))
            setTitle(title)
            setStreamType(streamType)
            setLogMediaEvents(true)
            setLogMPEvents(true)
            setMediaContentCompleteLimit(MEDIA_CONTENT_COMPLETE_LIMIT)
        }
        // The start attributes also decide the play type and clear the up-next flag, so this must
        // run before the next "video_player_up_next" is handled.
        mediaSession.logMediaSessionStart(buildGenericOptions(buildMediaSessionStartAttributes(bundle)))

        segmentTracker = if (streamType == "OnDemand") {
            SegmentTracker(title, duration, this)
        } else {
            null
        }
        milestoneTracker = MilestoneTracker(duration, this)
        // Cancels any timer still running from an earlier session before scheduling a new one.
        createAndStartKeepAliveScheduler()
    }

    /**
     * Ends the session and stops the keep-alive timer. The trackers and the session object stay,
     * so a stray heartbeat after this still updates them.
     */
    private fun stopMediaSession(bundle: Bundle) {
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        mediaSession.logMediaSessionEnd(buildGenericOptions(mapOf(
            ATTRIBUTE_PLAYHEAD_POSITION to playHeadPosition.toString()
        )))
        stopAndDestroyKeepAliveScheduler()
    }

    private fun logPause(bundle: Bundle) {
        mediaSession.logPause(buildGenericOptions(mapOf(
            ATTRIBUTE_PLAYHEAD_POSITION to getPlayHeadPositionInMillis(bundle).toString()
        )))
    }

    /**
     * The segment tracker is told that playback ended before the session logs content end, using
     * the same playhead.
     */
    private fun logEndContent(bundle: Bundle) {
        segmentTracker?.endPlaying()
        mediaSession.logMediaContentEnd(buildGenericOptions(mapOf(
            ATTRIBUTE_PLAYHEAD_POSITION to getPlayHeadPositionInMillis(bundle).toString()
        )))
    }

    /**
     * The segment tracker starts only on the first play. Later plays, such as after a pause, only
     * log a play whose type is "resume from pause".
     */
    private fun logPlay(bundle: Bundle) {
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        if (isFirstPlay(bundle)) {
            segmentTracker?.startPlaying(playHeadPosition)
        }
        mediaSession.logPlay(buildGenericOptions(mapOf(
            ATTRIBUTE_PLAYHEAD_POSITION to playHeadPosition.toString(),
            ATTRIBUTE_PLAY_TYPE to getPlayType(bundle)
        )))
    }

    /**
     * A skip jumps at once, so seek start and end are logged together and currentlySeeking is left
     * alone. Example: playhead 100000 ms, forward 10 s gives 110000, capped at a 105 s duration to
     * 105000.
     */
    private fun logForward(bundle: Bundle) {
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        val forward = (bundle.getInt("forward in seconds", 0) *
                MILLIS_IN_SEC)
        mediaSession.logSeekStart(playHeadPosition)
        mediaSession.logSeekEnd((playHeadPosition + forward)
                .coerceAtMost(getContentDurationInMillis(bundle)))
    }

    /**
     * Example: playhead 5000 ms, rewind 10 s gives -5000, raised to 0 by coerceAtLeast. A missing
     * rewind value adds 0, so start and end match.
     */
    private fun logRewind(bundle: Bundle) {
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        val rewind = (bundle.getInt("rewind in seconds", 0) *
                MILLIS_IN_SEC)
        mediaSession.logSeekStart(playHeadPosition)
        mediaSession.logSeekEnd((playHeadPosition - rewind).coerceAtLeast(0))
    }

    /**
     * Logs a pause first, then a seek start at the same playhead. Heartbeats are ignored until
     * stop scrub clears the flag.
     */
    private fun logSeekStart(bundle: Bundle) {
        currentlySeeking = true
        logPause(bundle)
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        mediaSession.logSeekStart(playHeadPosition)
    }

    /**
     * Does not log a play; resumed playback is expected as its own "video_player_state_playing"
     * event.
     */
    private fun logSeekEnd(bundle: Bundle) {
        currentlySeeking = false
        val playHeadPosition = getPlayHeadPositionInMillis(bundle)
        mediaSession.logSeekEnd(playHeadPosition)
    }

    private fun logAdStart(bundle: Bundle) {
        mediaSession.logAdStart(buildMediaAd(bundle), buildGenericOptions(mapOf(
            ATTRIBUTE_AD_BREAK_ID to currentAdBreakId
        )))
    }

    /**
     * The ad-end attributes carry the ad id and the current break id, the same map the click event
     * uses.
     */
    private fun logAdEnd(bundle: Bundle) {
        mediaSession.logAdEnd(buildGenericOptions(buildAdEnd(bundle)))
    }

    /**
     * A click has no session method, so it is a custom "Ad Click" media event carrying the ad-end
     * attributes.
     */
    private fun logAdClick(bundle: Bundle) {
        val adClickEventInfo = buildGenericOptions(buildAdEnd(bundle))
        val adClickEvent = MediaEvent(mediaSession, EVENT_AD_CLICK,
                attributes = adClickEventInfo)
        mParticle?.logEvent(adClickEvent.toMPEvent())
    }

    /**
     * Example: ad_break_duration 30.5 s gives 30500.0 ms, stored as 30500 after toLong. A missing
     * value gives 0.
     */
    private fun logAdBreakStart(bundle: Bundle) {
        currentAdBreakId = UUID.randomUUID().toString()
        mediaSession.logAdBreakStart(MediaAdBreak().apply {
            id = currentAdBreakId
            duration = getAdBreakDurationInMillis(bundle).toLong()
        })
    }

    /**
     * The break id matches the one from break start. The duration is the raw Double as a string,
     * so 30.5 s is sent as "30500.0".
     */
    private fun logAdBreakEnd(bundle: Bundle) {
        mediaSession.logAdBreakEnd(buildGenericOptions(mapOf(
            ATTRIBUTE_AD_BREAK_ID to currentAdBreakId,
            ATTRIBUTE_AD_BREAK_DURATION to getAdBreakDurationInMillis(bundle).toString()
        )))
    }

    /**
     * Only recap and intro breaks make an event; other or missing break types are dropped without
     * logging. The value is always "true".
     */
    private fun logBreakClick(bundle: Bundle) {
        getBreakType(bundle)?.let { breakType ->
            val breakClickEvent = MediaEvent(mediaSession,
                EVENT_PLAYER_CONTROL_CHANGE, attributes = buildGenericOptions(mapOf(
                    ATTRIBUTE_CONTROL_CHANGE_CONTROL to breakType,
                    ATTRIBUTE_CONTROL_CHANGE_VALUE to true.toString()
                )))
            mParticle?.logEvent(breakClickEvent.toMPEvent())
        }
    }

    /**
     * Ad fields with no bundle value become empty strings or zero. Position and placement come
     * from the helper lookups below.
     */
    private fun buildMediaAd(bundle: Bundle): MediaAd {
        return MediaAd().apply {
            id = bundle.getString("ad_id", DEFAULT_EMPTY_STRING_VALUE)
            title = bundle.getString("ad_title",
                    DEFAULT_EMPTY_STRING_VALUE)
            // The ad duration arrives in seconds as a Double. Example: 15.7 gives 15700.
            duration = (bundle.getDouble("ad_duration",
                    DEFAULT_EMPTY_DOUBLE_VALUE) * MILLIS_IN_SEC).toLong()
            position = getAdPosition(bundle)
            advertiser = bundle.getString("ad_advertiser_name",
                    DEFAULT_EMPTY_STRING_VALUE)
            placement = getAdRollValue(bundle)
        }
    }

    /**
     * The first tick comes one period after scheduling, then one each period, on the Timer's own
     * thread. Each tick reads mediaSession at that moment, so it reports for the current session.
     */
    private fun createAndStartKeepAliveScheduler() {
        keepAliveTimer?.cancel()
        keepAliveTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    val keepAliveEvent = MediaEvent(mediaSession, EVENT_KEEP_ALIVE_SESSION)
                    mParticle?.logEvent(keepAliveEvent.toMPEvent())
                }
            }, KEEP_ALIVE_SESSION_DELAY_MS, KEEP_ALIVE_SESSION_DELAY_MS)
        }
    }

    /**
     * Nulling the field after cancel lets a later session start a fresh Timer, since a cancelled
     * Timer can't schedule again.
     */
    private fun stopAndDestroyKeepAliveScheduler() {
        keepAliveTimer?.cancel()
        keepAliveTimer = null
    }

    /**
     * Shared by ad end and ad click, so both carry the same two keys.
     */
    private fun buildAdEnd(bundle: Bundle): Map<String, String> {
        return mapOf(
            ATTRIBUTE_AD_CONTENT_ID to bundle.getString(
                "ad_id", DEFAULT_EMPTY_STRING_VALUE),
            ATTRIBUTE_AD_BREAK_ID to currentAdBreakId
        )
    }

    /**
     * Every custom attribute passed to the session goes through here as Options.customAttributes.
     */
    private fun buildGenericOptions(attributes: Map<String, String>): Options {
        return Options(customAttributes = attributes)
    }

    /**
     * The play type is read before the up-next flag is cleared; reversing these two steps would
     * always report a non-up-next type.
     */
    private fun buildMediaSessionStartAttributes(bundle: Bundle): Map<String, String> {
        val playType = getMediaSessionPlayType(bundle)
        isNextContentTriggeredByUpNext = false
        return mapOf(
                ATTRIBUTE_CONTENT_OWNER to bundle.getString(
                        "originator", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_CONTENT_DESTINATION_CODE to bundle.getString(
                        "destination", DEFAULT_EMPTY_STRING_VALUE),
            ATTRIBUTE_PLATFORM_ID to PLATFORM_ID,
            ATTRIBUTE_CONTENT_REVSHARE to bundle.getString(
                    "revshare omniture", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_DURATION to getContentDurationInMillis(bundle).toString(),
                ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE to getContentDefaultLanguage(bundle),
                ATTRIBUTE_PLAYBACK_LANGUAGE to getPlaybackLanguage(bundle),
                ATTRIBUTE_CONTENT_GENRE to bundle.getString(
                        "genre", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_CONTENT_SHOW to getContentShowName(bundle),
                ATTRIBUTE_CONTENT_EPISODE_NAME to bundle.getString(
                        "episode_name", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_CONTENT_EPISODE to bundle.getInt("episode_no",
                        DEFAULT_EMPTY_INT_VALUE).toString(),
                ATTRIBUTE_CONTENT_SEASON to bundle.getInt("season_no",
                        DEFAULT_EMPTY_INT_VALUE).toString(),
                ATTRIBUTE_CONTENT_ASSET_TYPE to bundle.getString(
                        "media_type", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_MEDIA_TYPE to bundle.getString(
                        "capi_media_type", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_CONTENT_MEDIA_ID to bundle.getInt("media_id",
                        DEFAULT_EMPTY_INT_VALUE).toString(),
            ATTRIBUTE_CONTENT_ID to getContentId(bundle),
                ATTRIBUTE_MEDIA_NAME to getContentShowName(bundle),
                ATTRIBUTE_PLAYHEAD_POSITION to getPlayHeadPositionInMillis(bundle).toString(),
                ATTRIBUTE_PLAYER_INITIAL_RESOLUTION to bundle.getString(
                        "player_resolution", DEFAULT_EMPTY_STRING_VALUE),
                ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT
                        to ANDROID_DEFAULT_MEDIA_SESSION_STREAM_FORMAT,
            ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE to ANDROID_DEFAULT_MEDIA_SESSION_STREAM_TYPE,
            ATTRIBUTE_PLAYER_NAME to VIDEO_PLAYER_NAME,
            ATTRIBUTE_PLAYER_LOCATION_ON_PAGE to UNUSED_ATTRIBUTE_VALUE,
            ATTRIBUTE_PLAYER_PAGE to UNUSED_ATTRIBUTE_VALUE,
            ATTRIBUTE_MULTIPLEX_SESSION_ID to UNUSED_ATTRIBUTE_VALUE,
            ATTRIBUTE_CONTENT_NETWORK to UNUSED_ATTRIBUTE_VALUE,
                ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE to playType,
                ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD to bundle.getBoolean(
                        "is_offline_player").toString()
        )
    }

    /**
     * Compares by identity. Enum constants are singletons, so this matches equals; any other
     * serializable, or none, gives null.
     */
    private fun getBreakType(bundle: Bundle): String? {
        val serializable = bundle.getSerializable("break_type")
        return if (serializable === CapiBreakType.RECAP)
            CONTROL_CHANGE_SKIP_RECAP_VALUE
        else if (serializable === CapiBreakType.INTRO)
            CONTROL_CHANGE_SKIP_INTRO_VALUE
        else
            null
    }

    /**
     * Maps the full language name in "videoLanguage" to an upper-case code, e.g. "french" gives
     * "FR". Unknown or missing values give the empty default.
     */
    private fun getContentDefaultLanguage(bundle: Bundle): String {
        return when (bundle.getString("videoLanguage")) {
            LANGUAGE_FRENCH ->
                LANGUAGE_FRENCH_CODE.uppercase(Locale.getDefault())
            LANGUAGE_ENGLISH ->
                LANGUAGE_ENGLISH_CODE.uppercase(Locale.getDefault())
            else -> DEFAULT_EMPTY_STRING_VALUE
        }
    }

    /**
     * The reverse of the mapping above: "playback_language" holds a code, e.g. "en" gives
     * "english".
     */
    private fun getPlaybackLanguage(bundle: Bundle): String {
        return when (bundle.getString("playback_language")) {
            LANGUAGE_FRENCH_CODE -> LANGUAGE_FRENCH
            LANGUAGE_ENGLISH_CODE -> LANGUAGE_ENGLISH
            else -> DEFAULT_EMPTY_STRING_VALUE
        }
    }

    private fun isTrackingActive(): Boolean = (mParticle != null)

    /**
     * Turns a count into a zero-based position: segmentsNumber 3 gives 2, and a missing value
     * defaults to 1, giving 0.
     */
    private fun getAdPosition(bundle: Bundle): Int
            = bundle.getInt("segmentsNumber", 1) - 1

    /**
     * Converts the bundle's underscore roll names to hyphenated placements; anything else,
     * including no value, becomes "other".
     */
    private fun getAdRollValue(bundle: Bundle): String {
        return when (bundle.getString("roll")) {
            "pre_roll" -> ADS_PLACEMENT_PRE_ROLL_VALUE
            "mid_roll" -> ADS_PLACEMENT_MID_ROLL_VALUE
            "post_roll" -> ADS_PLACEMENT_POST_ROLL_VALUE
            else -> ADS_PLACEMENT_OTHER_VALUE
        }
    }

    private fun getAdBreakDurationInMillis(bundle: Bundle): Double =
            bundle.getDouble("ad_break_duration", 0.0) *
                    MILLIS_IN_SEC

    /**
     * Seconds to milliseconds as Long: 1320 gives 1320000. A missing duration gives 0, and that 0
     * also reaches both trackers.
     */
    private fun getContentDurationInMillis(bundle: Bundle): Long =
            bundle.getLong("duration", 0) * MILLIS_IN_SEC

    private fun getContentId(bundle: Bundle): String =
            bundle.getString("video_id", DEFAULT_EMPTY_STRING_VALUE)

    private fun getContentShowName(bundle: Bundle): String =
            bundle.getString("show_name", DEFAULT_EMPTY_STRING_VALUE)

    private fun getContentTitle(bundle: Bundle): String =
            bundle.getString("title", DEFAULT_EMPTY_STRING_VALUE)

    /**
     * The order sets priority: an up-next start wins even with a bookmark. Example: start_position
     * 42 s with no up-next gives "resume from bookmark".
     */
    private fun getMediaSessionPlayType(bundle: Bundle): String {
        return when {
            isNextContentTriggeredByUpNext -> PLAY_TYPE_UP_NEXT
            getStartPositionInMillis(bundle) > 0L -> PLAY_TYPE_RESUME_FROM_BOOKMARK
            else -> PLAY_TYPE_PLAY_FROM_START
        }
    }

    /**
     * Falls back to the start position while elapsed time is zero or missing. Example: elapsed 0
     * and start_position 30 give 30000 ms; elapsed 12 gives 12000.
     */
    private fun getPlayHeadPositionInMillis(bundle: Bundle): Long {
        val elapsedTime = bundle.getLong("elapsed_time", 0L) * 1000
        return if (elapsedTime > 0L) elapsedTime else getStartPositionInMillis(bundle)
    }

    private fun getPlayType(bundle: Bundle): String =
            if (isFirstPlay(bundle)) PLAY_TYPE_PLAY_FROM_START else PLAY_TYPE_RESUME_FROM_PAUSE

    private fun getStartPositionInMillis(bundle: Bundle): Long =
            bundle.getLong("start_position", 0L) *
                    MILLIS_IN_SEC

    /**
     * A missing "is_live" reads as false, so the stream is treated as "OnDemand" and gets a
     * segment tracker.
     */
    private fun getStreamType(bundle: Bundle): String =
            if (bundle.getBoolean("is_live"))
                "LiveStream"
            else
                "OnDemand"

    private fun isFirstPlay(bundle: Bundle): Boolean =
            bundle.getBoolean("is_first_play")

    /**
     * The position is read every time but reaches the trackers only when no scrub is in progress.
     * milestoneTracker is not null-checked, so a heartbeat before session creation throws.
     */
    private fun onPlayerHeartbeat(bundle: Bundle) {
        val playheadPosition = getPlayHeadPositionInMillis(bundle)
        if (!currentlySeeking) {
            segmentTracker?.updatePosition(playheadPosition)
            milestoneTracker.updatePosition(playheadPosition)
        }
    }

    companion object {
        // MParticle events
        private const val ANDROID_DEFAULT_MEDIA_SESSION_STREAM_FORMAT = "DASH"
        private const val ANDROID_DEFAULT_MEDIA_SESSION_STREAM_TYPE = "MP4"
        private const val PLATFORM_ID = "android"
        /**
         * Passed unchanged to the session builder's setMediaContentCompleteLimit.
         */
        private const val MEDIA_CONTENT_COMPLETE_LIMIT = 85
        private const val DEFAULT_EMPTY_STRING_VALUE = ""
        private const val DEFAULT_EMPTY_LONG_VALUE = 0L
        private const val DEFAULT_EMPTY_DOUBLE_VALUE = 0.0
        private const val DEFAULT_EMPTY_INT_VALUE = 0
        private const val UNUSED_ATTRIBUTE_VALUE = ""

        private const val KEEP_ALIVE_SESSION_DELAY_MS = 1500000L // 25 minutes in milliseconds
        /**
         * An Int: multiplied by Int bundle values it gives Int, by Long values it gives Long, and
         * by Double values it gives Double.
         */
        private const val MILLIS_IN_SEC = 1000

        private const val EVENT_KEEP_ALIVE_SESSION = "Keep Alive Session"
        private const val EVENT_AD_CLICK = "Ad Click"
        private const val EVENT_PLAYHEAD_MILESTONE = "Playhead Milestone"
        private const val EVENT_PLAYER_CONTROL_CHANGE = "Player Control Change"

        private const val ATTRIBUTE_AD_CONTENT_ID = "ad_content_id"
        private const val ATTRIBUTE_AD_BREAK_ID = "ad_break_id"
        private const val ATTRIBUTE_CONTENT_ID = "content_id"
        private const val ATTRIBUTE_CONTENT_OWNER = "content_owner"
        private const val ATTRIBUTE_CONTENT_DESTINATION_CODE = "content_destination_code"
        private const val ATTRIBUTE_AD_BREAK_DURATION = "ad_break_duration"
        private const val ATTRIBUTE_PLATFORM_ID = "platform_id"
        private const val ATTRIBUTE_CONTENT_REVSHARE = "content_revshare"
        private const val ATTRIBUTE_DURATION = "duration"
        private const val ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE = "content_default_language"
        private const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playback_language"
        private const val ATTRIBUTE_CONTENT_GENRE = "content_genre"
        private const val ATTRIBUTE_CONTENT_SHOW = "content_show"
        private const val ATTRIBUTE_CONTENT_EPISODE_NAME = "content_episode_name"
        private const val ATTRIBUTE_CONTENT_EPISODE = "content_episode"
        private const val ATTRIBUTE_CONTENT_SEASON = "content_season"
        private const val ATTRIBUTE_CONTENT_ASSET_TYPE = "content_asset_type"
        private const val ATTRIBUTE_MEDIA_TYPE = "media_type"
        private const val ATTRIBUTE_CONTENT_MEDIA_ID = "content_media_id"
        private const val ATTRIBUTE_MEDIA_NAME = "media_name"
        private const val ATTRIBUTE_PLAYHEAD_POSITION = "playhead_position"
        private const val ATTRIBUTE_PLAYER_INITIAL_RESOLUTION = "player_initial_resolution"
        private const val ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT = "media_session_stream_format"
        private const val ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE = "media_session_stream_type"
        private const val ATTRIBUTE_PLAYER_NAME = "player_name"
        private const val ATTRIBUTE_PLAYER_LOCATION_ON_PAGE = "player_location_on_page"
        private const val ATTRIBUTE_PLAYER_PAGE = "player_page"
        private const val ATTRIBUTE_MULTIPLEX_SESSION_ID = "multiplex_session_id"
        private const val ATTRIBUTE_CONTENT_NETWORK = "content_network"
        private const val ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE = "media_session_play_type"
        private const val ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD = "is_played_from_download"
        private const val ATTRIBUTE_PLAY_TYPE = "play_type"
        private const val ATTRIBUTE_SEGMENT_INDEX = "segment_index"
        private const val ATTRIBUTE_SEGMENT_DURATION = "segment_duration"
        private const val ATTRIBUTE_MILESTONE = "milestone"
        private const val ATTRIBUTE_CONTROL_CHANGE_CONTROL = "control"
        private const val ATTRIBUTE_CONTROL_CHANGE_VALUE = "value"

        // Attributes values
        private const val VIDEO_PLAYER_NAME = "VidiAndroid"
        private const val LANGUAGE_FRENCH = "french"
        private const val LANGUAGE_FRENCH_CODE = "fr"
        private const val LANGUAGE_ENGLISH = "english"
        private const val LANGUAGE_ENGLISH_CODE = "en"
        private const val ADS_PLACEMENT_PRE_ROLL_VALUE = "pre-roll"
        private const val ADS_PLACEMENT_MID_ROLL_VALUE = "mid-roll"
        private const val ADS_PLACEMENT_POST_ROLL_VALUE = "post-roll"
        private const val ADS_PLACEMENT_OTHER_VALUE = "other"
        private const val PLAY_TYPE_PLAY_FROM_START = "play from start"
        private const val PLAY_TYPE_RESUME_FROM_PAUSE = "resume from pause"
        private const val PLAY_TYPE_RESUME_FROM_BOOKMARK = "resume from bookmark"
        private const val PLAY_TYPE_UP_NEXT = "up next"
        private const val CONTROL_CHANGE_SKIP_INTRO_VALUE = "skip intro"
        private const val CONTROL_CHANGE_SKIP_RECAP_VALUE = "skip recap"
    }
}
