package ca.zenvazo.jasper.common.ui.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.HdrBadgeViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The HDR badge of the player's controls, bound to its view model over the player's selected video
 * track: a Dolby Vision track of a video on demand shows the separator and sizes the badge for
 * Dolby Vision; a standard track hides the separator again.
 */
@RunWith(RobolectricTestRunner::class)
class HdrBadgeViewTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun dolbyVisionTrackShowsItsBadgeOnVideoOnDemand() {
        val selectedVideoTrack = Publishers.behaviorSubject(video(JasperColorResolution.DOLBY_VISION))
        val isLive = Publishers.behaviorSubject<Boolean?>(false)
        // Only the two properties the badge reads answer.
        val properties = Proxy.newProxyInstance(
            KorePlayerProperties::class.java.classLoader, arrayOf(KorePlayerProperties::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "getSelectedVideoTrack" -> selectedVideoTrack
                "isLive" -> isLive
                else -> throw UnsupportedOperationException(method.name)
            }
        } as KorePlayerProperties
        val viewModel = HdrBadgeViewModelImpl(DefaultI18N(), properties, Publishers.behaviorSubject(true))
        val view = HdrBadgeView(RuntimeEnvironment.getApplication())

        view.bind(viewModel, LifecycleOwnerWrapper(owner))
        ShadowLooper.idleMainLooper()
        val separator = view.findViewById<View>(R.id.separator)!!
        val badge = view.findViewById<ImageView>(R.id.badgeImage)!!

        assertEquals(View.VISIBLE, separator.visibility)
        assertEquals(12.dpToPx, badge.layoutParams.height)
        assertEquals(1.dpToPx, (badge.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        selectedVideoTrack.value = video(JasperColorResolution.SDR)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, separator.visibility)
    }

    private fun video(colorResolution: JasperColorResolution) =
        JasperPlayerTrack.Video(language = "en", colorResolution = colorResolution)
}
