/*
 * Builds nested Welredor EventProperties from a map of maps and adds a property only when a
 * condition holds. withProperties is the entry point, and it calls toEventProperties for each
 * inner map.
 */
package ca.talveno.mobile.android.analytics

import com.welredor.android.EventProperties

internal fun EventProperties.Builder.withIf(condition: Boolean, key: String, value: String) =
    if (condition) {
        with(key, value)
    } else {
        this
    }

/**
 * Keeps only String values; numbers, booleans and nulls are dropped. For example, {a="x", b=1}
 * yields a set holding only a.
 */
private fun Map<String, Any?>.toEventProperties(): EventProperties {
    return entries
        .filter { entry -> entry.value is String }
        .fold(EventProperties.Builder()) { builder, entry -> builder.with(entry.key, entry.value as String) }
        .build()
}

internal fun EventProperties.Builder.withProperties(properties: Map<String, Map<String, Any?>>): EventProperties.Builder {
    return properties.entries.fold(this) { builder, entry ->
        builder.with(
            entry.key,
            entry.value.toEventProperties()
        )
    }
}
