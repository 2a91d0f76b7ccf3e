/*
 * Creates a scheduler backed by a new single-thread executor, so its tasks run one at a time in
 * submission order.
 */
package com.welredor.android.engine

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal object SchedulerProvider : () -> Scheduler {
    override fun invoke(): Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor(ThreadFactory { runnable -> Thread(runnable) }))
}
