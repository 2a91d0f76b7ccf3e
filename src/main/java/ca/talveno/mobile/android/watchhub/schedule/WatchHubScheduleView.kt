package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

/**
 * The live schedule page: the row of dates with the calendar button beside it, over the live grid
 * of the selected date. A page opened in night mode stays dark whatever the system setting.
 */
@Composable
fun WatchHubScheduleView(viewModel: WatchHubScheduleViewModel, forceNightMode: Boolean, modifier: Modifier = Modifier) {
    val model by viewModel.observeAsState()

    SportsTheme(darkTheme = forceNightMode || isSystemInDarkTheme()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ScheduleRowView(model, Modifier.weight(1f))
                VMDButton(
                    modifier = Modifier.size(52.dp),
                    viewModel = model.calendarButton,
                    content = { WatchHubScheduleImageLambda(it) }
                )
            }
            ScheduleLiveGridView(model.liveGrid, Modifier.weight(1f))
        }
    }
}
