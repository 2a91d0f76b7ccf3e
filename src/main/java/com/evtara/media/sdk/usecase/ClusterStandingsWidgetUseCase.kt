package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData

/**
 * sport, leagueId, standings and group are required; numberToShow, season, seasonType and
 * customTitle may be null.
 */
interface ClusterStandingsWidgetUseCase {
    /**
     * Generates the [WidgetsNavigationData] required for navigation to the standings widget view.
     * @param [sport] the sport for which the widget will be loaded for
     * @param [leagueId] the id of the league for which the standings is for
     * @param [standings] the type of standings
     * @param [group] the group type
     * @param [season] the season
     * @param [seasonType] the season type
     * @param [customTitle] the custom title to be displayed on the widget
     */
    fun widgetsNavigationData(
        sport: Sport,
        leagueId: String,
        standings: String,
        group: String,
        numberToShow: Int?,
        season: String?,
        seasonType: String?,
        customTitle: String?
    ): WidgetsNavigationData
}
