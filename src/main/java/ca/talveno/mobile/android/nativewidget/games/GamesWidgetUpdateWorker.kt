/*
 * Refreshes every games widget instance on the IO dispatcher, then asks GamesWidgetScheduler for
 * the next run, so each successful pass chains the following one.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

@Instrumented
class GamesWidgetUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // Refresh the widget display with latest data
            GamesWidget().updateAll(applicationContext)
            // Reschedule using the minimum interval across all widget instances (up to three hours)
            val minInterval = WidgetUpdateIntervalRepository.getMinimumInterval()
            // A null interval or one above 10800 seconds ends the chain; for example, 600
            // schedules a run in 10 minutes, and 10801 schedules nothing.
            if (minInterval != null && minInterval <= 10800) {
                GamesWidgetScheduler.scheduleUpdateAfter(applicationContext, minInterval)
            }
            Result.success()
        } catch (_: Exception) {
            // Failure skips rescheduling; WorkManager reruns this same request after its backoff.
            Result.retry()
        }
    }

    companion object
}
