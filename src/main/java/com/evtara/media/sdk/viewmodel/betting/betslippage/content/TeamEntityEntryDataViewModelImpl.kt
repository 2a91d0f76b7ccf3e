package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * A single team or player bet: its logo (hidden without one) and a label with the name and the
 * odds, e.g. "TOR -1.5".
 */
@Instrumented
class TeamEntityEntryDataViewModelImpl(
    viewData: BetSlipPageBetEntryViewData.TeamEntityEntryViewData,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), BetSlipPageBetEntryViewModel.BetEntryDataViewModel.TeamEntityEntryDataViewModel {

    override val playerImage: VMDImageViewModelImpl =
        VMDComponents.Image.remote(viewData.teamLogoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER, coroutineScope) {
            hidden = viewData.teamLogoUrl.isNullOrEmpty()
        }

    override val playerBetLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        listOf(viewData.teamAbbreviation, viewData.teamOdds).filter { it.isNotEmpty() }.joinToString(" "),
        coroutineScope,
    )
}
