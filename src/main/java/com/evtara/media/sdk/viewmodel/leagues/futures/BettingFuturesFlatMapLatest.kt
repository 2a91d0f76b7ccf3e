/*
 * Turns a futures selection into a stream of futures results. The incoming value supplies the
 * selected item, and the view model's navigation data supplies sport and league. The use case's
 * flow is then forwarded in full to the caller's collector.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Instrumented
internal class BettingFuturesFlatMapLatest(
    private val viewModel: BettingFuturesViewModelImpl,
    private val bettingFuturesPage: FuturesPage.Section,
) {

    suspend fun FlowCollector<BettingFuturesResults>.invoke(
        futuresContent: Any?,
    ) {
        // Precondition: futuresContent must be a Pair whose first element is a String, or these
        // casts throw ClassCastException.
        val pair = futuresContent as Pair<*, *>
        val selectedItem = pair.first as String
        val navigationData = viewModel.navigationData
        val sport = navigationData.sportType.orEmpty()
        val league = navigationData.leagueDatacrunchId.orEmpty()

        emitAll(
            viewModel.bettingFuturesUseCase.getFutures(
                bettingFuturesPage,
                selectedItem,
                sport,
                league,
                viewModel,
                viewModel.navigationData.fanDuelLinksConfiguration
            )
        )
    }
}
