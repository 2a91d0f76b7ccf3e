package ca.talveno.mobile.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A highlight (view_highlight_item) as the highlights list inflates it: on a screen 460 to 720dp wide the app's
 * data-binding mapper gives the w460dp layout's binding, which shows the immersive player's logo label; on a narrower
 * one the default layout's, which shows the highlight's texts too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w500dp")
class ViewHighlightItemBindingTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun highlight() = object : MutableListItemViewModel(), VideoHighlightViewModel {
        override val thumbnail = MutableRawValueImageViewModel()
        override val playbackIcon = MutableRawValueImageViewModel()
        override val title = MutableRawValueLabelViewModel(rawText = "Overtime winner")
        override val description = MutableRawValueLabelViewModel(rawText = "From the blue line")
        override val immersiveLogo = MutableRawValueImageViewModel()
        override val immersiveLogoLabel = MutableRawValueLabelViewModel(rawText = "5G view")
        override var comparableId = "h-1"
    }

    private fun bind(): ViewHighlightItemBinding = DataBindingUtil.inflate<ViewHighlightItemBinding>(
        LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.view_highlight_item, null, false
    ).apply {
        setLifecycleOwnerWrapper(LifecycleOwnerWrapper(owner))
        setViewModel(highlight())
        executePendingBindings()
    }

    @Test
    fun aHighlightOnAW460dpScreenShowsItsTitleAndImmersiveLogoLabel() {
        val binding = bind()

        assertTrue(binding is ViewHighlightItemBindingW460dpImpl)
        assertEquals("Overtime winner", binding.title?.text.toString())
        assertEquals("5G view", binding.immersiveLogoLabel?.text.toString())
        assertEquals(View.VISIBLE, binding.immersiveLogoLabel?.visibility)
    }

    @Test
    @Config(qualifiers = "w320dp")
    fun aHighlightOnANarrowScreenShowsItsTitleAndDescription() {
        val binding = bind()

        assertTrue(binding is ViewHighlightItemBindingImpl)
        assertEquals("Overtime winner", binding.title?.text.toString())
        assertEquals("From the blue line", binding.description?.text.toString())
    }
}
