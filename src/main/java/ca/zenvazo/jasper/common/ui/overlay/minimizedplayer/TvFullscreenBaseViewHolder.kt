/*
 * Binds a TV minimized-player overlay layout to its view model. bind wires three things in turn:
 * Fire TV accessibility hints, visibility of separators and badges, and focus scaling of the
 * buttons. Every stream observation is tied to the wrapper's lifecycle owner. Each accessibility
 * hint stream feeds a mutable delegate installed on its view.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.view.View

import androidx.core.view.ViewCompat

import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.common.utils.scaleDown
import ca.zenvazo.jasper.common.utils.scaleUp
import ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class TvFullscreenBaseViewHolder(
    private val context: Context,
) {

    fun bind(
        binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding,
        baseViewModel: JasperMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        bindFireTvAccessibilityHints(binding, baseViewModel, minimizedPlayerOverlay, lifecycleOwnerWrapper)
        bindVisibilityObservers(binding, baseViewModel, lifecycleOwnerWrapper)
        setupFocusScaling(binding)
    }

    private fun bindFireTvAccessibilityHints(
        binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding,
        baseViewModel: JasperMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Hints are attached only on Fire TV. Other devices keep their default accessibility
        // behaviour.
        if (context.isFireTv()) {
            setupAndroidTvAccessibilityHint(
                binding.backButton,
                baseViewModel.backButtonAndroidTvAccessibilityHint,
                lifecycleOwnerWrapper,
            )
            setupAndroidTvAccessibilityHint(
                binding.playButton,
                baseViewModel.playButtonAndroidTvAccessibilityHint,
                lifecycleOwnerWrapper,
            )
            // The minimized player overlay itself also gets a hint, not just the buttons.
            setupAndroidTvAccessibilityHint(
                minimizedPlayerOverlay,
                baseViewModel.minimizedPlayer.androidTvAccessibilityHint,
                lifecycleOwnerWrapper,
            )
        }
    }

    private fun bindVisibilityObservers(
        binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding,
        baseViewModel: JasperMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // reverse turns each hidden stream into a visible one. Each separator follows the presence
        // of the item after it, for example a hidden agvotCode removes durationSeparator.
        observeVisibility(baseViewModel.contentDuration.hidden.reverse(), listOf(binding.yearSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.agvotCode.hidden.reverse(), listOf(binding.durationSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.qfrCode.hidden.reverse(), listOf(binding.agvotSeparator), lifecycleOwnerWrapper)
        // isDescribedVideo is used directly, without reverse, and controls both the DV icon and
        // the QFR separator.
        observeVisibility(baseViewModel.isDescribedVideo, listOf(binding.dvIcon, binding.qfrSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.cast.hidden.reverse(), listOf(binding.castContainer), lifecycleOwnerWrapper)
    }

    private fun setupFocusScaling(binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding) {
        // With outline clipping off, the scaled-up play button can draw past its container's
        // outline.
        binding.playButtonContainer.clipToOutline = false
        setScaleListener(binding.playButton)
        // The tooltip shows only while the back button has focus. INVISIBLE keeps its space, so
        // the layout does not shift.
        setScaleListener(binding.backButton) { hasFocus ->
            binding.tooltipBack.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    fun observeVisibility(
        visible: Publisher<Boolean>,
        views: List<View>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // The observation stops with the lifecycle owner. False maps to GONE, so hidden views free
        // their space in the layout.
        visible.observe(lifecycleOwnerWrapper.lifecycleOwner) { isVisible ->
            val visibility = if (isVisible) View.VISIBLE else View.GONE
            views.forEach { it.visibility = visibility }
        }
    }

    fun setScaleListener(scaledView: View, completion: (Boolean) -> Unit = {}) {
        // Starting scaled down makes the initial state match the unfocused branch of the listener.
        scaledView.scaleDown()

        // This replaces any focus listener the view already had.
        scaledView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.scaleUp()
            } else {
                view.scaleDown()
            }
            // The callback runs after each scale change with the new focus state. The default does
            // nothing.
            completion(hasFocus)
        }
    }

    fun setupAndroidTvAccessibilityHint(
        view: View,
        androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // The same delegate instance is installed on the view and then handed to the observer, so
        // hints from the stream update the delegate the view uses.
        val jasperMutableAccessibilityDelegate = JasperMutableAccessibilityDelegate().setButtonClassName()
        ViewCompat.setAccessibilityDelegate(view, jasperMutableAccessibilityDelegate)
        view.observeAndroidTvAccessibilityHint(androidTvAccessibilityHint, lifecycleOwnerWrapper, jasperMutableAccessibilityDelegate)
    }
}
