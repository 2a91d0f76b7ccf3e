package com.welredor.android

import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The events of one view (an ad, a video) under its view id: the view event when it opens, the
 * events tracked in it, and the time it is engaged (between resume and pause), reported in
 * periodic engagement events and in the engaged event when it closes, with the furthest share of
 * the content viewed.
 */
internal interface ScopedTracker {
    fun track(eventName: String, properties: EventProperties?)

    /** [percentage] is 0..1; the furthest one reported is kept. */
    fun updateContentPercentageViewed(percentage: Float)

    fun pause()

    fun resume()

    fun close()
}

/**
 * What AdTrackerImpl builds its scoped tracker with unless it is handed another creator.
 */
internal val scopedTrackerDefaultCreator: (
    Single<Boolean>,
    Single<Long>,
    Single<Boolean>,
    String,
    String?,
    String?,
    ClientInfo,
    ContextualEventTracker,
    ViewId,
    EventProperties?,
    () -> Long,
) -> ScopedTracker = ::ScopedTrackerImpl

/**
 * [continuousEngagement]: true counts the whole time between resume and pause as engaged; false
 * counts a resumed span only up to the last event tracked in it.
 * [throttleEngagement]: the least time in ms between two periodic engagement events (0: each pause
 * sends one).
 * [sessionExitAggregationEnabled]: true sends no periodic engagement events; the engaged time is
 * sent once, with the engaged event when the view closes.
 * Until a setting has given its value, the tracker counts as continuous, unthrottled and not
 * aggregated.
 */
internal class ScopedTrackerImpl(
    continuousEngagement: Single<Boolean>,
    throttleEngagement: Single<Long>,
    sessionExitAggregationEnabled: Single<Boolean>,
    viewEventName: String,
    private val engagementPeriodicEventName: String?,
    private val engagedEventName: String?,
    private val clientInfo: ClientInfo,
    private val tracker: ContextualEventTracker,
    private val viewId: ViewId,
    private val properties: EventProperties?,
    private val currentTimeFunction: () -> Long,
) : ScopedTracker {

    private val settings = CompositeDisposable()

    @Volatile private var continuous = true
    @Volatile private var throttleMs = 0L
    @Volatile private var aggregated = false

    private var closed = false
    private var resumedAt: Long? = null
    private var lastActivityAt = 0L
    private var engagedMs = 0L
    private var lastPeriodicEventAt: Long? = null
    private var percentageViewed: Float? = null

    init {
        settings.add(continuousEngagement.subscribe({ continuous = it }, {}))
        settings.add(throttleEngagement.subscribe({ throttleMs = it }, {}))
        settings.add(sessionExitAggregationEnabled.subscribe({ aggregated = it }, {}))
        send(viewEventName, properties)
    }

    @Synchronized
    override fun track(eventName: String, properties: EventProperties?) {
        if (closed) return
        lastActivityAt = currentTimeFunction()
        send(eventName, properties)
    }

    @Synchronized
    override fun updateContentPercentageViewed(percentage: Float) {
        percentageViewed = maxOf(percentageViewed ?: 0f, percentage)
    }

    @Synchronized
    override fun resume() {
        if (closed || resumedAt != null) return
        resumedAt = currentTimeFunction().also { lastActivityAt = it }
    }

    @Synchronized
    override fun pause() {
        if (closed || !endEngagedSpan()) return
        val name = engagementPeriodicEventName ?: return
        if (aggregated) return
        val now = currentTimeFunction()
        val last = lastPeriodicEventAt
        if (last != null && now - last < throttleMs) return
        lastPeriodicEventAt = now
        send(name, engagementProperties())
    }

    @Synchronized
    override fun close() {
        if (closed) return
        endEngagedSpan()
        closed = true
        settings.dispose()
        engagedEventName?.let { send(it, engagementProperties()) }
    }

    /** Adds the span since resume to the engaged time; false when the view was not resumed. */
    private fun endEngagedSpan(): Boolean {
        val start = resumedAt ?: return false
        val end = if (continuous) currentTimeFunction() else lastActivityAt
        engagedMs += (end - start).coerceAtLeast(0)
        resumedAt = null
        return true
    }

    private fun engagementProperties(): EventProperties? =
        EventProperties.merge(
            properties,
            EventProperties.from(ENGAGED_TIME to engagedMs, CONTENT_PERCENTAGE_VIEWED to percentageViewed),
        )

    private fun send(eventName: String, properties: EventProperties?) {
        tracker.track(eventName, properties, clientInfo, viewId.s, EventType.CLIENT_SIDE)
    }

    private companion object {
        const val ENGAGED_TIME = "engaged_time"
        const val CONTENT_PERCENTAGE_VIEWED = "content_percentage_viewed"
    }
}
