package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.floatingbar.FloatingBarViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Floating bar view model exposing the scoreboard filter content.
 */
public interface ScoreboardFiltersFloatingBarViewModel : FloatingBarViewModel {

    /**
     * Null when there is no filter content; collectors must handle that.
     */
    public val filterContent: StateFlow<ScoreboardFilterContent?>
}
