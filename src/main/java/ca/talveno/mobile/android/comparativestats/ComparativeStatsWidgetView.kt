/*
 * Connects the comparative stats view model to Compose: it collects the model's content as state
 * and draws the composable for its current case inside SportsTheme. Each new content value
 * triggers a recomposition that can switch between the loading, data and error views.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel

@Composable
fun ComparativeStatsWidgetView(
    model: ComparativeStatsWidgetViewModel,
    modifier: Modifier = Modifier
) {
    // The no-argument collectAsState reads a StateFlow's current value, so there is always a state
    // to draw on the first frame.
    val data by model.content.collectAsState()
    // Wrapping the content in the theme supplies the values the children read, such as
    // SportsTheme.colors in the loading placeholders.
    SportsTheme {
        ComparativeStatsView(
            state = data,
            modifier = modifier,
        )
    }
}

/** The view of each content state: placeholders while loading, the teams' stats with data, the error. */
@Composable
private fun ComparativeStatsView(
    state: ComparativeStatsContent,
    modifier: Modifier = Modifier,
) {
    // Every branch gets the caller's modifier, so external sizing and placement stay the same
    // across state changes.
    when (state) {
        is ComparativeStatsContent.Loading -> ComparativeStatsLoadingContent(modifier = modifier)
        is ComparativeStatsContent.Data -> ComparativeStatsDataContent(data = state, modifier = modifier)
        is ComparativeStatsContent.Error -> SportsErrorView(error = state.error, modifier = modifier)
    }
}
