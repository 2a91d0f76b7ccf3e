/*
 * Turns a team's transaction feed into list sections grouped by date. getSectionViewModels fetches
 * the transactions through teamRepositoryMapper and uses mapData to convert the data carried by
 * each DataState emission. buildDateSections flattens all per-player transaction lists, groups the
 * entries by their date string and passes each group to createSectionForDate. createSectionForDate
 * asks transactionsViewModelFactory for a header, the item view models and the section that wraps
 * them.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper
import com.evtara.media.sdk.usecase.SectionsUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered as a Koin singleton under the qualifier "transactionsUseCase", so injection sites
 * select this SectionsUseCase implementation by that name.
 */
@Single
@Named("transactionsUseCase")
@Instrumented
class TransactionsUseCaseImpl(
    private val teamRepositoryMapper: TeamRepositoryMapper,
    private val transactionsViewModelFactory: TransactionsViewModelFactory
) : SectionsUseCase {

    private fun createSectionForDate(
        rawDate: String,
        transactions: List<TransactionsResponse.PlayerTransaction>,
        teamDetailsListener: TeamDetailsListener,
        leagueDatacrunchId: String
    ): SectionViewModel {
        return transactionsViewModelFactory.createSectionViewModel(
            transactionsViewModelFactory.createSectionHeaderViewModel(
                rawDate
            ),
            transactionsViewModelFactory.createTransactionItemViewModels(
                transactions,
                leagueDatacrunchId,
                teamDetailsListener
            )
        )
    }

    private fun buildDateSections(
        teamDetailsListener: TeamDetailsListener,
        leagueDatacrunchId: String,
        response: TransactionsResponse
    ) : List<SectionViewModel> {
        // Sections follow the order in which each date is first met, because groupBy keeps
        // insertion order; nothing is sorted here. Example: player A has entries on D1 and D2, and
        // player B has one on D1. That gives two sections: D1 holds A's and B's entries and D2
        // holds A's. An empty playerTransactions gives an empty list.
        return response
            .playerTransactions
            .flatMap {
                it.value
            }.groupBy {
                // Dates are matched as raw strings, so the same day written in two formats yields
                // two separate sections.
                it.date
            }.map {
                createSectionForDate(it.key, it.value, teamDetailsListener, leagueDatacrunchId)
            }
    }

    override fun getSectionViewModels(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int,
        teamDetailsListener: TeamDetailsListener
    ): Publisher<DataState<List<SectionViewModel>, Throwable>> {
        return teamRepositoryMapper.getTransactions(
            url,
            sportType,
            leagueDatacrunchId,
            competitorId
        ).mapData {  response ->
            buildDateSections(teamDetailsListener, leagueDatacrunchId, response)
        }
    }
}
