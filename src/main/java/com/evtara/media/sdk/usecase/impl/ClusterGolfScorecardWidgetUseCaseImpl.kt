/*
 * Builds the navigation data for a golf scorecard screen from the sport's golf scorecard
 * configuration. When that configuration has a URL, the result holds one scorecard widget tied to
 * the given player. Otherwise the widget list is empty. Sport, league and event identifiers are
 * carried through in both cases.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.page.widget.GolfScorecardWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import org.koin.core.annotation.Single

@Single
class ClusterGolfScorecardWidgetUseCaseImpl(private val configurationUseCase: ConfigurationUseCase)
    : ClusterGolfScorecardWidgetUseCase {

    override fun widgetsNavigationData(
        sport: Sport,
        leagueId: String,
        eventId: String,
        playerId: Int?
    ): WidgetsNavigationData {
        // A null URL makes navigationData null, which selects the empty-widget branch below.
        val navigationData = configurationUseCase.getGolfScorecardWidgetSportConfiguration(sport)
            .url
            ?.let {
                GolfScorecardWidget(url = it, playerId = playerId)
            }

        return if (navigationData != null) {
            WidgetsNavigationData(
                widgets = listOf(navigationData),
                sportType = sport,
                leagueDatacrunchId = leagueId,
                eventId = eventId,
                playerId = playerId,
            )
        } else {
            // Without a URL, no widget is built and playerId is not passed on.
            WidgetsNavigationData(
                widgets = emptyList(),
                sportType = sport,
                leagueDatacrunchId = leagueId,
                eventId = eventId,
            )
        }
    }
}
