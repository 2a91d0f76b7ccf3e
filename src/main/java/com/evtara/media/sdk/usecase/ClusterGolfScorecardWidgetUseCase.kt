package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData

/**
 * The id types differ: leagueId and eventId are strings, while playerId is a nullable Int.
 */
interface ClusterGolfScorecardWidgetUseCase {
    /**
     * Generates the [WidgetsNavigationData] required for navigation to the Golf scorecard widget view.
     * @param [sport] the sport for which the widget will be loaded for
     * @param [leagueId] the league id of the league
     * @param [eventId] the event id of the event that needs to be loaded for
     * @param [playerId] the player id
     */
    fun widgetsNavigationData(sport: Sport, leagueId: String, eventId: String, playerId: Int?): WidgetsNavigationData
}
