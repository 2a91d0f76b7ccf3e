package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.CapiNestedVideoDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScheduleDataSourceImpl
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.bootstrap.VideoItemDataSourceImpl
import com.evtara.media.sdk.bootstrap.VideosDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepositoryImpl
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.PosterCarouselWidgetViewData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.DefaultI18N
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A watch hub poster carousel shows its CAPI collection's posters over HTTP, and leaves the page when it has none. */
@RunWith(RobolectricTestRunner::class)
class PosterCarouselWidgetUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private val darkTheme = object : ThemeProvider {
        override fun isDark() = flowOf(true)
        override fun defaultLogoType() = flowOf(LogoType.HIGH_CONTRAST)
    }

    private val useCase by lazy {
        PosterCarouselWidgetUseCaseImpl(
            PosterListUseCaseImpl(
                DefaultI18N(),
                WatchHubWidgetsRepositoryImpl(
                    ContentApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true; coerceInputValues = true }, serverEnvironment(server, "posters")),
                    VideosDataSourceImpl(), ScheduleDataSourceImpl(), CapiNestedVideoDataSourceImpl(), VideoItemDataSourceImpl(),
                ),
                VideoViewDataMapper(DateParserFactoryImpl(Brands.TSN)),
                Brands.TSN,
            )
        )
    }

    private val widget = PosterCarouselWidget(
        seeAllTitle = "See all",
        seeAllButtonDeepLink = "app://watch/originals",
        url = "http://${server.hostName}:${server.port}/collections/{collectionId}/contents",
        collectionId = "77",
        title = "Originals",
        imageUrl = ThemedImageUrl(light = "light.png", dark = "dark.png"),
    )

    private fun read(widget: PosterCarouselWidget) =
        runBlocking { useCase.getMediaCarouselWidgetViewData(darkTheme, widget, 3, "Watch").first { !it.isPending() }.value() }

    @Test
    fun theCollectionsPostersUnderTheThemedTitleAtTheWidgetsPlace() {
        server.enqueue(
            MockResponse().setBody(
                """{"Items":[{"Id":1,"Name":"Game night","Images":[{"Type":"poster","Url":"p1.jpg"}]},{"Id":2,"Name":"Highlights"}]}"""
            )
        )

        val carousel = read(widget) as PosterCarouselWidgetViewData

        assertEquals("/collections/77/contents", server.takeRequest().path)
        assertEquals(PosterCarouselWidgetViewData.createId(3), carousel.id)
        assertEquals("ORIGINALS", carousel.title)
        assertEquals("dark.png", carousel.imageUrl)
        assertEquals(listOf("p1.jpg", ""), carousel.items.map { it.imageUrl })
        assertEquals(3, carousel.videoWidgetAnalyticsData.widgetPosition)
    }

    @Test
    fun anEmptyOrMissingCollectionLeavesThePage() {
        server.enqueue(MockResponse().setBody("""{"Items":[]}"""))

        assertEquals(InvalidWatchHubWidgetViewData, read(widget))
        assertEquals(InvalidWatchHubWidgetViewData, read(widget.copy(collectionId = null)))
    }
}
