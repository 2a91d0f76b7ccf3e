/*
 * Controls when the games widget refreshes: scheduleUpdateAfter queues one delayed
 * GamesWidgetUpdateWorker run under a fixed unique name and tag, and cancelLiveGameUpdates removes
 * work carrying that tag.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast

@Instrumented
object GamesWidgetScheduler {
    fun cancelLiveGameUpdates(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("games_widget_live_update")
    }

    /**
     * Schedules one update [delaySeconds] from now (at least two minutes).
     * The worker reschedules itself after each successful cycle using the repository.
     */
    fun scheduleUpdateAfter(context: Context, delaySeconds: Int) {
        // Integer division truncates and the floor is two minutes: 90 seconds gives 2, 150 gives
        // 2, 300 gives 5, and zero or negative input also gives 2.
        val periodMinutes = (delaySeconds / 60).coerceAtLeast(2).toLong()
        val request = OneTimeWorkRequestBuilder<GamesWidgetUpdateWorker>()
            .setInitialDelay(periodMinutes, TimeUnit.MINUTES)
            .addTag("games_widget_live_update")
            .build()

        // REPLACE drops any run still pending under this name, so at most one delayed update waits
        // at a time.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "games_widget_live_update_work",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}
