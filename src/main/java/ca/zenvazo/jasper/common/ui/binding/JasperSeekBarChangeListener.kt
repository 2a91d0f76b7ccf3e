/*
 * Forwards seek bar changes to the scrub view model as millisecond timestamps and keeps the
 * tooltip centred over the thumb. A touch drag sets the scrubbing flag at touch start and clears
 * it at touch stop, with each progress update sent in between. A user change made outside a drag
 * is wrapped in its own brief true, then false, pair of scrubbing calls.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.ViewGroup
import android.widget.SeekBar
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import kotlin.math.max

@Instrumented
class JasperSeekBarChangeListener(private val seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding, private val seekBarViewModel: JasperSeekBarViewModel) : SeekBar.OnSeekBarChangeListener {

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged reads it to
     * decide whether it must toggle the scrubbing flag itself.
     */
    private var isTrackingTouch = false

    @Instrumented
    companion object {}
    
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is in seconds, so progress 90 becomes 90000 ms.
        val newTimestamp = TimeUnit.SECONDS.toMillis(progress.toLong())

        if (fromUser && !isTrackingTouch) {
            seekBarViewModel.setIsUserScrubbing(true)
            seekBarViewModel.setCurrentScrubTimestamp(newTimestamp)
            seekBarViewModel.setIsUserScrubbing(false)
        } else {
            seekBarViewModel.setCurrentScrubTimestamp(newTimestamp)
        }

        seekBar?.let {
            // The tooltip x is the thumb centre in the wrapper, plus the seek bar's left margin,
            // minus half the tooltip width, clamped to 0..wrapper width minus tooltip width. For
            // example, a centre of 50 and a tooltip width of 40 give an x of 30.
            val padding = (seekBarBinding.seekbarTooltip.width / 2f)
            val wrapperView = seekBarBinding.root
            val bounds = it.thumb.bounds
            val thumbCenter = bounds.left + bounds.width() / 2f + wrapperView.x
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            val actualCenter = thumbCenter + (params?.leftMargin ?: 0)
            val maxX = (wrapperView.width - seekBarBinding.seekbarTooltip.width).toFloat()
            val desired = actualCenter - padding
            seekBarBinding.seekbarTooltip.x = if (desired > maxX) maxX else max(desired, 0f)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
        seekBarViewModel.setIsUserScrubbing(true)
        seekBar?.progress?.let {
            seekBarViewModel.setCurrentScrubTimestamp(TimeUnit.SECONDS.toMillis(it.toLong()))
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = false
        seekBarViewModel.setIsUserScrubbing(false)
    }
}
