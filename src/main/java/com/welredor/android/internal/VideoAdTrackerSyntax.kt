/*
 * Builds video ad trackers. Each call creates a random view id, writes it and the page details
 * into the shared client context recorder, and returns an anonymous AdTracker backed by one
 * AdTrackerImpl. Building a tracker registers its tracker type as active and logs the view at
 * once. Each public tracker method records an API metric and then enqueues a handler, so the
 * logging, activity tracking and impl call happen only when the function queue runs that handler.
 * Completion is the only path here that unregisters the tracker, both as an instance and as an
 * active tracker type.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.ViewId
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import java.util.UUID
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Combines queueing, metrics, activity tracking, instance registration and transition publishing;
 * implementers supply the context, config, event tracker and logger properties below.
 */
internal interface VideoAdTrackerSyntax :
    FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    TrackerInstanceSyntax<AdTracker>,
    TransitionEventPublishingSyntax,
    Closeable {

    val clientContextProvider: ClientContextProvider
    /**
     * Shared state: every createVideoAdTracker call overwrites viewId, title, url and referrer, so
     * the most recently created tracker's values remain; null pageProperties sets title, url and
     * referrer to null.
     */
    val clientContextRecorder: ClientContextRecorder
    val configProvider: ConfigProvider
    val eventTrackerSyntax: EventTrackerSyntax
    val logger: Logger

    /**
     * The whole construction runs inside trackApiCall for TRACK_AD_VIEW_MEDIA_TRACKER, and the
     * block's last expression, the anonymous AdTracker, is the returned tracker;
     * customEventProperties defaults to null.
     */
    @Suppress("LongMethod")
    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker =
        ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER.trackApiCall {
            // Starts from the caller's custom properties as a builder, or from an empty builder
            // when none were given, so local_time is added on top of any custom keys.
            val localTimeProperties = customEventProperties
                ?.toBuilder()
                ?: EventProperties.Builder()

            // local_time is stamped once, at creation, in the device's default zone; these stamped
            // properties go only to AdTrackerImpl, while the view log below uses the unstamped
            // custom properties.
            val eventProperties = localTimeProperties
                .with(
                    "local_time",
                    ZonedDateTime.now(ZoneId.systemDefault()).format(EventProperties.LOCAL_TIME_DATE_FORMATTER)
                )
                .build()

            // A fresh random UUID per tracker, so two trackers built for the same ad get different
            // view ids.
            val id = ViewId(UUID.randomUUID().toString())
            clientContextRecorder.viewId = id.s
            clientContextRecorder.title = pageProperties?.title
            clientContextRecorder.url = pageProperties?.url
            clientContextRecorder.referrer = pageProperties?.referrer

            // Kotlin runs the initializers in declaration order: viewId, then registration as
            // active, then impl, then the view log, so the tracker counts as active before impl is
            // built.
            object : AdTracker {
                private val viewId: ViewId = id

                init {
                    // Registers this tracker as active
                    notifyTrackerCreated(this@VideoAdTrackerSyntax)
                }

                /**
                 * Ad properties, stamped properties and the four event names are fixed for the
                 * tracker's life, and every later call goes through this one impl; the contextual
                 * event tracker is fetched once, here.
                 */
                private val impl: AdTrackerImpl = AdTrackerImpl(
                    durationMs = durationMs,
                    viewId = viewId,
                    clientContextProvider = clientContextProvider,
                    adProperties = adProperties,
                    eventTracker = eventTrackerSyntax.contextualEventTracker(),
                    eventProperties = eventProperties,
                    viewEventName = VIDEO_AD_VIEW,
                    clickedEventName = VIDEO_AD_CLICKED,
                    engagementEventName = VIDEO_AD_ENGAGEMENT,
                    completionEventName = VIDEO_AD_COMPLETION,
                    configProvider = configProvider,
                    configTimeoutMs = 500L,
                    currentTimeFunction = System::currentTimeMillis
                )

                init {
                    // The view is logged directly rather than through the queue; ad and custom
                    // properties are merged, and either may be null.
                    logEvent(
                        viewId,
                        VIDEO_AD_VIEW,
                        EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
                    )
                }

                /**
                 * Both track overloads are recorded under the same TRACK_EVENT_AD_TRACKER
                 * function, so the metric does not tell them apart; nothing reaches impl until the
                 * queue runs the handler.
                 */
                override fun track(eventName: String) =
                    metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                        queueTrack(viewId, eventName)
                    }

                /**
                 * Logs the adProperties captured at creation, not properties supplied at call
                 * time.
                 */
                override fun trackWithAdProperties(eventName: String) =
                    metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                        queueTrackWithAdProperties(viewId, eventName, adProperties)
                    }

                override fun track(eventName: String, properties: EventProperties?) =
                    metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                        queueTrackWithProperties(viewId, eventName, properties)
                    }

                override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
                    metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                        queueTrackWithAdAndCustomProperties(viewId, eventName, adProperties, customProperties)
                    }

                /**
                 * Clicks reuse the creation-time custom properties for the log message.
                 */
                override fun clicked() = metricTracker.trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
                    queueClick(viewId, adProperties, customEventProperties)
                }

                /**
                 * Besides recording completion, the queued handler unregisters this tracker.
                 */
                override fun completion() = metricTracker.trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
                    queueCompletion(viewId)
                }

                override fun pause() = metricTracker.trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
                    queuePause(viewId)
                }

                /**
                 * positionMs may be null; it is forwarded to impl.play unchanged.
                 */
                override fun play(positionMs: Long?) = metricTracker.trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
                    queuePlay(positionMs, viewId)
                }

                // Tracker Notifications

                private fun notifyTrackerCreated(syntax: VideoAdTrackerSyntax) =
                    syntax.onTrackerCreate()

                // Logging

                private fun logEvent(viewId: ViewId, eventName: String, properties: EventProperties?) {
                    // Every event logged through here also counts as activity through
                    // trackActivity.
                    logger.i { buildEventLogMessage(viewId, eventName, properties) }
                    trackActivity()
                }

                /**
                 * trimMargin strips each line's indentation up to the pipe and drops the blank
                 * last line; for id abc and name VideoAdView with properties it gives three lines:
                 * the header with id abc, name: VideoAdView, then properties followed by the
                 * properties text.
                 */
                private fun buildEventLogMessage(viewId: ViewId, eventName: String, properties: EventProperties?): String =
                    """Video ad event tracked (id: ${viewId.s})
                        |name: $eventName
                        |${properties?.let { "properties: $properties"} }
                    """.trimMargin()

                // Pause ad

                private fun queuePause(viewId: ViewId) =
                    queueFunction {
                        handlePause(viewId, it)
                    }

                /**
                 * Runs when the queue executes it; every handler follows the same order of log,
                 * then trackActivity, then the impl call.
                 */
                private fun handlePause(viewId: ViewId, dependencies: RunningDependencies) {
                    logger.i { buildPauseMessage(viewId) }
                    trackActivity()
                    impl.pause()
                }

                private fun buildPauseMessage(viewId: ViewId) =
                    "Video ad paused (id: ${viewId.s})"

                // Play Ad

                private fun queuePlay(positionMs: Long?, viewId: ViewId) =
                    queueFunction {
                        handlePlay(positionMs, viewId, it)
                    }

                private fun handlePlay(
                    positionMs: Long?,
                    viewId: ViewId,
                    dependencies: RunningDependencies
                ) {
                    logger.i { buildPlayMessage(viewId, positionMs) }
                    trackActivity()
                    impl.play(positionMs)
                }

                /**
                 * With id abc and positionMs 1500 this gives "Video ad played (id: abc, position:
                 * 1500)"; with a null position it gives "Video ad played (id: abc)".
                 */
                private fun buildPlayMessage(viewId: ViewId, positionMs: Long?) =
                    "Video ad played (id: ${viewId.s}${if (positionMs == null) "" else ", position: $positionMs"})"

                // Track

                private fun queueTrack(viewId: ViewId, eventName: String) =
                    queueFunction {
                        handleTrack(viewId, eventName, it)
                    }

                private fun handleTrack(viewId: ViewId, eventName: String, dependencies: RunningDependencies) {
                    // Logs with no properties, since this overload carries none.
                    logEvent(viewId, eventName, null)
                    impl.track(eventName)
                }

                // Track With properties

                private fun queueTrackWithProperties(viewId: ViewId, eventName: String, properties: EventProperties?) =
                    queueFunction {
                        handleTrackWithProperties(viewId, eventName, properties, it)
                    }

                private fun handleTrackWithProperties(
                    viewId: ViewId,
                    eventName: String,
                    properties: EventProperties?,
                    dependencies: RunningDependencies
                ) {
                    logEvent(viewId, eventName, properties)
                    impl.track(eventName, properties)
                }

                // Track with ad properties

                private fun queueTrackWithAdProperties(
                    viewId: ViewId,
                    eventName: String,
                    properties: AdTracker.AdProperties?
                ) =
                    queueFunction {
                        handleTrackWithAdProperties(viewId, eventName, properties, it)
                    }

                private fun handleTrackWithAdProperties(
                    viewId: ViewId,
                    eventName: String,
                    properties: AdTracker.AdProperties?,
                    dependencies: RunningDependencies
                ) {
                    // Only the ad properties are logged; impl receives just the name and works
                    // from the adProperties it was built with.
                    logEvent(viewId, eventName, properties?.toEventProperties())
                    impl.trackWithAdProperties(eventName)
                }

                // Track with ad and custom properties

                private fun queueTrackWithAdAndCustomProperties(
                    viewId: ViewId,
                    eventName: String,
                    properties: AdTracker.AdProperties?,
                    customProperties: EventProperties
                ) =
                    queueFunction {
                        handleTrackWithAdAndCustomProperties(viewId, eventName, properties, customProperties, it)
                    }

                private fun handleTrackWithAdAndCustomProperties(
                    viewId: ViewId,
                    eventName: String,
                    properties: AdTracker.AdProperties?,
                    customProperties: EventProperties,
                    dependencies: RunningDependencies
                ) {
                    // The log shows ad and custom properties merged, while impl receives only
                    // customProperties along with the adProperties it was built with.
                    logEvent(viewId, eventName, EventProperties.merge(properties?.toEventProperties(), customProperties))
                    impl.trackWithAdProperties(eventName, customProperties)
                }

                // Track clicks

                private fun queueClick(
                    viewId: ViewId,
                    properties: AdTracker.AdProperties?,
                    customProperties: EventProperties?
                ) = queueFunction {
                    handleClick(viewId, properties, customProperties, it)
                }

                private fun handleClick(
                    viewId: ViewId,
                    properties: AdTracker.AdProperties?,
                    customProperties: EventProperties?,
                    dependencies: RunningDependencies
                ) {
                    // Logs under VIDEO_AD_CLICKED, the same name impl was given as
                    // clickedEventName.
                    logEvent(
                        viewId,
                        VIDEO_AD_CLICKED,
                        EventProperties.merge(properties?.toEventProperties(), customProperties)
                    )
                    impl.clicked()
                }

                // Completion

                private fun queueCompletion(viewId: ViewId) =
                    queueFunction {
                        handleCompletion(viewId, it)
                    }

                /**
                 * Completion is recorded in impl before the tracker is unregistered; each further
                 * completion call runs both removals again.
                 */
                private fun handleCompletion(viewId: ViewId, dependencies: RunningDependencies) {
                    logger.i { buildCompletionMessage(viewId) }
                    trackActivity()
                    impl.completion()
                    // this is the anonymous AdTracker, matching TrackerInstanceSyntax<AdTracker>,
                    // while onTrackerClose removes the active tracker type from the provider.
                    onTrackerClosed(this)
                    onTrackerClose()
                }

                private fun buildCompletionMessage(viewId: ViewId) =
                    "Video ad completion (id: ${viewId.s})"
            }
        }
}

/**
 * Event names handed to AdTrackerImpl; the view and clicked names also label log messages.
 */
internal const val VIDEO_AD_VIEW = "VideoAdView"
internal const val VIDEO_AD_CLICKED = "VideoAdClicked"
internal const val VIDEO_AD_ENGAGEMENT = "VideoAdEngagement"
internal const val VIDEO_AD_COMPLETION = "VideoAdCompletion"
