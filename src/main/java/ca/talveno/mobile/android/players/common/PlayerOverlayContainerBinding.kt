/*
 * Connects a PlayerOverlayContainer to a VideoPlayerControlsViewModel from XML. Each update of the
 * view model's hidden stream sets the container's animated hidden state. Each update of the
 * onboarding flag swaps the background tint. Both observations are tied to the wrapped lifecycle
 * owner.
 */
package ca.talveno.mobile.android.players.common

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object PlayerOverlayContainerBinding {
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bind(view: PlayerOverlayContainer, viewModel: VideoPlayerControlsViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Every emitted value goes to hiddenAnimated, so the container animates rather than
        // jumping between states.
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.hiddenAnimated = it
        }
        viewModel.onboardingModeActive.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // The onboarding mode uses the stronger 50 colour resource, and otherwise the 30
            // colour is used.
            val backgroundColorRes = if (it) {
                R.color.quaternaryBackgroundColor50
            } else {
                R.color.quaternaryBackgroundColor30
            }
            view.setBackgroundResource(backgroundColorRes)
        }
    }
}
