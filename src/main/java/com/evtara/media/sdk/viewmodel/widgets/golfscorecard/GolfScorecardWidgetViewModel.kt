package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The golf scorecard widget: one golfer's card for the selected round, as one content state for
 * the compose view.
 */
interface GolfScorecardWidgetViewModel : WidgetViewModel {
    val content: StateFlow<GolfScorecardContent>
}
