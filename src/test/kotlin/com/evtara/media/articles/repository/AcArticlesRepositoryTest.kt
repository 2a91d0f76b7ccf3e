package com.evtara.media.articles.repository

import android.content.Context
import java.util.concurrent.TimeUnit
import com.evtara.media.articles.graphql.fragment.ArticleFields
import com.evtara.media.articles.startArticlesKoin
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An article read from the GraphQL article API, on the server the content.server.url setting names, for the host's brand. */
@RunWith(RobolectricTestRunner::class)
class AcArticlesRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun start() {
        System.setProperty("content.server.url", server.url("/").toString())
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        System.clearProperty("content.server.url")
    }

    @Test
    fun theArticleIsReadForTheHostsBrand() = runBlocking {
        startArticlesKoin(context, server, mapOf("/graphql" to """{"data":{"getArticle":{"__typename":"Article"}}}"""))
        val state = KoinPlatform.getKoin().get<AcArticlesRepository>().getArticle("a1").first()

        assertEquals(DataState.data<ArticleFields, Throwable>(ArticleFields("Article")), state)
        val query = generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.path == "/graphql" }.body.readUtf8()
        assertTrue(query, "\"brand\":\"tsn\"" in query && "\"sourceId\":\"a1\"" in query)
    }
}
