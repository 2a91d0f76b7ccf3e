/*
 * Renders one 30-minute time slot of the schedule header: a box sized by the slot's span in
 * minutes, with a background split where the live indicator has reached and a border drawn with
 * the grid line width, around the slot's time view.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.math.MathUtils

import ca.talveno.mobile.android.extensions.border
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

class ProgramsItemContentLambda(
    private val items: List<WatchHubScheduleTimeViewModel>,
    private val liveGridModel: WatchHubScheduleLiveGridViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = this.items[index]
        // Read as observed state, so the slot recomposes when the live span moves.
        val liveIndicatorSpan by liveGridModel.observeAsState(WatchHubScheduleLiveGridViewModel::liveIndicatorSpan, 0)

        // Portion of this 30-minute slot that lies before the live indicator
        val timeIndexProgress = MathUtils.clamp(
            liveIndicatorSpan?.let { (it - index * 30f) / 30f } ?: 0f,
            0f,
            1f
        )

        // Example: live span 45 at index 1 gives (45 - 30) / 30 = 0.5, splitting the background
        // halfway; a null span gives 0, and spans past the slot clamp to 1.
        val modifier = Modifier
            .width(minuteWidth * item.span)
            .height(timeRowHeight)
            .splitBackground(SportsTheme.colors.tertiaryBackgroundColor, SportsTheme.colors.tertiaryBackgroundColor, timeIndexProgress)
            .border(SportsTheme.colors.tertiaryBorderColor, spacerWidth = gridLineWidth, offIntermittence = gridLineWidth, onIntermittence = gridLineWidth)

        ScheduleTimeView(item, modifier)
    }
}
