/*
 * Debug record of an event once it has been sent, paired with the server's answer; from copies an
 * EventEntity's fields and attaches the response.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Instrumented
data class EventPublished(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>,
    val serverResponse: ServerResponse
) : Event {
    companion object {
        /**
         * The entity's visitId is stored as viewId; the other fields keep their names.
         */
        internal fun from(event: EventEntity, serverResponse: ServerResponse): EventPublished {
            return EventPublished(
                event.name,
                event.time,
                event.visitId,
                event.properties,
                serverResponse
            )
        }
    }
}
