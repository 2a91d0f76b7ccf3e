package ca.talveno.mobile.android.ads

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import advertising.AdBuilder
import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A banner slot of the app's screens, its ads from the ad loader (the stand-in: no ad network here). */
@RunWith(RobolectricTestRunner::class)
class AdContainerTest {

    @Test
    fun aBannerAskedForOffScreenLoadsOnceTheSlotShowsAndItsFailureFoldsTheSlot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The loader knows the top slot's size and records the ad units it is asked for.
        val asked = mutableListOf<String?>()
        val loader = object : AdBuilder() {
            override fun getAdSize(slotName: String) = AdSize.BANNER.takeIf { slotName == "top" }

            override fun loadAd(context: Context, size: AdSize, slotName: String?, adUnitId: String?, postfix: String?, listener: AdViewCreatedListener?) {
                asked += adUnitId
                super.loadAd(context, size, slotName, adUnitId, postfix, listener)
            }
        }
        val page = FrameLayout(activity)
        val slot = AdContainer(activity).also { page.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0)) }
        var folded = false

        slot.requestAd(slot, loader, activity, "/unit/top", "top", Gravity.TOP, doOnAdViewFailedToLoad = { folded = true })
        // Off screen the slot takes the banner's height and asks for nothing yet.
        assertEquals(AdSize.BANNER.getHeightInPixels(activity), slot.layoutParams.height)
        assertTrue(asked.isEmpty())

        activity.setContentView(page)
        shadowOf(Looper.getMainLooper()).idle()
        // On screen the held request goes out; no ad comes back, so the slot folds away.
        assertEquals(listOf("/unit/top"), asked)
        assertEquals(0, slot.layoutParams.height)
        assertEquals(View.GONE, slot.visibility)
        assertTrue(folded)
    }
}
