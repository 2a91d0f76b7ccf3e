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
        // Engine thread runs with a 64 KiB stack
        val stackSize = 1024L * 64L

        // The JVM may ignore the requested stack size.
        return Thread(null, runnable, "Engine", stackSize)
    }
}
