package com.welredor.android.engine

import io.reactivex.Scheduler

/**
 * Written from its callers (`rhinoengine/RhinoEventSyncEngine`, `RhinoEngineFactory`): one script
 * engine instance. [evaluate] runs JavaScript text in the engine's one scope and gives its value
 * (an array as a `List`); the script calls back through the global `SDK` object, whose
 * `state_change(queries)` and `errors(text)` reach the callbacks set with [setCallbacks].
 */
interface EngineImplementation {
    fun setCallbacks(queryCallback: (String) -> Unit, errorCallback: (String) -> Unit)

    fun evaluate(script: String): Any?

    /** Drops the scope; a later [evaluate] starts from an empty one. */
    fun close()
}

/**
 * Makes the engines (`rhinoengine/RhinoEngineFactory`): each with the chance, out of 99, that it is
 * the optimised one, all run on the factory's one [scheduler].
 */
interface EngineImplementationFactory {
    /** Records each call the engines are sent, when the host gives one. */
    val engineTracker: EngineTracker?

    fun create(optimisedEngineChance: Int): EngineImplementation

    fun scheduler(): Scheduler
}
