// Stand-in for Optimizely's variable values (an experimentation and analytics service; no registry serves it).
package com.optimizely.ab.optimizelyjson

class OptimizelyJSON(private val values: Map<String, Any?>) {
    fun <T> getValue(jsonKey: String?, clazz: Class<T>): T? =
        (if (jsonKey == null) values else values[jsonKey])?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

    fun toMap(): Map<String, Any?> = values
}
