/*
 * Ties system widget broadcasts to the single SmallNewsWidget instance that this receiver holds.
 */
package ca.talveno.mobile.android.nativewidget.news.small

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.koin.core.component.KoinComponent

class SmallNewsWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

    override val glanceAppWidget: SmallNewsWidget = SmallNewsWidget()
}
