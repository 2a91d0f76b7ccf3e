package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.squareup.moshi.Moshi
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject

/**
 * Written from its maker (`RhinoEngineFactory`) and the engine that drives it (`RhinoEventSyncEngine`):
 * the project's script run in Rhino, interpreted (Rhino cannot load the bytecode it would generate on
 * Android), as `engine/RhinoEngine` runs it. The script's definitions stay in one scope from the first
 * [evaluate] until [close]; the script reaches the callbacks through its global `SDK` object. Each call
 * enters a Rhino context on the calling thread for its own time. The engine that drives it tracks the
 * calls it makes (the factory's [engineTracker]) and writes their JSON itself.
 */
internal open class RhinoEngineImplementation(
    protected val engineTracker: EngineTracker?,
    protected val moshi: Moshi?,
) : EngineImplementation {

    private var queryCallback: (String) -> Unit = {}
    private var errorCallback: (String) -> Unit = {}
    private var scope: ScriptableObject? = null

    override fun setCallbacks(queryCallback: (String) -> Unit, errorCallback: (String) -> Unit) {
        this.queryCallback = queryCallback
        this.errorCallback = errorCallback
    }

    @Synchronized
    override fun evaluate(script: String): Any? {
        val context = Context.enter()
        try {
            context.optimizationLevel = -1 // interpreted mode
            context.languageVersion = Context.VERSION_1_8
            val scope = scope ?: createScope(context).also { scope = it }
            return context.evaluateString(scope, script, "<script>", 1, null)
        } finally {
            Context.exit()
        }
    }

    @Synchronized
    override fun close() {
        scope = null
    }

    private fun createScope(context: Context): ScriptableObject =
        context.initStandardObjects().also { scope ->
            ScriptableObject.putProperty(scope, "SDK", Context.javaToJS(Callbacks(), scope))
        }

    /** The script's `SDK` object (public: Rhino calls its methods by reflection). */
    @Suppress("FunctionName")
    inner class Callbacks {
        fun state_change(updatedQueries: String) = queryCallback(updatedQueries)

        fun errors(errors: String) = errorCallback(errors)
    }
}

/** The factory's tracker, as `RhinoEventSyncEngine` reads it. */
internal fun EngineImplementationFactory.getEngineTracker(): EngineTracker? = engineTracker
