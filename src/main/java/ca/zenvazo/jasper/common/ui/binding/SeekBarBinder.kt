/*
 * Connects the player overlay's seek-bar layouts to their view models, with one `bind` overload
 * for the touch layout and one for the TV layout. Both overloads do nothing when the view model is
 * null. Otherwise they bind the root and tooltip, then subscribe the bar to the duration, progress
 * and ad-marker streams for the lifetime of the wrapped lifecycle owner, cutting each millisecond
 * value down to whole seconds before it reaches the bar. The touch path also installs a change
 * listener and publishes an accessibility description and importance. The TV path passes the view
 * model to the bar itself and binds both elapsed and remaining labels.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import ca.zenvazo.jasper.common.ui.overlay.SeekBar
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBar
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object SeekBarBinder {

    // Durations and positions arrive in milliseconds; the seek bars work in seconds.
    private const val MILLIS_TO_SECONDS = 1000L

    /**
     * Entry point for the touch layout; all of its work happens in bindSeekBar.
     */
    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindSeekBar(seekBarBinding, seekBarViewModel, lifecycleOwnerWrapper)
    }

    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarTvBinding,
        seekBarViewModel: JasperTvSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // A null view model leaves every view untouched and registers no observers.
        seekBarViewModel?.let { viewModel ->
            seekBarBinding.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
            seekBarBinding.seekbarTooltip.bind(
                viewModel = viewModel.tvSeekBarTooltip,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper
            )

            val tvSeekBar = seekBarBinding.seekBar
            // The TV bar receives the whole view model before the observers below start feeding it
            // values.
            tvSeekBar.bind(viewModel)
            viewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) { tvSeekBar.applyTvDuration(it) }
            viewModel.tvProgress.observe(lifecycleOwnerWrapper.lifecycleOwner) { tvSeekBar.applyTvProgress(it) }
            viewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) { tvSeekBar.applyTvMarkers(it) }

            LabelViewModelBinder.bind(seekBarBinding.elapsedTime, viewModel.elapsedTimeLabel, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(seekBarBinding.remainingTime, viewModel.remainingTimeLabel, lifecycleOwnerWrapper)
        }
    }

    private fun TvSeekBar.applyTvDuration(duration: Long) {
        // Integer division truncates, so a duration of 125,999 ms gives a max of 125, and anything
        // under 1000 ms gives 0.
        setMax((duration / MILLIS_TO_SECONDS).toInt())
    }

    private fun TvSeekBar.applyTvProgress(progress: Long) {
        // Progress is truncated the same way, so 59,999 ms shows as 59 and the bar only moves on
        // each full second.
        setProgress((progress / MILLIS_TO_SECONDS).toInt())
    }

    private fun TvSeekBar.applyTvMarkers(markers: List<JasperSeekBarMarker>) {
        this.markers = markers
    }

    private fun bindSeekBar(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        seekBarViewModel?.let { viewModel ->
            seekBarBinding.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
            seekBarBinding.seekbarTooltip.bind(
                viewModel = viewModel.seekBarTooltip,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper
            )

            val seeBar = seekBarBinding.seekBar
            viewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) { seeBar.applyDuration(it) }
            viewModel.progress.observe(lifecycleOwnerWrapper.lifecycleOwner) { seeBar.applyProgress(it) }
            viewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) { seeBar.applyMarkers(it) }
            // The listener is built with both the binding and the view model, so it can reach
            // views in this layout as well as the model.
            seeBar.setOnSeekBarChangeListener(JasperSeekBarChangeListener(seekBarBinding, viewModel))
            // Only the remaining-time label is bound here; the TV path also binds elapsed time.
            LabelViewModelBinder.bind(seekBarBinding.remainingTime, viewModel.remainingTimeLabel, lifecycleOwnerWrapper)

            // Pairs the accessibility label stream with the value stream, so
            // applyAccessibilityLabel receives both as one Pair.
            viewModel.progressView.accessibilityLabel
                .safeCombine(viewModel.accessibilityValue)
                .observe(lifecycleOwnerWrapper.lifecycleOwner) { seeBar.applyAccessibilityLabel(it) }

            viewModel.progressView.isAccessibilityElement.observe(lifecycleOwnerWrapper.lifecycleOwner) { seeBar.applyAccessibilityImportance(it) }
        }
    }

    private fun SeekBar.applyDuration(duration: Long) {
        setMax((duration / MILLIS_TO_SECONDS).toInt())
    }

    private fun SeekBar.applyProgress(progress: Long) {
        setProgress((progress / MILLIS_TO_SECONDS).toInt())
    }

    private fun SeekBar.applyMarkers(markers: List<JasperSeekBarMarker>) {
        this.markers = markers
    }

    private fun SeekBar.applyAccessibilityLabel(labels: Pair<String, String>) {
        // For example, a label "Progress" and a value "1:30" become the description "Progress,
        // 1:30".
        contentDescription = "${labels.first}, ${labels.second}"
    }

    private fun SeekBar.applyAccessibilityImportance(value: Boolean) {
        // A false value maps to IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the bar from
        // accessibility services.
        importantForAccessibility = if (value) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
