@file:JvmName("ComparativeStatBarBinding")

package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.viewmodels.toIntColor
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatBarViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent

/**
 * Draws a regular comparative stat row's bar (view_comparative_stats_regular_item) from its view model's [statBar], as the
 * widget's Compose rows draw theirs (ComparativeStatsBarChart); none without one.
 */
@BindingAdapter("statBar")
fun ComposeView.bindStatBar(statBar: ComparativeStatBarViewModel?) {
    setContent {
        if (statBar != null) {
            ComparativeStatsBarChart(
                ComparativeStatsContent.BarChartData(statBar.leftColor.toIntColor(), statBar.rightColor.toIntColor(), statBar.ratio, statBar.leftRatio, statBar.rightRatio),
                Modifier.fillMaxSize(),
            )
        }
    }
}
