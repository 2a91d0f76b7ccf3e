package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.network.AcOEmbedApi
import com.evtara.media.articles.network.acOEmbedJson
import com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl
import com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An embedded post's markup from its provider's oEmbed answer; the answers come from an OkHttp interceptor. */
@RunWith(RobolectricTestRunner::class)
class AcUrlEmbedUseCaseImplTest {
    private val requests = mutableListOf<HttpUrl>()
    private val httpClient = HttpClient(OkHttp) {
        engine {
            addInterceptor { chain ->
                requests += chain.request().url
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Content-Type", "text/html; charset=utf-8")
                    .body("""{"html":"<blockquote>post</blockquote>","width":550,"author_name":"a"}""".toResponseBody("text/html".toMediaType()))
                    .build()
            }
        }
        install(ContentNegotiation) { json(acOEmbedJson, ContentType.Any) }
    }
    private val configuration = AcConfigurationRepositoryImpl().apply {
        setConfiguration(AcConfiguration(cssLightThemeConfiguration = "light-css", cssDarkThemeConfiguration = "dark-css"))
    }
    private val useCase = AcUrlEmbedUseCaseImpl(
        AcCssEmbedUseCaseImpl(configuration),
        AcOEmbedRepositoryImpl(AcOEmbedApi(httpClient), ExpiringExecutableFlowDataSource<AcOEmbedResponse>()),
    )

    private fun embed(type: OEmbedType, url: String = "https://x.com/a/status/1") = runBlocking {
        useCase.getEmbedContent(type, url, isDark = true, maxWidth = 320).first { !it.isPending() }
    }

    @Test
    fun aPostIsAskedOfItsProviderAndWrappedAtTheWidthItAnswers() {
        val state = embed(OEmbedType.TWITTER)
        val content = (state as? DataState.Data ?: throw AssertionError(state.toString(), (state as? DataState.Error)?.error)).value

        val request = requests.single()
        assertEquals("publish.twitter.com", request.host)
        assertEquals("https://x.com/a/status/1", request.queryParameter("url"))
        assertEquals("dark", request.queryParameter("theme"))
        assertEquals("320", request.queryParameter("maxwidth"))
        assertTrue(content.content.contains("""<div style="width: 550px"> <blockquote>post</blockquote> </div>"""))
        assertTrue(content.content.contains("<style>dark-css</style>"))
    }

    @Test
    fun thePostIsAskedOnceADayAndATypeWithoutEmbedsIsRefused() {
        embed(OEmbedType.INSTAGRAM, "https://instagram.com/p/1")
        embed(OEmbedType.INSTAGRAM, "https://instagram.com/p/1")
        val youtube = embed(OEmbedType.YOUTUBE)

        assertEquals(1, requests.size)
        assertTrue((youtube as DataState.Error).error is IllegalArgumentException)
    }
}
