package com.evtara.media.sdk.usecase.analytics

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl
import com.evtara.media.sdk.usecase.analytics.receiver.BaseAnalyticsReceiver
import org.junit.Assert.assertEquals
import org.junit.Test

/** A page view and an event tracked by a screen reach every analytics receiver the app registers. */
class AnalyticsUseCaseTest {

    private class RecordingReceiver : BaseAnalyticsReceiver() {
        val seen = mutableListOf<Any>()
        override fun onPageView(analyticsContext: AnalyticsContext) { seen += analyticsContext }
        override fun onEvent(analyticsContext: AnalyticsContext, eventName: String) { seen += analyticsContext to eventName }
    }

    @Test
    fun pageViewsAndEventsReachEachReceiverInOrder() {
        val first = RecordingReceiver()
        val second = RecordingReceiver()
        val useCase: AnalyticsUseCase = AnalyticsUseCaseImpl(AnalyticsAggregator(listOf(first, second)))

        useCase.trackPageView("scores", listOf("nhl", "today"), referringPage = "home")
        useCase.trackEvent("scores", "refresh")

        val expected = listOf(
            AnalyticsContext.CommonPageContext(sectionName = "scores", pageTitleParts = listOf("nhl", "today")),
            AnalyticsContext.CommonActionContext("scores") to "refresh",
        )
        assertEquals(expected, first.seen)
        assertEquals(expected, second.seen)
    }
}
