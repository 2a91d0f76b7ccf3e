/*
 * Debug record of an event at the moment it is tracked, before any server response exists.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
data class EventTracked(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>
) : Event {
    companion object {
        /**
         * Copies the entity's visitId into viewId, with name, time and properties unchanged.
         */
        internal fun from(event: EventEntity): EventTracked {
            return EventTracked(event.name, event.time, event.visitId, event.properties)
        }
    }
}
