/*
 * Exposes the golf scorecard widget's content to the page. At construction it asks the use case
 * for view data for the widget's configured player and the chosen round, then passes that and the
 * data state to the content factory. The result is wrapped in a StateFlow. Tab clicks go out to
 * the internal listener and retries go to the retryable publisher. The content-equality check
 * compares the selected tab and the underlying data.
 */
package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.viewmodels.ListItemViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * selectedTab is injected per instance and passed to the use case as the selected round. It takes
 * part in content equality, so instances built for different rounds are told apart.
 */
@Factory
class GolfScorecardWidgetViewModelImpl(
    @InjectedParam
    params: WidgetParams<LeaderboardStandingsResponse, GolfScorecardWidget>,
    @InjectedParam
    val selectedTab: String?,
    @InjectedParam
    internalListener: WidgetsInternalListener,
    golfScorecardWidgetUseCase: GolfScorecardWidgetUseCase,
    golfScorecardContentFactory: GolfScorecardContentFactory,
):
    GolfScorecardWidgetViewModel,
    WidgetViewModelImpl<LeaderboardStandingsResponse, GolfScorecardWidget>(params) {

    /**
     * Content is computed once, at construction, from the current data state. A tab click does not
     * change it here. It is handed to the internal listener as this widget's selected tab, which
     * builds the widget again for that round.
     */
    override val content: StateFlow<GolfScorecardContent> = stateFlowOf(
        golfScorecardContentFactory.createContent(
            viewData = golfScorecardWidgetUseCase.createViewData(
                dataState = dataState,
                playerId = widgetItem.widget.playerId,
                selectedRound = selectedTab
            ),
            dataState = dataState,
            onTabSelected = { tabKey: String -> internalListener.onSelectedTabChanged(widgetItem.id, tabKey) },
            retryAction = { retryablePublisher.retry() }
        )
    )

    override val type = WidgetViewModelType.GOLF_SCORECARD

    /**
     * An identical instance returns true immediately, and any other view model type returns false.
     * Otherwise two instances match only when they share both the selected tab and the same data.
     * A rebuild for another round over unchanged data therefore counts as changed content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (this === other) {
            true
        } else if (other !is GolfScorecardWidgetViewModelImpl) {
            false
        } else {
            selectedTab == other.selectedTab &&
            dataState.haveTheSameData(other.dataState)
        }
    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }
}
