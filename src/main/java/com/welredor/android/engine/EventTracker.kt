package com.welredor.android.engine

/**
 * `engine/RhinoEngine` records the calls it makes into the script with an `EventTracker`'s
 * `track(name, arguments)`: the same job as the host's [EngineTracker] (each call into the query
 * engine with its arguments as text), so it is that tracker.
 */
internal typealias EventTracker = EngineTracker

internal fun EngineTracker.track(name: String, arguments: Map<String, String>) = trackCall(name, arguments)
