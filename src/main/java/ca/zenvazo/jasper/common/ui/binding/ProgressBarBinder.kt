/*
 * Binding adapters that drive a progress bar from a view model's percentage stream, either jumping
 * straight to each value or animating toward it. Each bind call keeps its own animator reference
 * across emissions. This lets a jump against the bar's direction cancel an animation that is still
 * running.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.internal.Ref

@Instrumented
object ProgressBarBinder {

    private val isAnimationEnabled = true

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(progressBar: ProgressBar, viewModel: JasperProgressViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Defaults to no animation and an ascending direction.
        bind(progressBar, viewModel, 0, true, lifecycleOwnerWrapper)
    }

    @BindingAdapter("view_model", "withAnimationDurationInMs", "isAscending", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(progressBar: ProgressBar, viewModel: JasperProgressViewModel, withAnimationDurationInMs: Int, isAscending: Boolean, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        progressBar.bindViewModel(viewModel, lifecycleOwnerWrapper)

        val useAnimation = withAnimationDurationInMs > 0 && isAnimationEnabled
        if (useAnimation) {
            // With max set to 1000, a fraction of 0.25 maps to progress 250. Without animation,
            // the max set by the layout is kept.
            progressBar.max = 1000
        }
        // Holds the running animator across progress updates
        val animatorRef = Ref.ObjectRef<Animator?>()
        // distinctUntilChanged drops repeated percentages, so an equal value does not start
        // another animator.
        viewModel.progressPercentage.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { percentage ->
            updateProgress(progressBar, isAscending, animatorRef, withAnimationDurationInMs, percentage.toFloat())
        }
    }

    private fun updateProgress(
        bar: ProgressBar,
        isAscending: Boolean,
        animatorRef: Ref.ObjectRef<Animator?>,
        durationMs: Int,
        fraction: Float
    ) {
        // The value is treated as a fraction of max and truncated: with max 1000, 0.4257 gives
        // 425.
        val target = (fraction * bar.max).toInt()

        when {
            // A value moving against the bar's direction, such as a reset to 0 on an ascending
            // bar, cancels any running animation and jumps at once.
            isAscending && target < bar.progress -> {
                animatorRef.element?.cancel()
                animatorRef.element = null
                bar.progress = target
            }

            !isAscending && target > bar.progress -> {
                animatorRef.element?.cancel()
                animatorRef.element = null
                bar.progress = target
            }

            durationMs > 0 && isAnimationEnabled -> {
                ObjectAnimator.ofInt(bar, "progress", target).apply {
                    duration = durationMs.toLong()
                    interpolator = LinearInterpolator()
                    // Auto-cancel stops an earlier animator on the same bar and property when this
                    // one starts.
                    setAutoCancel(true)
                }.also {
                    animatorRef.element = it
                    it.start()
                }
            }

            else -> bar.progress = target
        }
    }
}
