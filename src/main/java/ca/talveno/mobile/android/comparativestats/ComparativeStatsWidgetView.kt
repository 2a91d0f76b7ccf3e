package ca.talveno.mobile.android.comparativestats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel

@Composable
fun ComparativeStatsWidgetView(
    model: ComparativeStatsWidgetViewModel,
    modifier: Modifier = Modifier
) {
    // Reading through the delegated State means each new content value recomposes this function
    // and passes the latest state down.
    val data by model.content.collectAsState()
    SportsTheme {
        ComparativeStatsView(
            state = data,
            modifier = modifier,
        )
    }
}
