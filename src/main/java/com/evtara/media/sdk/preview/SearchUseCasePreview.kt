/*
 * Implements SearchUseCase by building paged search results in memory from the query text, the
 * selected category and the item index, with no network or storage access. The search method
 * shares the debounced query and focus flows, combines them with the category, and picks empty
 * data, a recent-queries list or a Pager for each combination. The Pager creates a
 * SearchPagingSource whose load method dispatches on the category to builder methods that generate
 * news, team and league rows for a page index.
 */
package com.evtara.media.sdk.preview

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.search.NewsSearchItemViewData
import com.evtara.media.sdk.usecase.search.SearchUseCase
import com.evtara.media.sdk.usecase.search.SearchViewData
import com.evtara.media.sdk.usecase.search.TeamOrLeagueItemViewData
import com.evtara.media.sdk.viewmodel.search.SearchCategory
import com.evtara.media.utils.extensions.toFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn

/**
 * Each search call builds its own shared flows in the caller's scope, so two calls never share
 * upstream state.
 */
@Instrumented
class SearchUseCasePreview : SearchUseCase {

    override fun search(
        queryFlow: Flow<String?>,
        categoryFlow: Flow<SearchCategory?>,
        isFocused: Flow<Boolean?>,
        coroutineScope: CoroutineScope
    ): Flow<PagingData<SearchViewData>> {
        // Query values arriving less than 300 ms apart are dropped except the last, so typing
        // "leafs" quickly yields one search rather than five.
        val debouncedQuery = queryFlow
            .debounce(300)
            .shareIn(scope = coroutineScope, started = SharingStarted.WhileSubscribed(), replay = 1)

        val sharedIsFocused = isFocused
            .shareIn(scope = coroutineScope, started = SharingStarted.WhileSubscribed(), replay = 1)

        // combine emits nothing until all three flows have emitted at least once, then re-emits
        // whenever any one of them changes.
        return combine(debouncedQuery, categoryFlow, sharedIsFocused) { query, category, focused ->
            Triple(query, category, focused)
        }.flatMapLatest { (query, category, focused) ->
            if (focused != true) {
                PagingData.empty<SearchViewData>().toFlow()
            } else if (query.isNullOrEmpty()) {
                // A null or empty query while focused shows a single History row instead of
                // paging.
                PagingData.from(listOf<SearchViewData>(
                        SearchViewData.History(
                            queries = listOf("hockey", "nhl playoffs", "leafs game",
                                "blue jays", "raptors"
                            )
                        )
                    )
                ).toFlow()
            } else {
                // Setting initialLoadSize to 10 keeps the first load the same size as later ones,
                // where Paging would otherwise default to three times pageSize.
                Pager(
                    config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
                    pagingSourceFactory = { SearchPagingSource(query, category) }
                ).flow
            }
        }
    }

    /**
     * Keys are zero-based page indices; the query and category are fixed for the life of one
     * source.
     */
    private class SearchPagingSource(
        private val query: String,
        private val category: SearchCategory?
    ) : PagingSource<Int, SearchViewData>() {

        override fun getRefreshKey(state: PagingState<Int, SearchViewData>): Int? {
            // Finds the page nearest the user's last visible position and recovers its own key
            // from its neighbours: a prevKey of 2 gives 3, or failing that a nextKey of 4 gives 3.
            // Returns null when nothing has been shown yet.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchViewData> {
            // The initial load has no key, so it starts at page 0.
            val page = params.key ?: 0
            val pageSize = params.loadSize

            return try {
                // A null category, or any category not matched here, yields no items.
                val items = when (category) {
                    is SearchCategory.TopResults -> buildTopResultsPage(query, page, pageSize)
                    is SearchCategory.News -> buildNewsPage(query, page, pageSize)
                    is SearchCategory.TeamsAndLeagues -> buildTeamsAndLeaguesPage(query, page, pageSize)
                    else -> emptyList()
                }

                // An empty first page ends paging in both directions.
                if (items.isEmpty() && page == 0) {
                    LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
                } else {
                    LoadResult.Page(
                        data = items,
                        prevKey = if (page > 0) page - 1 else null,
                        // A full page means more results may follow
                        nextKey = if (items.size >= pageSize) page + 1 else null
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown by a builder becomes an error result that Paging reports
                // through its load state rather than propagating out of load.
                LoadResult.Error(e)
            }
        }

        // --- Top Results Builder ---
        private fun buildTopResultsPage(query: String, page: Int, pageSize: Int): List<SearchViewData> {
            // With pageSize 10, page 0 returns a header, ten items and two links, 13 rows, while
            // later pages return ten.
            val list = mutableListOf<SearchViewData>()
            if (page == 0) {
                list.add(SearchViewData.Header("Top Results for '$query'"))
            }
            // For page 1 and size 10, i runs 10 to 19; 10 becomes a video, 11 and 12 articles, 13
            // a league (odd) and 14 a team (even), repeating every five indices.
            for (i in page * pageSize until (page * pageSize + pageSize)) {
                when (i % 5) {
                    0 -> list.add(buildNewsItem(query, i, isVideo = true))
                    1, 2 -> list.add(buildNewsItem(query, i, isVideo = false))
                    else -> list.add(buildTeamOrLeagueItem(query, i))
                }
            }
            // "View more" links on the first page only
            if(page == 0) {
                list.add(SearchViewData.ViewMore(category = SearchCategory.News()))
                list.add(SearchViewData.ViewMore(category = SearchCategory.TeamsAndLeagues()))
            }
            return list
        }

        // --- News Builder ---
        private fun buildNewsPage(query: String, page: Int, pageSize: Int): List<SearchViewData> {
            val list = mutableListOf<SearchViewData>()

            if (page == 0) {
                // Lowercasing with Locale.ROOT makes "HABS" or "Habs" match regardless of the
                // device language.
                if(query.lowercase(Locale.ROOT) == "habs") {
                    list.add(SearchViewData.NewsHeader("canadiens", 5))
                }
            }
            // Every third global index (0, 3, 6, ...) is a video, so the pattern continues across
            // page boundaries.
            for (i in page * pageSize until (page * pageSize + pageSize)) {
                list.add(buildNewsItem(query, i, isVideo = i % 3 == 0))
            }
            return list
        }

        private fun buildNewsItem(query: String, i: Int, isVideo: Boolean): SearchViewData {
            return SearchViewData.News(
                if (isVideo)
                    NewsSearchItemViewData.Video(
                        id = ((i + 1000).toString()),
                        title = "Video #$i: $query",
                        imageUrl = "https://placehold.co/600x400",
                        pubDate = "July ${(i % 30) + 1}, 2025",
                        playButtonImage = ZenvaZoImageResources.VIDEO_PLAY_ICON
                    )
                else
                    NewsSearchItemViewData.Article(
                        id = "article-$i",
                        title = "Article #$i: $query",
                        imageUrl = "https://placehold.co/600x400",
                        pubDate = "July ${(i % 30) + 1}, 2025"
                    )
            )
        }

        // --- Teams & Leagues Builder ---
        private fun buildTeamsAndLeaguesPage(query: String, page: Int, pageSize: Int): List<SearchViewData> {
            val list = mutableListOf<SearchViewData>()
            if (page == 0) {
                list.add(SearchViewData.Header("Teams for '$query'"))
            }

            // Integer division gives 20 / 3 = 6 teams for a size of 10, and the leagues fill the
            // remaining 10 - 6 = 4.
            val teamCount = (pageSize * 2) / 3 // ~6 teams
            // Team indices start at the page offset, so page 1 uses 10 to 15.
            for (i in page * pageSize until (page * pageSize + teamCount)) {
                list.add(buildTeamItem(i))
            }

            if (page == 0) {
                list.add(SearchViewData.Header("Leagues for '$query'"))
            }

            val leagueCount = pageSize - teamCount // ~4 leagues
            // League indices also start at page * pageSize, giving 10 to 13 on page 1.
            for (i in page * pageSize until (page * pageSize + leagueCount)) {
                list.add(buildLeagueItem(i))
            }

            return list
        }

        private fun buildTeamOrLeagueItem(query: String, i: Int): SearchViewData {
            // Even indices produce a team row and odd ones a league row.
            return if (i % 2 == 0) {
                buildTeamItem(i)
            } else {
                buildLeagueItem(i)
            }
        }

        private fun buildTeamItem(i: Int): SearchViewData {
            val names = listOf("Toronto Maple Leafs", "Montreal Canadiens", "Vancouver Canucks", "Calgary Flames", "Edmonton Oilers",
                "Winnipeg Jets", "Ottawa Senators", "Toronto Raptors", "Toronto Blue Jays", "Montreal Alouettes")
            val leagues = listOf("NHL", "NBA", "MLB", "CFL")
            val sports = listOf("Hockey", "Basketball", "Baseball", "Football")
            // Name and league wrap independently; for i = 13, index is 3 and leagueIndex is 1, so
            // the identifier is "nba-team-3" and the subtitle uses the second league and sport.
            val index = i % names.size
            val leagueIndex = i % leagues.size

            return SearchViewData.TeamOrLeague(
                TeamOrLeagueItemViewData(
                    title = names[index],
                    sportIdentifier = TeamIdentifier(
                        when (leagueIndex) {
                            0 -> "nhl-team-${index}"
                            1 -> "nba-team-${index}"
                            2 -> "mlb-team-${index}"
                            else -> "cfl-team-${index}"
                        },
                        i,
                        leagues[leagueIndex].lowercase(Locale.ROOT)
                    ),
                    analyticsInfo = AnalyticsInfo("team_${names[index].lowercase(Locale.ROOT).replace(" ", "_")}"),
                    subtitle = "${leagues[leagueIndex]} - ${sports[leagueIndex]}",
                )
            )
        }

        private fun buildLeagueItem(i: Int): SearchViewData {
            val names = listOf("National Hockey League", "National Basketball Association", "Major League Baseball", "Canadian Football League", "National Football League")
            val leagues = listOf("NHL", "NBA", "MLB", "CFL", "NFL")
            val sports = listOf("Hockey", "Basketball", "Baseball", "Football","Football")
            // All three lists have five entries and share one index, so i = 7 picks the third
            // entry of each and the id and datacrunchId are the same lowercased code.
            val index = i % names.size

            return SearchViewData.TeamOrLeague(
                TeamOrLeagueItemViewData(
                    title = names[index],
                    sportIdentifier = LeagueIdentifier(
                        id = leagues[index].lowercase(Locale.ROOT),
                        datacrunchId = leagues[index].lowercase(Locale.ROOT)
                    ),
                    analyticsInfo = AnalyticsInfo("league_${leagues[index].lowercase(Locale.ROOT)}"),
                    subtitle = sports[index],
                ),
            )

        }
    }

}
