package ca.talveno.mobile.android.scoringsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel

@Composable
fun ScoringSummaryWidgetView(
    model: ScoringSummaryWidgetViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading the flow as state makes this view recompose whenever the view model emits new
    // content.
    val state = model.content.collectAsState()
    SportsTheme {}
}
