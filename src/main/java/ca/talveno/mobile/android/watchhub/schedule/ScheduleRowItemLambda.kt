/*
 * Supplies the item content for a lazy schedule row, showing each date item view model as a date
 * view with 11 dp horizontal and 10 dp vertical padding.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubDateItemViewModel

/**
 * The LazyItemScope receiver means this runs as a lazy list item body.
 */
internal val ScheduleRowItemLambda: @Composable LazyItemScope.(WatchHubDateItemViewModel) -> Unit = { itemViewModel ->
    ScheduleDateView(
        itemViewModel,
        Modifier.padding(horizontal = 11.dp, vertical = 10.dp)
    )
}
