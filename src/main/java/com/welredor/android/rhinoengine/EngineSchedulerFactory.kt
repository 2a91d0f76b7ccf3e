package com.welredor.android.rhinoengine

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

internal object EngineSchedulerFactory : () -> Scheduler {

    /**
     * One thread, so all work on this scheduler runs one task at a time, in order.
     */
    override fun invoke(): Scheduler {
        return Schedulers.from(
            Executors.newSingleThreadExecutor(::newEngineThread)
        )
    }

    private fun newEngineThread(runnable: Runnable): Thread {
        // Engine thread runs with the platform's default stack size (0 means default)
        val stackSize = 0L

        // The JVM may ignore the requested stack size.
        return Thread(null, runnable, "Engine", stackSize)
    }
}
