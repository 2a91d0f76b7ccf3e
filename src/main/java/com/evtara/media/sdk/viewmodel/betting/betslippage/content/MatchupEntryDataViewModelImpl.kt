package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The two teams of a matchup bet with their logos, the separator between them and the time (hidden
 * when empty, as for a live event).
 */
@Instrumented
class MatchupEntryDataViewModelImpl(
    viewData: BetSlipPageBetEntryViewData.MatchupEntryViewData,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), BetSlipPageBetEntryViewModel.BetEntryDataViewModel.MatchupEntryDataViewModel {

    override val firstTeamImage: VMDImageViewModelImpl =
        VMDComponents.Image.remote(viewData.topCompetitorLogoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER, coroutineScope)
    override val firstTeamLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.topCompetitorAbbreviation, coroutineScope)

    override val secondTeamImage: VMDImageViewModelImpl =
        VMDComponents.Image.remote(viewData.bottomCompetitorLogoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER, coroutineScope)
    override val secondTeamLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.bottomCompetitorAbbreviation, coroutineScope)

    override val teamSeparator: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.betVersusSymbol, coroutineScope)

    override val timeLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.date, coroutineScope) {
        hidden = viewData.date.isEmpty()
    }
}
