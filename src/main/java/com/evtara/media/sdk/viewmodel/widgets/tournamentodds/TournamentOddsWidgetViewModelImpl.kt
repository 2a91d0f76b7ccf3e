package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TournamentOddsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The tournament odds widget row: the players' odds of the selected page (round), rebuilt when the
 * picked bets change; the bet slip button shows once a bet is picked, when the bet slip is on.
 */
@Instrumented
@Suppress("LongParameterList")
internal class TournamentOddsWidgetViewModelImpl(
    private val widgetParams: WidgetParams<NextGenBettingTournamentOddsResponse, TournamentOddsWidget>,
    private val selectedRoundIndex: Int,
    private val betsFlow: StateFlow<Set<BetData>>,
    private val tournamentOddsWidgetUseCase: TournamentOddsWidgetUseCase,
    tournamentOddsWidgetFactory: TournamentOddsViewModelFactory,
    widgetsListener: WidgetsInternalListener,
    private val configurationUseCase: ConfigurationUseCase,
    scope: CancellableManager,
) : WidgetViewModelImpl<NextGenBettingTournamentOddsResponse, TournamentOddsWidget>(
    widgetParams,
    tournamentOddsWidgetUseCase.isContentValid(widgetParams.dataState.value()) || noDataAvailable(widgetParams.dataState),
), TournamentOddsWidgetViewModel {

    private val configuration = configurationUseCase.tournamentOddsWidgetConfiguration
    private val mainScope = scope.createMainScope()

    private fun viewData(bets: Set<BetData>) = tournamentOddsWidgetUseCase.createTournamentOddsWidgetViewData(
        configuration, widgetParams.dataState, selectedRoundIndex, bets, configurationUseCase.isBetSlipEnabled && bets.isNotEmpty(),
    )

    override val content: TournamentOddsWidgetContentViewModel = tournamentOddsWidgetFactory.createTournamentOddsWidgetContentViewModel(
        configuration,
        betsFlow.map(::viewData).stateIn(mainScope, SharingStarted.Lazily, viewData(betsFlow.value)),
        betsFlow,
        widgetId,
        widgetsListener,
        this.widgetsListener,
        mainScope,
    )

    override val type = WidgetViewModelType.TOURNAMENT_ODDS

    /**
     * A missing header or link opens an empty link; the dialog is hidden when the in-app browser
     * opens only if it cannot be dismissed.
     */
    override fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?, widgetsListener: WidgetsHeaderNavigationListener) {
        widgetParams.visitWidgetSponsorUseCase.performVisitSponsor(
            header?.sponsorUniversalLinkUrl.orEmpty(),
            header?.sponsorPackageName,
            widgetsListener,
            configuration.visitSponsorNavigationType,
            configuration.sponsorDialog,
            configuration.dialogDismissEnabled,
            !configuration.dialogDismissEnabled,
        )
    }

    /**
     * The same logo type, round, picked bets and data make the same row.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean =
        this === other || (other is TournamentOddsWidgetViewModelImpl &&
            widgetParams.logoType == other.widgetParams.logoType &&
            selectedRoundIndex == other.selectedRoundIndex &&
            betsFlow.value == other.betsFlow.value &&
            dataState.haveTheSameData(other.dataState))
}
