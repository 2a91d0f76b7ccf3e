package ca.talveno.mobile.android.scorebyperiod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme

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
