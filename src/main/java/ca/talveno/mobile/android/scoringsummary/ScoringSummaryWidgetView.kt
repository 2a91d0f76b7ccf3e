/*
 * Renders the scoring summary widget from the view model's content flow, inside the sports theme.
 * The public composable collects the state and applies the theme. The private Content then picks
 * the loading, data, empty or error view and passes it the caller's modifier.
 */
package ca.talveno.mobile.android.scoringsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContent

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel

@Composable
fun ScoringSummaryWidgetView(
    model: ScoringSummaryWidgetViewModel,
    modifier: Modifier = Modifier,
) {
    // Each new content value recomposes this function. Because the no-initial collectAsState reads
    // the StateFlow's current value, the first frame already has a state.
    val state by model.content.collectAsState()
    SportsTheme {
        Content(
            modifier = modifier,
            state = state,
        )
    }
}

/** The view of each content state: placeholders while loading, the periods' plays, the empty label, the error. */
@Composable
private fun Content(
    state: ScoringSummaryContent,
    modifier: Modifier = Modifier,
) {
    // Only the matched view receives the modifier, and the error view gets just state.error.
    when (state) {
        is ScoringSummaryContent.Loading -> ScoringSummaryLoadingContent(modifier = modifier)
        is ScoringSummaryContent.Data -> ScoringSummaryDataContent(data = state, modifier = modifier)
        is ScoringSummaryContent.Empty -> ScoringSummaryEmptyContent(empty = state, modifier = modifier)
        is ScoringSummaryContent.Error -> SportsErrorView(error = state.error, modifier = modifier)
    }
}
