/*
 * Binding adapter that shows a shimmer placeholder while a loading stream emits true and hides it
 * when the stream emits false. The observation is tied to the wrapped lifecycle owner.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
object LoadingShimmerBinder {

    @BindingAdapter("isLoadingViewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(
        shimmerView: ShimmerFrameLayout,
        isLoadingViewModel: Publisher<Boolean>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        isLoadingViewModel.observe(lifecycleOwnerWrapper.lifecycleOwner) { isLoading ->
            updateShimmerVisibility(shimmerView, isLoading)
        }
    }

    private fun updateShimmerVisibility(shimmerView: ShimmerFrameLayout, isLoading: Boolean) {
        // Visibility and the shimmer animation are switched together on every emission.
        if (isLoading) {
            shimmerView.isVisible = true
            shimmerView.showShimmer(true)
        } else {
            shimmerView.isVisible = false
            shimmerView.hideShimmer()
        }
    }
}
