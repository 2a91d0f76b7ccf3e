/*
 * Builds the tournament odds content and success view models, adding the injected dependencies so
 * callers pass only widget-specific data. The content view model receives this factory as its
 * factory argument, which gives it a way to reach the success builder. VMDViewModelFactory goes
 * only to the content view model. The sponsor use case and I18N go only to the success view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentSuccessViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModelImpl
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.annotation.Single

@Single
internal class TournamentOddsViewModelFactoryImpl(
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val viewModelFactory: VMDViewModelFactory,
    private val i18N: I18N
) : TournamentOddsViewModelFactory {

    override fun createTournamentOddsWidgetContentViewModel(
        configuration: TournamentOddsConfiguration,
        viewData: StateFlow<TournamentOddsWidgetViewData>,
        selectedBetIds: StateFlow<Set<BetData>>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): TournamentOddsWidgetContentViewModel {
        // maxPlayersPerPage is read from configuration, internalListener is passed as listener,
        // and passing this as factory ties the content view model to this same instance.
        return TournamentOddsWidgetContentViewModelImpl(
            configuration = configuration,
            viewData = viewData,
            selectedBetIds = selectedBetIds,
            widgetId = widgetId,
            listener = internalListener,
            widgetsListener = widgetsListener,
            factory = this,
            viewModelFactory = viewModelFactory,
            maxPlayersPerPage = configuration.maxPlayersPerPage,
            coroutineScope = coroutineScope
        )
    }

    override fun createTournamentOddsWidgetSuccessViewModel(
        configuration: TournamentOddsConfiguration,
        viewData: TournamentOddsWidgetViewData,
        selectedBetIds: Set<BetData>,
        widgetId: String,
        listener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope
    ): TournamentOddsWidgetContentViewModel.SuccessStateViewModel {
        // Betting is enabled exactly when configuration.selectionEnabled is true; listener is
        // passed as internalListener and widgetsListener as externalWidgetsListener.
        return TournamentOddsWidgetContentSuccessViewModelImpl(
            configuration = configuration,
            viewData = viewData,
            selectedBetIds = selectedBetIds,
            widgetId = widgetId,
            visitWidgetSponsorUseCase = visitWidgetSponsorUseCase,
            internalListener = listener,
            externalWidgetsListener = widgetsListener,
            i18n = i18N,
            coroutineScope = coroutineScope,
            bettingEnabled = configuration.selectionEnabled
        )
    }
}
