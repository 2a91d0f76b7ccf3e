/*
 * Turns the awards in a player activity report response into two-text list rows, one per award,
 * showing its season and its description.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.viewmodel.widgets.PlayerAwardsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModelImpl
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlayerAwardsWidgetUseCaseImpl : PlayerAwardsWidgetUseCase() {
    override fun createDataItems(
        data: PlayerActivityReportResponse?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel> {
        // Awards are ordered by sortOrder before indexing, so each row's index is its position
        // after sorting. The sort is stable, so awards sharing a sortOrder keep response order. A
        // null response or award list yields no rows.
        return data?.playerAwards
            ?.sortedBy { it.sortOrder }
            ?.mapIndexed { index, playerAward ->
                DoubleTextListItemViewModelImpl(
                    text1 = playerAward.season,
                    text2 = playerAward.description,
                    index = index
                )
            } ?: emptyList()
    }
}
