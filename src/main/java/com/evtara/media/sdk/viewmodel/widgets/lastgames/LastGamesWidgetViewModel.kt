package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The last games widget: one row of results a game.
 */
interface LastGamesWidgetViewModel : WidgetViewModel {
    val gameResults: ListViewModel<LastGameWidgetResultsViewModel>
}
