/*
 * Chooses the state that a widget's view data maps to: the loading placeholder gives a pending
 * state, the invalid marker gives an error state, and any other view data gives a success state.
 * Both non-error branches build an AdvancedBettingWidgetContentSuccessViewModelImpl with the same
 * dependencies. Only the view data, the starting selection and the state slot differ between them.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashSet

// Maps the widget view data to a loading, error or content state.
@Suppress("LongParameterList")
internal fun createStateViewModel(
    configuration: AdvancedBettingConfiguration,
    viewData: AdvancedBettingWidgetViewData,
    selectedBetIds: Set<BetData>,
    coroutineScope: CoroutineScope,
    advancedBettingViewModelFactory: AdvancedBettingViewModelFactory,
    widgetId: String,
    listener: AdvancedBettingWidgetSelectionListener,
    widgetsListener: BettingWidgetNavigationListener,
    visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    viewModelFactory: VMDViewModelFactory
): VMDStateViewModelImpl<
    AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
    AdvancedBettingWidgetContentViewModel.SuccessStateViewModel,
    GenericErrorViewModel
    > = when (viewData) {
    // Loading is shown as a success view model built on the loading placeholder data. It always
    // starts with an empty selection, whatever selectedBetIds holds, and LinkedHashSet keeps bets
    // in insertion order. Unlike the content branch, it goes through the pending
    // parameter.
    AdvancedBettingWidgetViewData.LOADING_VIEW_DATA -> VMDStateViewModelImpl(
        pending = AdvancedBettingWidgetContentSuccessViewModelImpl(
            configuration = configuration,
            viewData = AdvancedBettingWidgetViewData.LOADING_VIEW_DATA,
            initialSelectedBetData = LinkedHashSet(),
            advancedBettingViewModelFactory = advancedBettingViewModelFactory,
            widgetId = widgetId,
            visitWidgetSponsorUseCase = visitWidgetSponsorUseCase,
            initialListener = listener,
            initialWidgetsListener = widgetsListener,
            coroutineScope = coroutineScope
        ),
        coroutineScope = coroutineScope,
    )

    // Matched by equality against INVALID_VIEW_DATA. The error view model comes from the shared
    // factory with noOp as its callback, so calling that callback does nothing here. No content
    // child is built, so the configuration, the selection and the listeners go unused in this
    // branch.
    AdvancedBettingWidgetViewData.INVALID_VIEW_DATA -> VMDStateViewModelImpl(
        error = viewModelFactory.createGenericErrorViewModel(coroutineScope, ::noOp),
        coroutineScope = coroutineScope,
    )

    else -> {
        // Any view data other than the two constants lands here, and only this branch keeps the
        // caller's selection. With selectedBetIds {A, B}, the success child starts with A and B
        // selected, while the loading branch would drop the same set.
        VMDStateViewModelImpl(
            success = AdvancedBettingWidgetContentSuccessViewModelImpl(
                configuration = configuration,
                viewData = viewData,
                initialSelectedBetData = selectedBetIds,
                advancedBettingViewModelFactory = advancedBettingViewModelFactory,
                widgetId = widgetId,
                visitWidgetSponsorUseCase = visitWidgetSponsorUseCase,
                initialListener = listener,
                initialWidgetsListener = widgetsListener,
                coroutineScope = coroutineScope
            ),
            coroutineScope = coroutineScope,
        )
    }
}

/**
 * Empty callback handed to the generic error view model.
 */
private fun noOp() {}
