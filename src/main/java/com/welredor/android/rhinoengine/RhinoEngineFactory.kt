/*
 * Builds script engines, choosing on each call between the optimised engine and the Moshi-backed
 * Rhino engine, and hands out one shared engine scheduler.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import kotlin.random.Random

class RhinoEngineFactory(
    private val moshi: Moshi,
    override val engineTracker: EngineTracker? = null
) : EngineImplementationFactory {

    /**
     * The single-thread engine scheduler is created on the first scheduler() call and reused after
     * that.
     */
    private val schedulerLazy = lazy(EngineSchedulerFactory)
    private val scheduler: Scheduler by schedulerLazy

    override fun create(optimisedEngineChance: Int): EngineImplementation {
        // nextInt yields 0 to 98, so a chance of 0 never picks the optimised engine and a chance
        // of 99 or more always does.
        val shouldUseOptimisedEngine = Random.nextInt(from = 0, until = 99) < optimisedEngineChance
        return if (shouldUseOptimisedEngine) {
            OptimisedRhinoEngineImplementation(engineTracker = engineTracker)
        } else {
            RhinoEngineImplementation(
                engineTracker,
                moshi
            )
        }
    }

    override fun scheduler(): Scheduler {
        return scheduler
    }

    private companion object
}
