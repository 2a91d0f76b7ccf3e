/*
 * Hooks the games widget into the system's widget lifecycle, dropping each deleted instance's
 * stored interval and cancelling the tagged update work once no instance remains.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent

@Instrumented
class GamesWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    override val glanceAppWidget: GamesWidget = GamesWidget()

    /**
     * Pruning the repository here keeps the worker's minimum-interval lookup from using removed
     * widgets.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Clean up stored interval for each deleted widget
        appWidgetIds.forEach { WidgetUpdateIntervalRepository.removeWidget(it) }
        // If no widgets remain, cancel the scheduled update chain
        if (!WidgetUpdateIntervalRepository.hasActiveWidgets()) {
            GamesWidgetScheduler.cancelLiveGameUpdates(context)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The system sends this after the last instance is removed, so cancellation here needs no
        // repository check.
        GamesWidgetScheduler.cancelLiveGameUpdates(context)
    }
}
