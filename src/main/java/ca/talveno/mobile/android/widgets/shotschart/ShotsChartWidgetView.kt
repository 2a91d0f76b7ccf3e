/*
 * Shows the shots chart widget according to the model's current content state: a loading
 * placeholder, an error view built from the state's error, or the chart built from the state's
 * content. Each branch fills the available width.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetContent
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetViewModel

@Composable
fun ShotsChartWidgetView(model: ShotsChartWidgetViewModel, modifier: Modifier = Modifier) {
    // Collecting the state recomposes on every new content value, and binding it here lets each
    // branch read its own error or content.
    when (val state = model.content.collectAsState().value) {
        is ShotsChartWidgetContent.Loading -> {
            ShotsChartLoadingView(modifier = modifier.fillMaxWidth())
        }

        is ShotsChartWidgetContent.Error -> {
            SportsErrorView(error = state.error, modifier = modifier.fillMaxWidth())
        }

        is ShotsChartWidgetContent.Data -> {
            ShotsChartContentView(content = state.content, modifier = modifier.fillMaxWidth())
        }
    }
}
