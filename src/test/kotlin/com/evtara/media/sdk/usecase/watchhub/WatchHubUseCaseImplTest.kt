package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.UnknownWatchHubWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The watch hub page's content, put together from its widgets' use cases. */
class WatchHubUseCaseImplTest {

    private val theme = object : ThemeProvider {
        override fun isDark() = flowOf(false)
        override fun defaultLogoType() = flowOf(LogoType.REGULAR)
    }

    @Test
    fun aPageOfUnknownWidgetsGivesDataWithNoWidgets() {
        val useCase = WatchHubUseCaseImpl(
            empty(IconRotatorWidgetUseCase::class.java) as IconRotatorWidgetUseCase,
            empty(PosterCarouselWidgetUseCase::class.java) as PosterCarouselWidgetUseCase,
            empty(VideoThumbnailCarouselWidgetUseCase::class.java) as VideoThumbnailCarouselWidgetUseCase,
            empty(LiveScheduleWidgetUseCase::class.java) as LiveScheduleWidgetUseCase,
            empty(VideoRecommendationsWidgetUseCase::class.java) as VideoRecommendationsWidgetUseCase,
        )
        val content = runBlocking {
            useCase.getWidgetsContent(theme, WatchHubPage(widgets = listOf(UnknownWatchHubWidget())), false, flowOf()).first()
        }
        assertEquals(emptyList<WatchHubWidgetViewData>(), (content as DataState.Data).value)
    }
}
