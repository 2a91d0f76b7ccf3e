/*
 * Shows timeslice player debug readouts for play position, stream size, video stream, seek bar and
 * seek requests, in a layout that is inflated on first use and inserted into the fdplayer root by
 * addToView rather than into this view. Each readout is a callback chosen once at construction
 * from the service locator's debugTimeslice flag. When the flag is set, the callback formats its
 * arguments into the matching TextView. When it is not, the callback is a shared no-op object, so
 * the player can call it freely without inflating anything. The seek callback also remembers the
 * last requested position so it can show the change between requests.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ActivityFdplayerBinding
import ca.talveno.mobile.android.databinding.ViewTimesliceDebugBinding

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setMarginBottom
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * This class is responsible for the handling of the Timeslice debug view.
 *
 * The debug callbacks only update the view when timeslice debugging is enabled in the service locator.
 */
class TimesliceDebugView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Written only by the enabled seek callback, after formatting. Seeks to 5000 then 8000
     * therefore show a delta of 5000 (from 0) and then 3000.
     */
    private var lastSeekPosition: Long = 0

    /**
     * Inflated without a parent on first access, so addToView has to supply the layout params.
     */
    private val timesliceDebugBindingLazy: Lazy<ViewTimesliceDebugBinding> =
        lazy { ViewTimesliceDebugBinding.inflate(LayoutInflater.from(context)) }
    /**
     * The flag is read only here, during construction, so changing it later does not swap this
     * callback or any of the others.
     */
    private val currentPlayInfoCallback: ((channel: Int, frame: Int, frameCycle: Int, time: Long) -> Unit) =
        if (App.instance.serviceLocator.debugTimeslice) {
            { channel, frame, frameCycle, time ->
                timesliceDebugBinding.currentPlayInfo.text = formatCurrentPlayInfo(channel, frame, frameCycle, time)
            }
        } else {
            NoOpPlayInfoCallback
        }
    /**
     * formatCurrentStreamInfo declares height before width, so the swapped argument order still
     * puts each value in its own row.
     */
    private val currentStreamInfoCallback: ((videoWidth: Int, videoHeight: Int) -> Unit) =
        if (App.instance.serviceLocator.debugTimeslice) {
            { videoWidth, videoHeight ->
                timesliceDebugBinding.currentStreamInfo.text = formatCurrentStreamInfo(videoHeight, videoWidth)
            }
        } else {
            NoOpStreamInfoCallback
        }
    /**
     * The arguments are reordered to match formatVideoStreamInfo, which takes duration second.
     */
    private val videoStreamInfoCallback: ((index: Int, width: Int, height: Int, duration: Int) -> Unit) =
        if (App.instance.serviceLocator.debugTimeslice) {
            { index, width, height, duration ->
                timesliceDebugBinding.videoStreamInfo.text = formatVideoStreamInfo(index, duration, width, height)
            }
        } else {
            NoOpVideoStreamCallback
        }
    private val seekBarInfoCallback: ((value: Int, maxValue: Int) -> Unit) =
        if (App.instance.serviceLocator.debugTimeslice) {
            { value, maxValue ->
                timesliceDebugBinding.videoSeekbarInfo.text = formatSeekBarInfo(value, maxValue)
            }
        } else {
            NoOpSeekBarCallback
        }
    private val playerSeekInfoCallback: ((value: Long) -> Unit) =
        if (App.instance.serviceLocator.debugTimeslice) {
            {
                // Formatting must come before the update below; doing it afterwards would make the
                // delta always 0.
                timesliceDebugBinding.videoLastSeekInfo.text = formatPlayerSeekInfo(it)
                lastSeekPosition = it
            }
        } else {
            NoOpPlayerSeekCallback
        }

    /**
     * Formats the current play information.
     */
    private fun formatCurrentPlayInfo(channel: Int, frame: Int, frameCycle: Int, time: Long): String {
        return """
        CURRENT PLAY INFO
        channel:     $channel
        frame:       $frame
        frame_cycle: $frameCycle
        time:        $time
    """.trimIndent()
    }

    /**
     * Formats the current stream size information.
     */
    private fun formatCurrentStreamInfo(videoHeight: Int, videoWidth: Int): String {
        return """
        CURRENT STREAM INFO
        video_width:  $videoWidth
        video_height: $videoHeight
    """.trimIndent()
    }

    /**
     *  Formats the requested seek position along with the previous one and the difference between them.
     */
    private fun formatPlayerSeekInfo(value: Long): String {
        // On the first seek, lastSeekPosition is still 0, so the delta equals the requested value.
        return """
        will seek to: $value
        last seek:    $lastSeekPosition
        delta:        ${value - lastSeekPosition}
    """.trimIndent()
    }

    /**
     * Formats the seek bar information.
     */
    private fun formatSeekBarInfo(value: Int, maxValue: Int): String {
        // The min row is fixed at 0; only max and value come from the caller.
        return """
        SEEK INFO
        min:    0
        max:    $maxValue
        value:  $value
    """.trimIndent()
    }

    private fun formatVideoStreamInfo(index: Int, duration: Int, width: Int, height: Int): String {
        return """
        VIDEO STREAM INFO
        index:    $index
        duration: $duration
        width:    $width
        height:   $height
    """.trimIndent()
    }

    /**
     * Any read of this property, including from an enabled callback, inflates the layout.
     */
    private val timesliceDebugBinding: ViewTimesliceDebugBinding
        get() = timesliceDebugBindingLazy.value

    /**
     * Binds the debug layout and adds it to the root of the fdplayer layout.
     */
    fun addToView(
        binding: ActivityFdplayerBinding,
        viewModel: TimeSliceDebugViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val timesliceBinding = timesliceDebugBinding
        // Hands the view model and lifecycle wrapper to the debug layout's binding variables.
        timesliceBinding.setVariables(viewModel, lifecycleOwnerWrapper)

        // Wrap-content params constrained to the parent's bottom and start, which places the panel
        // in the bottom-start corner.
        timesliceBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // Applied after the params are replaced, because assigning new params would discard an
        // earlier margin. 100dp is converted to pixels for the screen density.
        timesliceBinding.root.setMarginBottom(100.dpToPx)

        // Index 1 places the panel after the first child, so later children draw over it. Adding
        // the same root a second time throws, because it already has a parent.
        binding.fdplayerRoot.addView(timesliceBinding.root, 1)
    }

    /**
     * Each getter returns the same callback instance that was chosen at construction.
     */
    val debugCurrentPlayInfo
        get() = currentPlayInfoCallback
    val debugCurrentStreamInfo
        get() = currentStreamInfoCallback
    val debugVideoStreamInfo
        get() = videoStreamInfoCallback
    val debugSeekBarInfo
        get() = seekBarInfoCallback
    val debugPlayerSeekInfo
        get() = playerSeekInfoCallback
}
