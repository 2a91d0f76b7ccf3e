/*
 * Registers the medium news widget with the system through a Glance receiver that hosts one
 * MediumNewsWidget.
 */
package ca.talveno.mobile.android.nativewidget.news.medium

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent

@Instrumented
class MediumNewsWidgetReceiver : GlanceAppWidgetReceiver(),
    KoinComponent {
    override val glanceAppWidget = MediumNewsWidget()
}
