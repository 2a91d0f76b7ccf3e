package ca.zenvazo.lib.vidi.player.ads

import android.os.Looper
import android.view.View
import ca.zenvazo.lib.vidi.player.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pause ad: a load that brings no ad shows nothing; once an ad view is placed, a later pause
 * shows it again without a new load, and clearing hides it and says so.
 */
@RunWith(RobolectricTestRunner::class)
class AdsViewGroupTest {

    @Test
    fun pauseAdShowsOnlyAPlacedAdAndClearingHidesIt() {
        val ads = AdsViewGroup(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        ads.addListener(object : AdsViewGroup.PauseAdsListener {
            override fun onPauseAdLoaded() { events += "loaded" }
            override fun onPauseAdDisplayed() { events += "displayed" }
            override fun onPauseAdHidden() { events += "hidden" }
        })
        val holder = ads.findViewById<View>(R.id.pauseAdViewPlaceholder)
        val pauseAd = PauseAd("/1234/pause", null, "genre=drama&kids")

        ads.setPauseAds(null, true)
        ads.setPauseAds(pauseAd, false)
        assertEquals(emptyList<String>(), events)

        ads.setPauseAds(pauseAd, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, holder.visibility)

        ads.setPauseAds(pauseAd, false)
        assertEquals(View.VISIBLE, holder.visibility)
        ads.clearPauseAds()
        assertEquals(View.INVISIBLE, holder.visibility)
        assertEquals(listOf("displayed", "hidden"), events)
    }
}
