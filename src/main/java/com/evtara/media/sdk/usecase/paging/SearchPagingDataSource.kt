/*
 * Builds Android Paging pages of search results that put a teams-and-leagues block ahead of paged
 * news, depending on the search category. load takes the requested key, or initialKey when there
 * is none, and on the IO dispatcher hands it to loadTeamsAndLeagues or loadNews. Each loader waits
 * for the first non-pending DataState from a use-case flow and turns it into a Page with headers,
 * view-more items and neighbouring keys. The teams-and-leagues page links forward to News(0)
 * unless the category is TeamsAndLeagues, and news page 0 links back to it when that section
 * exists. Both loaders store counts in pageCounts, which reportAnalytics reads to send a search
 * event once enough sections have reported.
 */
package com.evtara.media.sdk.usecase.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchViewData
import com.evtara.media.sdk.usecase.search.SearchViewData
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.viewmodel.search.SearchCategory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The query and category come from Koin parameters, in the order that parameters() builds them.
 */
@Instrumented
@Factory
class SearchPagingDataSource(
    private val teamAndLeagueSearch: TeamAndLeagueSearchUseCase,
    private val newsSearch: NewsSearchUseCase,
    private val analytics: AnalyticsUseCase,
    private val i18n: I18N,
    private val formFactor: FormFactor,
    @InjectedParam private val query: String,
    @InjectedParam private val category: SearchCategory,
) : PagingSource<Key, SearchViewData>() {

    /**
     * The News category starts directly at news page 0, and every other category starts at the
     * teams-and-leagues section, which then chains on to news.
     */
    internal val initialKey: Key = if (category is SearchCategory.News) Key.News(0) else Key.TeamsAndLeagues
    /**
     * This is null for the News category, so news page 0 has no previous key there; otherwise page
     * 0 points back to the teams-and-leagues page.
     */
    private val teamsAndLeaguesKey =
        if (category !is SearchCategory.News) Key.TeamsAndLeagues else null
    /**
     * Holds one count per reported section key, and reportAnalytics compares its size against the
     * number of sections the category expects.
     */
    private val pageCounts = mutableMapOf<Key, Int>()

    /**
     * Adding one to the anchor page's prevKey gives back the anchor page itself: an anchor on page
     * 3 has prevKey News(2), so the refresh key is News(3). A null prevKey falls back to
     * initialKey, and a null anchor returns null, so load then uses initialKey.
     */
    override fun getRefreshKey(state: PagingState<Key, SearchViewData>): Key? = when (initialKey) {
        is Key.TeamsAndLeagues -> initialKey

        else -> state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            val key = anchorPage?.prevKey
            if (key is Key.News) Key.News(key.page + 1) else initialKey
        }
    }

    /**
     * This size limits the top-results teams list and decides whether a view-more item appears.
     */
    private fun pageSize() = when (formFactor) {
        FormFactor.PHONE -> 4
        FormFactor.TABLET -> 8
    }

    /**
     * The header is built on every call but is prepended only when the condition is true.
     */
    private fun List<SearchViewData>.headerIf(
        translation: KWordTranslation, condition: Boolean
    ): List<SearchViewData> {
        val header = SearchViewData.Header(i18n.get(translation))
        return listOfNotNull(header.takeIf { condition }) + this
    }

    /**
     * The news section header appears only on the first page of a non-News category, and only when
     * that page has items, so it shows once above the news block.
     */
    private fun List<SearchViewData>.addNewsButton(page: Int) = headerIf(
        if (category is SearchCategory.Suggested) KWordTranslation.SEARCH_CATEGORY_NEWS_BUTTON_TITLE_SUGGESTION
        else KWordTranslation.SEARCH_CATEGORY_NEWS_BUTTON_TITLE,
        category !is SearchCategory.News && isNotEmpty() && page == 0
    )

    private fun List<SearchViewData>.addTeamsAndLeaguesButton() = headerIf(
        if (category is SearchCategory.Suggested) KWordTranslation.SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE_SUGGESTION
        else KWordTranslation.SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE,
        category !is SearchCategory.TeamsAndLeagues && isNotEmpty()
    )

    /**
     * View-more is appended only in TopResults for the teams section when it fills a page: on a
     * phone, 4 items add it and 3 do not.
     */
    private fun List<SearchViewData>.addViewMore(searchCategory: SearchCategory): List<SearchViewData> {
        val viewMore = SearchViewData.ViewMore(searchCategory)
        return this + listOfNotNull(
            viewMore.takeIf {
                category is SearchCategory.TopResults &&
                    searchCategory is SearchCategory.TeamsAndLeagues &&
                    size >= pageSize()
            }
        )
    }

    /**
     * Suggested ignores the key. The other categories page by offset: page 2 with loadSize 20
     * gives offset 40 and limit 20.
     */
    internal suspend fun loadNews(
        key: Key.News, loadSize: Int
    ): LoadResult<Key, SearchViewData> = when (category) {
        is SearchCategory.Suggested -> newsSearch.suggestions

        is SearchCategory.TopResults, is SearchCategory.News -> {
            val offset = key.page * loadSize
            val limit = loadSize
            newsSearch.search(query, offset, limit)
        }

        else -> throw IllegalArgumentException("Unsupported category for news: $category")
    }.filter { !it.isPending() }.first().let {
        // A Data state with a null value, or any non-Data state, becomes an Error, with a bare
        // Throwable when the state carries no error.
        when (it) {
            is DataState.Data -> when (val data = it.value()) {
                is NewsSearchViewData.NewsSearchDataViewData -> {
                    val correctedSearch = data.correction?.let { correction ->
                        SearchViewData.NewsHeader(correction, data.totalItems)
                    }

                    val newsItems = data.items.map { v -> SearchViewData.News(v) }

                    // The news button header is prepended last, so page 0 reads: button header,
                    // correction header, then news items.
                    val results = (listOfNotNull(
                        correctedSearch.takeIf { key.page == 0 }) + newsItems
                        ).addViewMore(SearchCategory.News()).addNewsButton(key.page)

                    val prevKey = if (key.page == 0) teamsAndLeaguesKey else Key.News(key.page - 1)
                    // A next page is requested only after a full page that has not reached the
                    // end: with loadSize 20, 20 items and endIndex 40 of 55, the next key is
                    // page+1.
                    val nextKey =
                        if (data.items.size >= loadSize && data.totalItems != data.endIndex) Key.News(
                            key.page + 1
                        )
                        else null

                    val page = LoadResult.Page<Key, SearchViewData>(
                        data = results,
                        nextKey = nextKey,
                        prevKey = prevKey,
                    )

                    // Only page 0 reports, with the search-wide total rather than a per-page
                    // count.
                    if (key.page == 0) {
                        reportAnalytics(key, data.totalItems)
                    }

                    page
                }

                // An empty result still returns a Page, so the list ends normally instead of
                // showing an error.
                NewsSearchViewData.NewsSearchEmptyViewData -> {
                    val prevKey = if (key.page == 0) teamsAndLeaguesKey else Key.News(key.page - 1)
                    val page = LoadResult.Page<Key, SearchViewData>(
                        data = emptyList(),
                        nextKey = null,
                        prevKey = prevKey,
                    )

                    if (key.page == 0) {
                        reportAnalytics(key, 0)
                    }

                    page
                }

                null -> LoadResult.Error(it.error() ?: Throwable())
            }

            else -> LoadResult.Error(it.error() ?: Throwable())
        }
    }

    internal suspend fun loadTeamsAndLeagues(): LoadResult<Key, SearchViewData> = when {
        category is SearchCategory.Suggested -> teamAndLeagueSearch.getSuggestions()

        category is SearchCategory.TeamsAndLeagues -> teamAndLeagueSearch.search(query)

        // TopResults keeps just one page of teams and leagues, while the TeamsAndLeagues category
        // gets the whole list as a single page.
        category is SearchCategory.TopResults -> teamAndLeagueSearch.search(query).mapValue {
            it.take(
                pageSize()
            )
        }

        else -> throw IllegalArgumentException("Unsupported category for teams and leagues: $category")
    }.filter { !it.isPending() }.first().let {
        // Error states become LoadResult.Error. Any other settled state gives an empty page that
        // still links to news, and it reports no analytics.
        when (it) {
            is DataState.Data -> with(it.value) {
                LoadResult.Page<Key, SearchViewData>(
                    data = map { s -> SearchViewData.TeamOrLeague(s) }
                        .addViewMore(SearchCategory.TeamsAndLeagues())
                        .addTeamsAndLeaguesButton(),
                    nextKey = if (category is SearchCategory.TeamsAndLeagues) null else Key.News(0),
                    prevKey = null,
                ).also {
                    // In TopResults the reported count is the one left after truncation to
                    // pageSize.
                    reportAnalytics(Key.TeamsAndLeagues, size)
                }
            }

            is DataState.Error -> LoadResult.Error(it.error)

            else -> LoadResult.Page<Key, SearchViewData>(
                data = emptyList(),
                nextKey = if (category is SearchCategory.TeamsAndLeagues) null else Key.News(0),
                prevKey = null,
            )
        }
    }

    private fun reportAnalytics(key: Key, totalItems: Int) {
        pageCounts[key] = totalItems
        // Top results and suggestions wait for both the teams/leagues and the news counts
        val targetCount = when (category) {
            is SearchCategory.Suggested -> 2
            is SearchCategory.TopResults -> 2
            is SearchCategory.News, is SearchCategory.TeamsAndLeagues -> 1
        }

        // The total sums every stored count, and the hit flag looks at that same sum.
        if (pageCounts.size >= targetCount) {
            // After the threshold is reached, every later report sends the event again with the
            // current sum.
            analytics.onSearchPerformed(
                pageCounts.values.sum(),
                pageCounts.values.sum() > 0,
                query,
                category.analyticsInfo.tag
            )
        }
    }

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, SearchViewData> = withContext(Dispatchers.IO) {
        // Paging passes a null key on the first load and when getRefreshKey returns null.
        when (val key = params.key ?: initialKey) {
            is Key.TeamsAndLeagues -> loadTeamsAndLeagues()

            is Key.News -> {
                loadNews(key, params.loadSize)
            }
        }
    }

    companion object {
        fun parameters(
            query: String,
            searchCategory: SearchCategory
        ): ParametersHolder = parametersOf(query, searchCategory)
    }
}
