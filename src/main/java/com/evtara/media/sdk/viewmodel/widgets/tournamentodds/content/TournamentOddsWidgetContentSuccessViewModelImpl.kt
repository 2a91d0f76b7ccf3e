package com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content

import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse.PlayerOdds.BetType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData.RowElement
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsWidgetViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The tournament odds content on one view data: a table a page of players, each player's name and
 * picture beside a tile a bet (to win, top 10, top 20), and the call to the sponsor's odds. Picking
 * a tile hands the new selection to [internalListener]; bets can be picked only on loaded data
 * and when [bettingEnabled].
 */
@Instrumented
@Suppress("LongParameterList")
internal class TournamentOddsWidgetContentSuccessViewModelImpl(
    private val configuration: TournamentOddsConfiguration,
    viewData: TournamentOddsWidgetViewData,
    private val selectedBetIds: Set<BetData>,
    widgetId: String,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val internalListener: WidgetsInternalListener,
    private val externalWidgetsListener: WidgetsListener?,
    i18n: I18N,
    coroutineScope: CoroutineScope,
    bettingEnabled: Boolean,
) : VMDViewModelImpl(coroutineScope), TournamentOddsWidgetContentViewModel.SuccessStateViewModel {

    override val isLoading: Boolean = viewData.isLoading

    private val isSelectionEnabled = bettingEnabled && !isLoading

    override val table: VMDListViewModel<SportsTableViewModel> =
        viewData.players.chunked(viewData.maxPlayersPerPage.coerceAtLeast(1)).mapIndexed { index, page ->
            val rows = page.map { player ->
                SportsTableRowViewData(
                    listOf(RowElement.TextWithRemoteImage(player.name, player.playerImageUrl)) +
                        BetType.entries.map { RowElement.BetTile(player.betMap[it] ?: BetItem.Blank, isSelectionEnabled, ::toggleBetSelection) }
                )
            }
            SportsTableViewModelImpl(SportsTableViewData(viewData.tableHeaders, rows, index), coroutineScope)
        }.let { VMDComponents.List.of(*it.toTypedArray(), coroutineScope = coroutineScope) }

    override val seeMoreOdds: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextImageDescriptorPairContent(viewData.callToAction.text, VMDImageDescriptor.Local(ZenvaZoImageResources.EXTERNAL_APP))
    ).apply {
        isHidden = viewData.callToAction.hidden
        setAction { openCallToAction(viewData.callToAction) }
    }

    /**
     * The placeholder's link is not real, so a tap does nothing while loading; nor without a link
     * or a listener to open it.
     */
    private fun openCallToAction(callToAction: TournamentOddsWidgetViewData.CallToAction) {
        if (isLoading) return
        val link = callToAction.link ?: return
        externalWidgetsListener?.let {
            visitWidgetSponsorUseCase.performVisitSponsor(
                continueUrl = link,
                continuePackageName = configuration.fanDuelLinksConfiguration.packageName,
                widgetsListener = it,
                navigationType = VisitSponsorNavigationType.UNIVERSAL_LINK,
            )
        }
    }

    /**
     * Adds the bet to the selection this content was built with, or takes it off when already
     * there, and hands the whole new set to the listener.
     */
    private fun toggleBetSelection(betItem: BetItem.Value) {
        betItem.betData?.let { bet ->
            val futureBets = selectedBetIds.toMutableSet()
            if (!futureBets.remove(bet)) {
                futureBets.add(bet)
            }
            internalListener.onBetSelectionChanged(futureBets)
        }
    }
}
