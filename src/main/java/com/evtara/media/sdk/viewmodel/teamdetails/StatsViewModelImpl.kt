/*
 * Turns the team details response stream into at most four featured stat view models and hides the
 * section while that list is empty. For each response that carries a value, the league's
 * configured featured stats are matched by name against the response's stats. The matches keep the
 * configured order and the configured labels.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.list
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class StatsViewModelImpl(
    viewModelFactory: ViewModelFactory,
    teamDetailsResponsePublisher: IRetryablePublisher<DataState<NextGenTeamDetailsResponse, Throwable>>,
    configurationUseCase: ConfigurationUseCase,
    leagueDatacrunchId: String
) : MutableViewModel(), StatsViewModel {

    companion object {}

    override val stats: ListViewModel<StatViewModel> = list {
        // If there is no current configuration, no matching league or no featured stats, the list
        // is empty, so the section stays hidden.
        elements = teamDetailsResponsePublisher.filterValue().map { teamDetailsResponse ->
            // Only the league's featured stats present in the response, at most four
            configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.featuredStats
                ?.map { featuredStat -> featuredStat.label to teamDetailsResponse.stats?.find { it.name == featuredStat.name } }
                ?.mapNotNull { (label, stat) ->
                    val ranking = stat?.ranking
                    val value = stat?.value

                    // A stat is dropped if it is absent from the response or lacks a ranking or a
                    // value, and this happens before take(4). With featured A to E and B missing,
                    // A, C, D and E are shown.
                    if (ranking != null && value != null) {
                        viewModelFactory.createStatViewModel(label, value, ranking)
                    } else {
                        null
                    }
                }?.take(4) ?: emptyList()
        }
    }
    /**
     * startWith(true) keeps the section hidden until the first list arrives. distinctUntilChanged
     * stops repeated responses from re-emitting the same visibility.
     */
    override var hidden: Publisher<Boolean> = stats
        .elements
        .map { it.isEmpty() }
        .startWith(true)
        .distinctUntilChanged()
}
