package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The season match-ups widget: the games of the two teams this season.
 */
interface SeasonMatchUpsWidgetViewModel : WidgetViewModel {
    val items: ListViewModel<SeasonMatchUpsEventViewModel>
}
