/*
 * Binding adapter that drives a cast mini controller progress bar. A non-null progress bar view
 * model is bound generically, and its currentTime and duration streams, given in milliseconds, set
 * progress and max in whole seconds. The ad marker stream is observed separately, so markers still
 * bind when the view model is null.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.common.ui.overlay.CastMiniControllerProgressBar
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.reactivestreams.Publisher

object JasperCastMiniControllerProgressBarBinder {

    @BindingAdapter("progress_bar_view_model", "ad_markers", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(
        progressBar: CastMiniControllerProgressBar,
        progressBarViewModel: JasperProgressBarViewModel?,
        adMarkers: Publisher<List<JasperSeekBarMarker>>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // With a null view model neither progress nor max is ever set by this binder.
        progressBarViewModel?.run {
            progressBar.bindViewModel(this, lifecycleOwnerWrapper)

            currentTime.observe(lifecycleOwnerWrapper.lifecycleOwner) { currentTimeInMillis ->
                setProgressFromMillis(progressBar, currentTimeInMillis)
            }
            duration.observe(lifecycleOwnerWrapper.lifecycleOwner) { durationInMillis ->
                setMaxFromMillis(progressBar, durationInMillis)
            }
        }
        adMarkers?.observe(lifecycleOwnerWrapper.lifecycleOwner) { bindMarkers(progressBar, it) }
    }

    private fun setProgressFromMillis(bar: CastMiniControllerProgressBar, l: Long) {
        // Milliseconds are truncated to whole seconds, e.g. 90500 ms becomes progress 90.
        bar.progress = TimeUnit.MILLISECONDS.toSeconds(l).toInt()
    }

    private fun setMaxFromMillis(bar: CastMiniControllerProgressBar, l: Long) {
        // Max uses the same seconds unit as progress, so with a 600000 ms duration the bar gets
        // max 600 and progress 90 fills 15 percent.
        bar.max = TimeUnit.MILLISECONDS.toSeconds(l).toInt()
    }

    private fun bindMarkers(bar: CastMiniControllerProgressBar, it: List<JasperSeekBarMarker>) {
        // Each emitted list replaces the bar's markers as a whole.
        bar.markers = it
    }
}
