package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.runtime.Composable

import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header.WatchHubScheduleTableHeaderViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.row.WatchHubScheduleTableRowViewModel

/**
 * One element of the schedule table: a section header or a program row.
 */
@Composable
internal fun ScheduleTableItemView(item: WatchHubScheduleTableItemViewModel) {
    when (item) {
        is WatchHubScheduleTableHeaderViewModel -> ScheduleTableHeaderItemView(item)
        is WatchHubScheduleTableRowViewModel -> ScheduleTableRowItemView(item)
    }
}
