package ca.talveno.mobile.android.scorebyperiod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel

@Composable
fun ScoreByPeriodWidgetView(
    model: ScoreByPeriodWidgetViewModel,
    modifier: Modifier = Modifier,
) {
    // Collects the view model's content stream, so each new value recomposes Content with the
    // latest state.
    val content by model.content.collectAsState()

    SportsTheme {
        Content(
            modifier = modifier,
            state = content,
        )
    }
}

/** The view of each content state: placeholders while loading, the table with data, the error. */
@Composable
private fun Content(
    state: ScoreByPeriodContent,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is ScoreByPeriodContent.Loading -> ScoreByPeriodLoadingContent(modifier = modifier)
        is ScoreByPeriodContent.Data -> ScoreByPeriodDataContent(data = state, modifier = modifier)
        is ScoreByPeriodContent.Error -> SportsErrorView(error = state.error, modifier = modifier)
        // The content is not sealed: a state this view does not know shows nothing.
        else -> Unit
    }
}
