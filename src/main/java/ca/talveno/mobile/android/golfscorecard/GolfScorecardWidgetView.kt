package ca.talveno.mobile.android.golfscorecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel

import unnamed.WidgetContent

@Composable
fun GolfScorecardWidgetView(
    model: GolfScorecardWidgetViewModel,
    modifier: Modifier = Modifier
) {
    // The State object itself is passed on, so the value is read inside WidgetContent and each new
    // content emission recomposes there.
    val state = model.content.collectAsState()
    SportsTheme {
        WidgetContent(
            state = state,
            modifier = modifier
        )
    }
}
