package ca.zenvazo.jasper.common.ui.binding

import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The mobile player's ad progress bar, bound as JasperMobilePlayerView binds it: the ad break's played time over its
 * duration, animated over a second on a 0..1000 scale.
 */
@RunWith(RobolectricTestRunner::class)
class AdProgressBarBindingTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val currentTime = Publishers.behaviorSubject(30_000L)
    private val duration = Publishers.behaviorSubject(120_000L)
    private val bar = ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal)

    private fun bind() {
        ProgressBarBinder.bind(bar, JasperProgressBarViewModelImpl(currentTime, duration), 1000, true, LifecycleOwnerWrapper(owner))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun barShowsThePlayedPartOfTheAdBreak() {
        bind()

        assertEquals(1000, bar.max)
        assertEquals(250, bar.progress)

        currentTime.value = 90_000L
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(750, bar.progress)
    }

    @Test
    fun aNewBreakStartingOverJumpsBackAtOnce() {
        bind()
        currentTime.value = 0L

        // No animation runs backwards: the bar is reset before the looper moves on.
        assertEquals(0, bar.progress)
    }

    @Test
    fun barStaysEmptyWhileTheBreakHasNoDuration() {
        duration.value = 0L
        bind()

        assertEquals(0, bar.progress)
    }
}
