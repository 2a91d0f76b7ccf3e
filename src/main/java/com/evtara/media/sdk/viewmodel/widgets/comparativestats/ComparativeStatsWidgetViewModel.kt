package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The comparative stats widget: its rows of stats, the two teams side by side.
 */
interface ComparativeStatsWidgetViewModel : WidgetViewModel {
    val statsList: ListViewModel<ComparativeStatListItemViewModel>

    /** The same widget as one content state, for the compose view. */
    val content: StateFlow<ComparativeStatsContent>
}
