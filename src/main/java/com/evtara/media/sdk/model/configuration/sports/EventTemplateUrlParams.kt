/*
 * Wraps an event id as template URL parameters; from returns null for a null id instead of an
 * instance.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class EventTemplateUrlParams(val eventId: String) {
    companion object {
        fun from(eventId: String?) = if (eventId != null) EventTemplateUrlParams(
            eventId
        ) else null
    }
}
