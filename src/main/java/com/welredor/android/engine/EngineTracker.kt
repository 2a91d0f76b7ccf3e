package com.welredor.android.engine

/**
 * Given by the host to record each call made into the query engine, with its arguments as text.
 */
interface EngineTracker {
    fun trackCall(name: String, arguments: Map<String, String>)
}
