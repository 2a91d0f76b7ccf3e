/*
 * Turns one snapshot of player props view data and selected bets into a state view model holding
 * either an error or a success. Both the widget's initial state and each rebuild go through this
 * builder, so the rule that separates the two cases lives only here. The error case needs only the
 * factory and scope. The success case forwards nearly all inputs to the data view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope

/**
 * The equality test relies on PlayerPropsWidgetViewData's equals. Data counts as invalid only if
 * it equals the invalid marker built with this same maxPlayersPerPage and false. An invalid marker
 * made with another page size or with true does not match, so it falls through to the success
 * branch.
 */
internal fun createStateViewModel(
    viewData: PlayerPropsWidgetViewData,
    selectedBetIds: Set<BetData>,
    widgetId: String,
    widgetType: String,
    listener: PlayerProsWidgetListener,
    widgetListener: PlayerPropsListener,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    maxPlayersPerPage: Int,
    isSelectionEnabled: Boolean
): VMDStateViewModelImpl<PlayerPropsWidgetContentViewModel.DataStateViewModel, PlayerPropsWidgetContentViewModel.DataStateViewModel, GenericErrorViewModel> {
    // Invalid view data is shown as the generic error state
    return if (viewData == PlayerPropsWidgetViewData.invalidViewData(maxPlayersPerPage, false)) {
        // The generic error view model gets an empty lambda, so the action it takes does nothing
        // here.
        VMDStateViewModelImpl(
            error = viewModelFactory.createGenericErrorViewModel(coroutineScope, {}),
            coroutineScope = coroutineScope
        )
    } else {
        // maxPlayersPerPage and viewModelFactory are used only in this builder and are not passed
        // on to the data view model.
        VMDStateViewModelImpl(
            success = PlayerPropsWidgetDataViewModelImpl(
                viewData = viewData,
                selectedBetIds = selectedBetIds,
                widgetId = widgetId,
                widgetType = widgetType,
                listener = listener,
                widgetsListener = widgetListener,
                i18N = i18N,
                isSelectionEnabled = isSelectionEnabled,
                coroutineScope = coroutineScope
            ),
            coroutineScope = coroutineScope
        )
    }
}
