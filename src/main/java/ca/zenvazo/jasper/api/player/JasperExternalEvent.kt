/*
 * Pairs a telemetry event type with an array of key–value context entries. Equality and hashing
 * are overridden so that two events match when their types are equal and their arrays hold equal
 * entries in the same order.
 */
package ca.zenvazo.jasper.api.player

import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEventType

data class JasperExternalEvent(
    val type: JasperTelemetryEventType,
    val context: Array<JasperExternalEventContext>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperExternalEvent

        if (type != other.type) return false
        return context.contentEquals(other.context)
    }

    override fun hashCode(): Int {
        return type.hashCode() * 31 + context.contentHashCode()
    }
}
