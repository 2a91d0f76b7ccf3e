package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface PlayerPropsViewModelFactory {
    /**
     * The widget's content, rebuilt from each view data and the selected bets.
     */
    fun createPlayerPropsWidgetContentViewModel(
        playerPropsConfiguration: PlayerPropsConfiguration,
        viewData: StateFlow<PlayerPropsWidgetViewData>,
        selectedBets: StateFlow<Set<BetData>>,
        listener: PlayerProsWidgetListener,
        widgetsListener: PlayerPropsListener,
        widgetId: String,
        widgetType: String,
        coroutineScope: CoroutineScope,
    ): PlayerPropsWidgetContentViewModel
}
