/*
 * Holds a match-ups widget: a header and a list of stats rows, both derived from the widget's data
 * state. The stats rows are built in a default constructor argument before the base class runs,
 * because the base needs to know whether content is valid. The header is built afterwards and
 * calls createMatchUpsData a second time on the same data. The stats list and the header both use
 * the base class's shouldHideContent.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.usecase.widgets.MatchUpsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * statsElements is a default parameter so that it exists before the superclass call; buildStats
 * and shouldShowContent live in the companion because instance members are unavailable at that
 * point.
 */
@Instrumented
internal class MatchUpsViewModelImpl(
    private val params: WidgetParams<MatchUpGamingResponse, MatchUpsWidget>,
    sportType: Sport,
    matchUpsUseCase: MatchUpsUseCase,
    matchUpsViewModelFactory: MatchUpsViewModelFactory,
    private val leagueDataCrunchId: String,
    statsElements: List<MatchUpsStatsViewModel> =
        buildStats(params, matchUpsUseCase, sportType, matchUpsViewModelFactory, leagueDataCrunchId),
) : WidgetViewModelImpl<MatchUpGamingResponse, MatchUpsWidget>(
    params = params,
    isContentValid = shouldShowContent(statsElements, params.dataState)
),
    MatchUpsViewModel {
    /**
     * Uses widgetsListener and dataState from the base; when dataState holds no value, the header
     * gets null data and shows placeholders.
     */
    override val statsHeader: MatchUpsHeaderStatsViewModel =
        createStatsHeader(widgetsListener, matchUpsUseCase, sportType, matchUpsViewModelFactory)

    /**
     * Rows are taken from the list built in the constructor, not rebuilt here.
     */
    override val stats: ListViewModel<MatchUpsStatsViewModel> =
        MutableRawValueListViewModel(rawElements = statsElements, rawHidden = shouldHideContent)

    override val type: WidgetViewModelType = WidgetViewModelType.MATCH_UPS

    private fun createStatsHeader(
        widgetsListener: WidgetsListener,
        matchUpsUseCase: MatchUpsUseCase,
        sportType: Sport,
        matchUpsViewModelFactory: MatchUpsViewModelFactory
    ) = matchUpsViewModelFactory
        .createMatchUpsStatsHeader(
            dataState.value()?.let {
                // Passes the same sport, league id and logo type as buildStats, so header and rows
                // derive from matching data.
                matchUpsUseCase.createMatchUpsData(
                    it,
                    sportType,
                    widgetsListener,
                    leagueDataCrunchId,
                    logoType = params.logoType,
                )
            },
            shouldHideContent
        )

    /**
     * Only logoType and the data states are compared; sportType and leagueDataCrunchId play no
     * part.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is MatchUpsViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        return dataState.haveTheSameData(other.dataState)
    }

    companion object {
        /**
         * Returns an empty list when dataState has no value or the derived stats are empty;
         * otherwise returns one row per stats item, in order.
         */
        private fun buildStats(
            params: WidgetParams<MatchUpGamingResponse, MatchUpsWidget>,
            matchUpsUseCase: MatchUpsUseCase,
            sportType: Sport,
            matchUpsViewModelFactory: MatchUpsViewModelFactory,
            leagueDataCrunchId: String,
        ) = params.dataState.value()
            ?.let {
                matchUpsUseCase
                    .createMatchUpsData(
                        it,
                        sportType,
                        params.widgetsListener,
                        leagueDataCrunchId,
                        logoType = params.logoType,
                    ).stats
                    .takeIf { it.isNotEmpty() }
                    ?.map { matchUpsViewModelFactory.createMatchUpsStats(it) }
            } ?: emptyList()

        /**
         * Content is valid when the base reports no data available, or when at least one row
         * exists. So data that is present but yields zero stats is invalid, unless noDataAvailable
         * says otherwise.
         */
        private fun shouldShowContent(
            statsElements: List<MatchUpsStatsViewModel>,
            dataState: DataState<*, Throwable>
        ) = WidgetViewModelImpl.noDataAvailable(dataState) || statsElements.isNotEmpty()
    }
}
