/*
 * Base for seek-bar tooltips that prefetches trick-play cue images. A subclass's bind must reach
 * this class's bind to start observing the view model's cacheable cue list. Each new list becomes
 * image requests that are enqueued on the app's Coil loader off the main thread. unbind is left to
 * subclasses.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.common.utils.launchOn
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import coil3.request.ImageRequest
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers

@Instrumented
abstract class BaseSeekBarTooltip<VM : JasperSeekBarTooltipViewModel> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private fun observeCacheableImageCues(viewModel: VM, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        viewModel.cacheableImageCues.observe(lifecycleOwnerWrapper.lifecycleOwner, ::onCuesChanged)
    }

    private fun onCuesChanged(cues: List<JasperTrickPlayCue>) {
        // The view's context is read once here, so the coroutine and every request use the same
        // one.
        val context = context
        context.launchOn(Dispatchers.Default) {
            for (cue in cues) {
                // Requests carry only the cue URL and no target, so they load images ahead of use
                // rather than display them. An empty list enqueues nothing.
                val request = ImageRequest.Builder(context).data(cue.url).build()
                JasperCoilImageLoader.get(context).enqueue(request)
            }
        }
    }

    @CallSuper
    open fun bind(viewModel: VM, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        observeCacheableImageCues(viewModel, lifecycleOwnerWrapper)
    }

    abstract fun unbind()
}
