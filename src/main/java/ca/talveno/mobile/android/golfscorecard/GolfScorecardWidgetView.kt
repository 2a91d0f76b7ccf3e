/*
 * Shows a golf scorecard widget by turning the view model's content into Compose state and drawing
 * the view for its current case inside SportsTheme. A new content value recomposes WidgetContent,
 * which swaps between the loading, data and error views.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel

@Composable
fun GolfScorecardWidgetView(
    model: GolfScorecardWidgetViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState with no initial value is the StateFlow overload, so the first frame already
    // has the flow's current content rather than an empty placeholder.
    val state = model.content.collectAsState()
    // The theme wraps every branch so that SportsTheme.colors and typography, used by the cells,
    // resolve to this theme.
    SportsTheme {
        WidgetContent(
            state = state,
            modifier = modifier
        )
    }
}

/** The view of each content state: placeholders while loading, the golfer's card, the error. */
@Composable
private fun WidgetContent(
    state: State<GolfScorecardContent>,
    modifier: Modifier = Modifier,
) {
    // Binding content lets each branch smart-cast it, passing the Data case on and reading error
    // from Error. The caller's modifier reaches whichever view is chosen, so the widget keeps its
    // layout as the state changes.
    when (val content = state.value) {
        is GolfScorecardContent.Loading -> GolfScorecardLoadingContent(modifier = modifier)
        is GolfScorecardContent.Data -> GolfScorecardDataContent(data = content, modifier = modifier)
        is GolfScorecardContent.Error -> SportsErrorView(error = content.error, modifier = modifier)
    }
}
