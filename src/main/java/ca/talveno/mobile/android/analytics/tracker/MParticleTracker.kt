/*
 * Wraps an mParticle media session to log video playback analytics. initializeTracker must run
 * first: it stores the resolution delegate, builds the session from the player config and installs
 * a listener that forwards a fixed set of media events to the MParticle instance. Until then every
 * other call does nothing, because session stays null. Playback callbacks hand the playhead
 * progress, and sometimes custom attributes, to the session's log methods. Error, milestone and
 * control-change events are instead built through sendEvent, which adds the session id.
 */
package ca.talveno.mobile.android.analytics.tracker

import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.mparticle.MParticle
import com.mparticle.media.MediaSession
import com.mparticle.media.events.MediaSegment
import com.mparticle.media.events.Options

class MParticleTracker(private val mParticleEventTracker: MParticle?) {


    private var session: MediaSession? = null
    private var delegate: MParticleVideoTrackerDelegate? = null
    /**
     * Map plus gives the right-hand entries priority, so media_session_id replaces any caller key
     * of that name; with no session its value is an empty string.
     */
    private fun withSessionId(customAttributes: Map<String, String>): Map<String, String> {
        return customAttributes + mapOf(
            "media_session_id" to (session?.sessionId ?: "")
        )
    }

    private fun logPlayerControlChange(customAttributes: Map<String, String>) {
        sendEvent("Player Control Change", customAttributes)
    }

    /**
     * Does nothing if either the session or the MParticle instance is null; the built event is
     * logged here directly with logEvent.
     */
    private fun sendEvent(eventName: String, customAttributes: Map<String, String>) {
        session?.buildMPEvent(
            eventName,
            withSessionId(customAttributes)
        )?.let {
            mParticleEventTracker?.logEvent(it)
        }
    }

    fun initializeTracker(
        playerAnalyticsConfig: PlayerAnalyticsConfig.Value,
        mParticleVideoTrackerDelegate: MParticleVideoTrackerDelegate
    ) {
        delegate = mParticleVideoTrackerDelegate
        session = MediaSession.builder {
            title = playerAnalyticsConfig.contentTitle
            mediaContentId = playerAnalyticsConfig.contentId
            duration = playerAnalyticsConfig.contentDuration
            // Live content is labelled LiveStream and everything else OnDemand.
            streamType = if (playerAnalyticsConfig.isLive) "LiveStream" else "OnDemand"
            contentType = "Video"
            setMediaContentCompleteLimit(85)
        }
        // Only the listed event names reach logEvent; any other event the session emits is dropped
        // by the empty else branch.
        session?.mediaEventListener = { event ->
            when (event.eventName) {
                "Media Session Start",
                "Segment Start",
                "Media Content End",
                "Media Session End",
                "Update Playhead Position",
                "Play",
                "Pause",
                "Seek Start",
                "Playhead Milestone",
                "Segment End",
                "Seek End" -> mParticleEventTracker?.logEvent(event.toMPEvent())
                else -> {}
            }
        }
    }

    /**
     * Camera and view changes both send the same Player Control Change event, so only their
     * attributes tell them apart.
     */
    fun onCameraChange(customAttributes: Map<String, String>) {
        logPlayerControlChange(customAttributes)
    }

    fun onError(customAttributes: Map<String, String>) {
        sendEvent("Error", customAttributes)
    }

    fun onMediaComplete(progress: Long) {
        session?.logMediaContentEnd(Options(progress))
    }

    fun onMediaMilestone(customAttributes: Map<String, String>) {
        sendEvent("Playhead Milestone", customAttributes)
    }

    fun onMediaPause(progress: Long) {
        session?.logPause(Options(progress))
    }

    fun onMediaPlay(progress: Long, customAttributes: Map<String, String>) {
        session?.logPlay(Options(progress, customAttributes))
    }

    fun onMediaSegmentEnd(progress: Long, customAttributes: Map<String, String>) {
        session?.logSegmentEnd(Options(progress, customAttributes))
    }

    /**
     * Each call passes a new, empty MediaSegment, so segment details come only from the options'
     * attributes.
     */
    fun onMediaSegmentStart(progress: Long, customAttributes: Map<String, String>) {
        session?.logSegmentStart(MediaSegment(), Options(progress, customAttributes))
    }

    fun onMediaSessionEnd(progress: Long) {
        session?.logMediaSessionEnd(Options(progress))
    }

    /**
     * The delegate supplies the initial resolution, which is empty when either the delegate or its
     * resolution is null; this key overrides a same-named caller attribute.
     */
    fun onMediaSessionStart(progress: Long, customSessionAttributes: Map<String, String>) {
        session?.logMediaSessionStart(
            Options(
                progress,
                customSessionAttributes + mapOf(
                    "player_initial_resolution" to (
                        delegate?.getPlayerResolution()?.toStringResolution() ?: ""
                        )
                )
            )
        )
    }

    /**
     * Seek start and end pass the raw progress rather than an Options object.
     */
    fun onMediaStartSeeking(progress: Long) {
        session?.logSeekStart(progress)
    }

    fun onMediaStopSeeking(progress: Long) {
        session?.logSeekEnd(progress)
    }

    fun onViewChange(customAttributes: Map<String, String>) {
        logPlayerControlChange(customAttributes)
    }

}
