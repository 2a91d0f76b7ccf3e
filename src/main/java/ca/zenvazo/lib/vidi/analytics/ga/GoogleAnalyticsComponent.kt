package ca.zenvazo.lib.vidi.analytics.ga

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.vidi.analytics.ga.Tracker

/**
 * Google analytics component that will be hooked up to the Analytics Plugin
 *
 * @property tracker The tracker that will be used to send the Google Analytics Events
 */
class GoogleAnalyticsComponent(private val tracker: Tracker, private val trackerKey: String = ""): AnalyticsComponent {

    /**
     * Pause ad tracker used for tracking the number of seconds a pause ad is displayed for.
     */
    private val pauseAdTracker = object : Heartbeat.Listener {

        /**
         * Boolean indicating whether the pause ad is displayed.
         */
        var isDisplayed = false
            set(value) {
                field = value
            }

        /**
         * Boolean indicating whether the beat is registered.
         */
        private var isRegistered = false

        /**
         * Number of heartbeats the pause ad has been displayed for; setting it to 0 unregisters the beat.
         */
        var timer: Int = 0
            set(value) {
                field = value
                // Resetting to 0 also stops the heartbeat callbacks, so the counter stays at 0
                // until pause_ad_started registers it again.
                if (value == 0) unregister()
            }

        /**
         * @see Heartbeat.Listener.onHeartBeat
         */
        @Override
        override fun onHeartBeat() {
            // Counts only while the ad is shown, so heartbeats received while registered but
            // hidden add nothing.
            if (isDisplayed) timer++
        }

        /**
         * @see [HeartbeatProvider.register]
         * @see [Heartbeat.Listener]
         */
        fun register() {
            // The guard keeps a repeated pause_ad_started from registering this listener twice
            // with the provider.
            if (!isRegistered) {
                isRegistered = true
                HeartbeatProvider.getInstance().register(this, 1)
            }
        }

        /**
         * @see [HeartbeatProvider.unregister]
         * @see [Heartbeat.Listener]
         */
        fun unregister() {
            if (isRegistered) {
                HeartbeatProvider.getInstance().unregister(this)
                isRegistered = false
            }
        }
    }

    /**
     * Percentage of the duration of the video reached when playback started,
     * used as the starting point for the watch percentage events.
     *
     * @see [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_30]
     * @see [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_50]
     * @see [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_70]
     */
    private var firstPlayPercentage = 0.0

    /**
     * Set after a scrub so that the percentage is reset on the next playing event.
     */
    private var resetFirstPlayPercentage = false

    /**
     * True if [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_30] has been published, False otherwise
     */
    private var videoWatch30Sent = false

    /**
     * True if [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_50] has been published, False otherwise
     */
    private var videoWatch50Sent = false

    /**
     * True if [GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_70] has been published, False otherwise
     */
    private var videoWatch70Sent = false

    /**
     * Returns the appropriate [GoogleAnalyticsEvent] for a pause ad event after hiding.
     *
     * @param time The time the pause ad has been displayed.
     */
    private fun getPauseAdEvent(time: Int): GoogleAnalyticsEvent? {
        // Buckets are upper bounds in heartbeats, for example a timer of 7 maps to
        // EVENT_PAUSE_AD_30S and 121 or more maps to the plus-120 event; 0 means no pause ad time
        // to report.
        return when {
            time == 0 -> null
            time in 1..5 -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_5S
            time in 6..30 -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_30S
            time in 31..60 -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_60S
            time in 61..90 -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_90S
            time in 91..120 -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_120S
            else -> GoogleAnalyticsEvent.EVENT_PAUSE_AD_PLUS_120S
        }
    }

    /**
     * From the [hashCode], check the equality of two [GoogleAnalyticsComponent] objects.
     */
    @Override
    override fun equals(other: Any?): Boolean {
        // Equality follows hashCode, which comes from trackerKey only, so components with equal
        // keys compare equal whatever their tracker.
        return other is GoogleAnalyticsComponent && hashCode() == other.hashCode()
    }

    /**
     * Result of [getNotifyTrackerAndGoogleEvents] holding information on
     * 1. [notifyTracker] boolean indicating whether the track events should be recorded
     * 2. [events] A list of [GoogleAnalyticsEvent] to be sent
     *
     * @property notifyTracker boolean indicating whether the track event should be notified
     * @property events List of events to be sent
     */
    data class Result(val notifyTracker: Boolean, val events: List<GoogleAnalyticsEvent>)

    /**
     * Returns the necessary events as a result for the given [AnalyticsEvent].
     * @param event [AnalyticsEvent].
     * @return The result indicating whether the track event should be notified, including all the Google Analytics
     * events to be sent, if any
     */
    internal fun getNotifyTrackerAndGoogleEvents(event: AnalyticsEvent): Result {

        val bundle = event.bundle
        /**
         * With a null bundle the event is not a first play and both times fall back to -1.
         */
        val isFirstPlay = bundle?.getBoolean("is_first_play") ?: false
        val elapsedTime = bundle?.getLong("elapsed_time", -1L) ?: -1L
        val duration = bundle?.getLong("duration", -1L) ?: -1L

        /**
         * Baseline for the watch thresholds, for example elapsed 30000 of duration 120000 gives
         * 25.0; it is set before the when so every branch sees the new value.
         */
        if (isFirstPlay) firstPlayPercentage = (elapsedTime.toDouble() / duration) * 100

        val events = mutableListOf<GoogleAnalyticsEvent>()

        /**
         * Events are passed on only when this is true; every branch that adds an event also sets
         * it.
         */
        var notifyTracker = false

        when (event.name) {
            "control_pause_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_PAUSE)
                notifyTracker = true
            }
            "control_info_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_INFO)
                notifyTracker = true
            }
            "control_loe_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_LOE)
                notifyTracker = true
            }
            "control_chromecast_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_CHROMECAST)
                notifyTracker = true
            }
            "control_forward_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_FORWARD)
                notifyTracker = true
            }
            "control_rewind_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_REWIND)
                notifyTracker = true
            }
            "control_zoom_on_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_ZOOM_ON)
                notifyTracker = true
            }
            "control_zoom_off_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_ZOOM_OFF)
                notifyTracker = true
            }
            "control_closed_caption_on_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_CC_ON)
                notifyTracker = true
            }
            "control_closed_caption_off_click" -> {
                events.add(GoogleAnalyticsEvent.EVENT_CC_OFF)
                notifyTracker = true
            }
            "video_player_state_playing" -> {
                // After a scrub the baseline becomes the position where playback resumes, so
                // thresholds skipped by seeking are not reported, for example resuming at 60%
                // leaves only the 70% event possible.
                if (resetFirstPlayPercentage) {
                    firstPlayPercentage = (elapsedTime.toDouble() / duration) * 100
                    resetFirstPlayPercentage = false
                }
                if (isFirstPlay) {
                    events.add(GoogleAnalyticsEvent.EVENT_PLAY_UNIQUE)
                    notifyTracker = true
                }
                // Resuming playback ends the pause ad; its time is reported once, and setting the
                // timer to 0 unregisters the heartbeat.
                val pauseAdEvent = getPauseAdEvent(pauseAdTracker.timer)
                pauseAdEvent?.let {
                    events.add(pauseAdEvent)
                    pauseAdTracker.isDisplayed = false
                    pauseAdTracker.timer = 0
                    notifyTracker = true
                }
            }
            "video_player_replay" -> {
                // Only the sent flags are cleared; the baseline keeps its value unless the
                // replay's events carry is_first_play.
                videoWatch30Sent = false
                videoWatch50Sent = false
                videoWatch70Sent = false
            }
            "video_player_stop_scrub" -> {
                resetFirstPlayPercentage = true
            }
            "video_player_heartbeat" -> {
                // Heartbeats between a scrub and the next playing event are ignored because the
                // baseline is stale until then.
                if (!resetFirstPlayPercentage) {
                    val percentage = (elapsedTime.toDouble() / duration) * 100

                    // Only the highest newly reached threshold is sent per heartbeat
                    when {
                        // Checked highest first, so one heartbeat sends at most one event; with a
                        // baseline of 0 and heartbeats at 75% then 76%, the first sends 70 and the
                        // second sends 50, then 30 follows on the next.
                        !videoWatch70Sent && firstPlayPercentage <= 70.0 && percentage >= 70.0 -> {
                            events.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_70)
                            videoWatch70Sent = true
                            notifyTracker = true
                        }
                        !videoWatch50Sent && firstPlayPercentage <= 50.0 && percentage >= 50.0 -> {
                            events.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_50)
                            videoWatch50Sent = true
                            notifyTracker = true
                        }
                        !videoWatch30Sent && firstPlayPercentage <= 30.0 && percentage >= 30.0 -> {
                            events.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_30)
                            videoWatch30Sent = true
                            notifyTracker = true
                        }
                    }
                }
            }
            "pause_ad_started" -> {
                pauseAdTracker.register()
            }
            "pause_ad_displayed" -> {
                // This comparison is always true here; the hidden branch evaluates the same
                // expression to false.
                pauseAdTracker.isDisplayed = event.name == "pause_ad_displayed"
            }

            "pause_ad_hidden" -> {
                pauseAdTracker.isDisplayed = event.name == "pause_ad_displayed"
            }

            "video_player_destroyed" -> {
                // Teardown flushes any pause ad time not yet reported by a playing event.
                pauseAdTracker.unregister()
                val pauseAdEvent = getPauseAdEvent(pauseAdTracker.timer)
                pauseAdEvent?.let {
                    events.add(pauseAdEvent)
                    pauseAdTracker.isDisplayed = false
                    pauseAdTracker.timer = 0
                    notifyTracker = true
                }
            }

            "activity_on_pause" -> {
                // Counting stops but the timer keeps its value; only a later pause_ad_started
                // registers the heartbeat again.
                pauseAdTracker.unregister()
            }
        }

        return Result(notifyTracker, events)
    }

    /**
     * @see [AnalyticsComponent.getSupportedEvents]
     */
    override fun getSupportedEvents(): List<String> {
        return listOf("control_pause_click",
            "control_info_click",
            "control_loe_click",
            "control_chromecast_click",
            "control_forward_click",
            "control_rewind_click",
            "control_zoom_on_click",
            "control_zoom_off_click",
            "control_closed_caption_on_click",
            "control_closed_caption_off_click",
            "video_player_state_playing",
            "video_player_heartbeat",
            "video_player_stop_scrub",
            "video_player_replay",
            "video_player_destroyed",
            "pause_ad_started",
            "pause_ad_displayed",
            "pause_ad_hidden",
            "activity_on_pause",
            "activity_on_resume"
        )
    }

    /**
     * From the [trackerKey], returns the hashcode for this instance.
     */
    @Override
    override fun hashCode(): Int {
        return trackerKey.hashCode()
    }

    /**
     * @see [AnalyticsComponent.onEventPosted]
     */
    override fun onEventPosted(event: AnalyticsEvent) {
        getNotifyTrackerAndGoogleEvents(event).also {
            // A false flag drops the whole result, which is always empty in that case.
            if (it.notifyTracker) {
                it.events.forEach {
                    tracker.send(it)
                }
            }
        }
    }
}
