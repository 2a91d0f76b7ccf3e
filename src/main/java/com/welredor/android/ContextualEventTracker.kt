package com.welredor.android

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.event.api.model.ClientInfo

/**
 * A tracker which allows more control over the contextual data associated
 * with the event - in particular, setting viewIds.
 */
@Instrumented
internal interface ContextualEventTracker {
    /**
     * The two overloads differ only in properties. viewId is nullable, so events can be tracked
     * without one.
     */
    fun track(
        eventName: String,
        properties: EventProperties?,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: EventType,
    )

    fun track(
        eventName: String,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: EventType,
    )
}
