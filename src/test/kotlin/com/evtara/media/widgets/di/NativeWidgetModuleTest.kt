package com.evtara.media.widgets.di

import com.evtara.media.widgets.bootstrap.NwBootstrap
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.NWArticleNewsUseCase
import com.evtara.media.widgets.usecase.NWNewsFeedConfiguration
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import com.dralanor.trikot.kword.DefaultI18N
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.util.concurrent.TimeUnit

/** The news widget as its host starts it: Koin, the widget and ArcXP modules, then the use case. */
class NativeWidgetModuleTest {
    private val server = MockWebServer().apply { start() }

    /** A team no earlier run asked for: the ArcXP feeds are cached on disk (in the shared temporary folder). */
    private val team = "leafs${System.nanoTime()}"

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aCustomFeedShowsTheArticlesOfItsLeaguesAndTeams() = runBlocking {
        startKoinApplication()
        getNativeWidgetModule(NwBootstrap(NWBrand.TSN, DefaultI18N(), null, "production"))
        val koin = GlobalContext.get()
        val baseUrl = server.url("/").toString().trimEnd('/')
        koin.get<NWConfigurationRepository>().setConfiguration("""{"arcxpConfiguration": {"baseUrl": "$baseUrl"}}""")
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"_id": "A1", "type": "story", "headlines": {"basic": "Leafs win"}},
                    {"_id": "V1", "type": "video", "headlines": {"basic": "Highlights"}}]"""
            )
        )

        val content = koin.get<NWArticleNewsUseCase>().fetchViewData(
            NWNewsFeedConfiguration(NWNewsFeedConfiguration.Custom(teamFeedIds = listOf(team), leagueFeedIds = listOf("/nhl")))
        ) as NWArticleNewsViewData.Content

        assertEquals("/arc/outboundfeeds/my-feed-sports/leagues/nhl/teams/$team/", server.takeRequest(180, TimeUnit.SECONDS)?.path)
        val article = content.articles.single()
        assertEquals("A1" to "Leafs win", article.id to article.title)
        assertEquals("tsn://app/article/A1?origin=native_widget", article.deepLink)
    }
}
