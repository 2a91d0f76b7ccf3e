package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles all new Relic functionality. (mobile)
 * - Setting name to the interaction.
 * - Recording custom events.
 * - Updating attributes to the custom events
 */
@Instrumented
interface NewRelicAnalyticsProvider: AnalyticsProvider {

    fun setInteractionName(name: String)
    /**
     * eventAttributes defaults to empty, so an event can be recorded with only its type and name.
     */
    fun recordCustomEvent(
        eventType: String,
        eventName: String,
        eventAttributes: Map<String, Any> = emptyMap()
    )
    fun setAttributes(attributes: Map<String, Any>)
}
