package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The scoring summary widget: its rows by period.
 */
interface ScoringSummaryWidgetViewModel : WidgetViewModel {
    val items: ListViewModel<ListItemViewModel>

    /** The same widget as one content state, for the compose view. */
    val content: StateFlow<ScoringSummaryContent>

    /** What the rows list: the scoring plays, or every play of the game's log. */
    enum class Type { SCORING_SUMMARY, GAME_LOG }
}
