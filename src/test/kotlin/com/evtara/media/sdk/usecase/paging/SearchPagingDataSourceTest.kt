package com.evtara.media.sdk.usecase.paging

import androidx.paging.PagingSource
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.repository.impl.TeamAndLeagueRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.SearchViewData
import com.evtara.media.sdk.viewmodel.search.SearchCategory
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A search among teams and leagues: the configured leagues whose name matches, one page, reported to analytics. */
class SearchPagingDataSourceTest {

    @Test
    fun aTeamsAndLeaguesSearchListsTheMatchingLeaguesAndReportsTheCount() {
        val configuration = Configuration(leagues = listOf(TeamEntity.League(id = "nhl", shortName = "NHL"), TeamEntity.League(id = "mlb", shortName = "MLB")))
        val configurationUseCase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfiguration" -> just(configuration)
                "isLeagueNavigable" -> true
                "getLeague" -> null
                else -> error(method.name)
            }
        } as ConfigurationUseCase
        val reported = mutableListOf<List<Any?>>()
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsUseCase::class.java)) { _, method, args ->
            if (method.name == "onSearchPerformed") reported += args.toList() else error(method.name)
        } as AnalyticsUseCase
        val news = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewsSearchUseCase::class.java)) { _, method, _ -> error(method.name) } as NewsSearchUseCase
        val source = SearchPagingDataSource(
            TeamAndLeagueSearchUseCaseImpl(configurationUseCase, TeamAndLeagueRepositoryImpl(configurationUseCase)),
            news, analytics, DefaultI18N(), FormFactor.PHONE, "nh", SearchCategory.TeamsAndLeagues(),
        )

        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page

        assertEquals(listOf("NHL"), page.data.map { (it as SearchViewData.TeamOrLeague).item.title })
        assertEquals(null, page.nextKey)
        assertEquals(listOf(listOf<Any?>(1, true, "nh", "")), reported)
    }
}
