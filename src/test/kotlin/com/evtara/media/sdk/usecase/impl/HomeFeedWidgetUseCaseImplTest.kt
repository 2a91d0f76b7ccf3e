package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.usecase.HomeFeedWidgetUseCase
import com.evtara.media.sdk.viewmodel.home.HomeFeedEventViewModel
import com.evtara.media.sdk.viewmodel.home.HomeFeedItemViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's home feed widget use case, as its Koin module defines it, finds immersive events among the feed's items. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedWidgetUseCaseImplTest {

    private class Event(override val isImmersive: Boolean) : HomeFeedEventViewModel

    private object Other : HomeFeedItemViewModel

    @Test
    fun onlyAnImmersiveEventCounts() {
        val koin = SdkTestHost("home-feed").koin
        val useCase = koin.get<HomeFeedWidgetUseCase>()

        assertTrue(useCase.hasImmersiveItems(listOf(Other, Event(isImmersive = true))))
        assertFalse(useCase.hasImmersiveItems(listOf(Other, Event(isImmersive = false))))
        koin.close()
    }
}
