package com.evtara.media.ads

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtara.media.ads.android.R
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import com.evtara.media.ads.configuration.BMAdSize
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BMAdContainerTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        owner.registry.currentState = Lifecycle.State.RESUMED
        BMAdConfigurator.adSizes = mapOf(
            BMAdSlots.BANNER to BMAdSize(320, 50),
            BMAdSlots.MEDIUM_RECTANGLE to BMAdSize(300, 250),
        )
    }

    @After
    fun tearDown() {
        BMAdConfigurator.adSizes = emptyMap()
        BMAdConfigurator.testAds = false
        BMAdConfigurator.testAdInventory = false
        BMAdConfigurator.prebidConfiguration = null
    }

    @Test
    fun configuredSlotShowsPlaceholderThenCollapsesWhenNoAdIsServed() {
        val container = BMAdContainer(RuntimeEnvironment.getApplication(), null, 0, false)
        container.setupAd(BMAdData.Banner("/1234/app/home", BMAdSlots.MEDIUM_RECTANGLE), owner)

        assertEquals(AdSize(300, 250), BMAdSlots.getGAMAdSizeForSlotName(BMAdSlots.MEDIUM_RECTANGLE))
        assertEquals(1, container.childCount)
        assertEquals(R.id.ad_loading, container.getChildAt(0).id)

        val states = mutableListOf<BMAdContainer.AdLoadingState>()
        container.onShown()
        states += currentState(container)
        shadowOf(Looper.getMainLooper()).idle()
        states += currentState(container)

        assertEquals(listOf(BMAdContainer.AdLoadingState.LOADING, BMAdContainer.AdLoadingState.FAILED_TO_LOAD), states)
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun unknownSlotCollapsesWithoutLoading() {
        val container = BMAdContainer(RuntimeEnvironment.getApplication(), null, 0, false)
        container.setupAd(BMAdData.Banner("/1234/app/home", "leaderboard"), owner)
        container.onShown()

        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
        assertEquals(BMAdContainer.AdLoadingState.INITIALIZED, currentState(container))
    }

    @Test
    fun testAdsUseTheTestUnitButShowTheRealOne() {
        BMAdConfigurator.testAds = true
        val banner = BMAdData.Banner("/1234/app/home", BMAdSlots.BANNER)

        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.adUnitID)
        assertEquals("/1234/app/home", banner.displayAdUnitID)
        assertEquals(banner, BMAdData.Banner("/5678/app/scores", BMAdSlots.BANNER))
    }

    @Test
    fun prebidSlotsComeFromTestInventoryOnlyWhenAsked() {
        BMAdConfigurator.prebidConfiguration = BMAdPrebidConfiguration("account", "https://prebid.invalid")
            .apply { addSlots(mapOf(BMAdSlots.BANNER to "banner-config")) }

        assertEquals("banner-config", BMAdSlots.getPrebidConfigIdForSlotName(BMAdSlots.BANNER))
        assertNull(BMAdSlots.getAPSSlotUUIDForSlotName(BMAdSlots.BANNER))
        BMAdConfigurator.testAdInventory = true
        assertEquals("1001-sreq-test-320x50-imp-1", BMAdSlots.getPrebidConfigIdForSlotName(BMAdSlots.BANNER))
    }

    private fun currentState(container: BMAdContainer): BMAdContainer.AdLoadingState =
        (container.adLoadingState as StateFlow<BMAdContainer.AdLoadingState>).value
}
