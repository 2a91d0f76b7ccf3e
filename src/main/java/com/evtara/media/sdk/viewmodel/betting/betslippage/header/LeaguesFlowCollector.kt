/*
 * For each logo type received, builds league item view models from the bet slip's betting leagues
 * in the current configuration. It then inserts a see-more item at the end of the first row and
 * emits the result. In collapsed mode only the first row is emitted.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.extensions.insertAtOrAppend
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class LeaguesFlowCollector<T>(
    private val collector: FlowCollector<List<BetSlipMoreLeagueItemViewModel>>,
    private val configurationUseCase: ConfigurationUseCase,
    private val viewModel: BetSlipPageHeaderViewModelImpl,
    private val viewModelFactory: VMDViewModelFactory,
    private val expanded: Boolean,
    private val listener: BetSlipPageListener,
    private val coroutineScope: CoroutineScope,
    private val analyticsContext: StateFlow<AnalyticsContext?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val logoType = value as LogoType
        // If there is no current configuration, an empty list is emitted and no see-more item is
        // added.
        val leagues = configurationUseCase.currentConfiguration?.let { configuration ->

            val leagues = configuration.betSlip.bettingLeagues.mapNotNull { bettingLeague ->
                val league = configuration.getLeagueByDatacrunchId(bettingLeague.datacrunchId)

                // Betting leagues whose id does not resolve to a league are dropped by mapNotNull,
                // so they take no slot in the row.
                if (league != null) {
                    viewModelFactory.createBetSlipMoreLeagueItemViewModel(
                        league,
                        bettingLeague.deeplink,
                        listener,
                        coroutineScope,
                        analyticsContext,
                        logoType
                    )
                } else {
                    null
                }
            }.toMutableList()

            // The "see more" item closes the first row
            leagues.insertAtOrAppend(
                viewModel.leaguesPerRow - 1,
                viewModelFactory.createBetSlipSeeMoreLeagueItemViewModel(expanded, listener, coroutineScope)
            )

            if (!expanded) {
                // Collapsed example on phone: 7 leagues plus see-more at index 4 makes 8 items,
                // and take(5) keeps 4 leagues followed by see-more. A shorter list is kept whole.
                leagues.take(viewModel.leaguesPerRow)
            } else {
                // Expanded mode keeps every league, with see-more still at index leaguesPerRow -
                // 1.
                leagues
            }

        } ?: emptyList()
        // A new list is emitted for every logo type value, replacing the previous items.
        collector.emit(leagues)
    }
}
