package com.welredor.android.metrics

/**
 * One measurement: a name, a value and the details it was taken with.
 */
data class Metric(val name: String, val value: Long, val details: Map<String, String> = emptyMap()) {
    companion object {
        fun initialisation(isOnline: Boolean) = Metric("initialisation", 1, mapOf("online" to isOnline.toString()))
        fun initialisationTime(millis: Long) = Metric("initialisation_time", millis)
        fun queryStateSizeTotalInBytes(bytes: Int) = Metric("query_state_size", bytes.toLong())
        fun request(path: String, code: Int, millis: Long) = Metric("request", millis, mapOf("path" to path, "code" to code.toString()))
        fun call(name: String, millis: Long) = Metric("call", millis, mapOf("function" to name))
    }
}
