/*
 * Data-binding adapter that drives a ProgressBar from a progress view model. After binding the
 * view model, each emitted progress value is applied to the bar. The value is animated only when
 * animation is requested and the value rises; otherwise it is set at once.
 */
package ca.talveno.mobile.android.common.binding

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import com.evtara.media.sdk.viewmodel.components.ProgressViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object LoadingBinding {

    /**
     * With the bar at 40, an animated update to 70 animates from 40 to 70, while an update to 20
     * or to 40 jumps directly.
     */
    private fun animateProgress(animate: Boolean, bar: ProgressBar, progress: Int) {
        if (animate && progress > bar.progress) {
            ObjectAnimator.ofInt(bar, "progress", progress).apply {
                // Auto-cancel stops an earlier animator on the same bar and property, so rapid
                // updates do not run competing animations.
                setAutoCancel(true)
            }.start()
        } else {
            bar.progress = progress
        }
    }

    /**
     * Binds [ProgressViewModel] to display the progress of a [ProgressBar]
     */
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper", "progressAnimated"], requireAll = false)
    @JvmStatic
    fun bindLoadingProgressBar(progressBar: ProgressBar,
                               progressViewModel: ProgressViewModel,
                               lifecycleOwnerWrapper: LifecycleOwnerWrapper,
                               progressAnimated: Boolean = false) {
        // With requireAll false, an omitted progressAnimated attribute arrives as false.
        bindViewModel(progressBar, progressViewModel, lifecycleOwnerWrapper)

        progressViewModel.progress.observe(lifecycleOwnerWrapper.lifecycleOwner) { progress ->
            animateProgress(progressAnimated, progressBar, progress)
        }
    }

}
