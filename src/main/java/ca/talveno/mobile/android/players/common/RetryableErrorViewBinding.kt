/*
 * Data-binding adapter that binds a RetryableErrorView to its retryable-error view model, then
 * passes the same view model and lifecycle wrapper to the view's inner layout binding.
 */
package ca.talveno.mobile.android.players.common

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object RetryableErrorViewBinding {
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bind(
        view: RetryableErrorView,
        viewModel: VideoPlayerRetryableErrorViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bindViewModel(viewModel, lifecycleOwnerWrapper)
        view.binding.setVariables(viewModel, lifecycleOwnerWrapper)
    }
}
