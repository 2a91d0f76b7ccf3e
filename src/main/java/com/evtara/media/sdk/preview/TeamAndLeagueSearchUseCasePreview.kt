/*
 * Serves a fixed catalogue of teams and leagues for the search screen as a single-emission flow of
 * data states. Suggestions return a seven-item list unchanged. Search starts from a five-item list
 * and keeps only the entries whose title or subtitle contains the query, ignoring case. Both
 * methods wrap their list with getDataStateValue before emitting it through flowOf.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.usecase.search.TeamOrLeagueItemViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class TeamAndLeagueSearchUseCasePreview : TeamAndLeagueSearchUseCase {
    override fun getSuggestions(): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        // Five teams carry their league as a subtitle, and the two league entries have none, so in
        // search a league can match only on its title.
        val items = listOf(
            TeamOrLeagueItemViewData(
                title = "Toronto Maple Leafs",
                sportIdentifier = TeamIdentifier("tor", 1, "nhl"),
                analyticsInfo = AnalyticsInfo("team_toronto_maple_leafs"),
                subtitle = "NHL"
            ),
            TeamOrLeagueItemViewData(
                title = "Montreal Canadiens",
                sportIdentifier = TeamIdentifier("mtl", 2, "nhl"),
                analyticsInfo = AnalyticsInfo("team_montreal_canadiens"),
                subtitle = "NHL"
            ),
            TeamOrLeagueItemViewData(
                title = "Toronto Raptors",
                sportIdentifier = TeamIdentifier("tor", 3, "nba"),
                analyticsInfo = AnalyticsInfo("team_toronto_raptors"),
                subtitle = "NBA"
            ),
            TeamOrLeagueItemViewData(
                title = "Toronto Blue Jays",
                sportIdentifier = TeamIdentifier("tor", 4, "mlb"),
                analyticsInfo = AnalyticsInfo("team_toronto_blue_jays"),
                subtitle = "MLB"
            ),
            TeamOrLeagueItemViewData(
                title = "Toronto Argonauts",
                sportIdentifier = TeamIdentifier("tor", 5, "cfl"),
                analyticsInfo = AnalyticsInfo("team_toronto_argonauts"),
                subtitle = "CFL"
            ),
            TeamOrLeagueItemViewData(
                title = "National Hockey League",
                sportIdentifier = LeagueIdentifier("nhl", "nhl"),
                analyticsInfo = AnalyticsInfo("league_nhl")
            ),
            TeamOrLeagueItemViewData(
                title = "National Basketball Association",
                sportIdentifier = LeagueIdentifier("nba", "nba"),
                analyticsInfo = AnalyticsInfo("league_nba")
            )
        )
        return flowOf(getDataStateValue(items))
    }

    /**
     * The numeric team ids here differ from those getSuggestions uses; for example, Toronto
     * Raptors is 2 here and 3 there.
     */
    override fun search(query: String): Flow<DataState<List<TeamOrLeagueItemViewData>, Throwable>> {
        val items = listOf(
            TeamOrLeagueItemViewData(
                title = "Toronto Maple Leafs",
                sportIdentifier = TeamIdentifier("tor", 1, "nhl"),
                analyticsInfo = AnalyticsInfo("team_toronto_maple_leafs"),
                subtitle = "NHL"
            ),
            TeamOrLeagueItemViewData(
                title = "Toronto Raptors",
                sportIdentifier = TeamIdentifier("tor", 2, "nba"),
                analyticsInfo = AnalyticsInfo("team_toronto_raptors"),
                subtitle = "NBA"
            ),
            TeamOrLeagueItemViewData(
                title = "Toronto Blue Jays",
                sportIdentifier = TeamIdentifier("tor", 3, "mlb"),
                analyticsInfo = AnalyticsInfo("team_toronto_blue_jays"),
                subtitle = "MLB"
            ),
            TeamOrLeagueItemViewData(
                title = "National Hockey League",
                sportIdentifier = LeagueIdentifier("nhl", "nhl"),
                analyticsInfo = AnalyticsInfo("league_nhl")
            ),
            TeamOrLeagueItemViewData(
                title = "National Basketball Association",
                sportIdentifier = LeagueIdentifier("nba", "nba"),
                analyticsInfo = AnalyticsInfo("league_nba")
            )
        ).filter {
            // An empty query keeps all five items. Otherwise an item stays if its title or
            // subtitle contains the query. For a league, the safe call on its null subtitle yields
            // null, and == true turns that into false. For example, "nba" keeps only Toronto
            // Raptors, through its NBA subtitle, because "National Basketball Association" does
            // not contain "nba". A single space is not empty and matches every title.
            query.isEmpty() ||
            it.title.contains(query, ignoreCase = true) ||
                    it.subtitle?.contains(query, ignoreCase = true) == true
        }
        return flowOf(getDataStateValue(items))
    }
}
