package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The seek bar component for TV.
 * Used to show a timeline and seek within the content, as well as show ad markers.
 */
@Instrumented
class TvSeekBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatSeekBar(context, attributeSet),
    SeekBar.OnSeekBarChangeListener {

    var color: Int? = null

    private var bigThumb = false
    private var thumbWidth = 0
    private var thumbCenterX: Float? = null
    private var viewModel: JasperTvSeekBarViewModel? = null
    private var tooltip: SeekBarTvTooltip? = null
    private var tooltipLayoutListener: View.OnLayoutChangeListener? = null
    private var focusState: JasperTvSeekbarFocusState? = null

    var markers: List<JasperSeekBarMarker> = listOf()

    /**
     * Multiplying by a Long literal keeps progress above 2_147_483 seconds from overflowing Int
     * once converted to milliseconds.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The value of SeekBar is measured in seconds, but we need to pass the
        // value to the view model in milliseconds, which is why we multiple by 1000.
        val timestamp = progress * 1_000L

        // only take the value provided by user, not external updates
        if (fromUser) {
            viewModel?.setCurrentScrubTimestamp(timestamp)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) { /* no-op */
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) { /* no-op */
    }

    /**
     * Draw the track background and the progress part of the track.
     */
    private fun drawTrack(
        canvas: Canvas,
        backgroundDrawable: Drawable,
        progressDrawable: Drawable
    ) {
        // Draw background
        backgroundDrawable.setBounds(
            0,
            (height - backgroundDrawable.intrinsicHeight) / 2,
            width,
            (height - backgroundDrawable.intrinsicHeight) / 2 + backgroundDrawable.intrinsicHeight
        )
        backgroundDrawable.draw(canvas)

        // Draw progress, drawing from 0 to the no. of pixels which represents the "progress" value
        progressDrawable.setBounds(
            0,
            (height - progressDrawable.intrinsicHeight) / 2,
            valueToPosition(progress, false),
            (height - progressDrawable.intrinsicHeight) / 2 + progressDrawable.intrinsicHeight
        )
        progressDrawable.draw(canvas)
    }

    private fun drawMarkers(canvas: Canvas, markerDrawable: Drawable) {
        val top = height / 2
        val markerYOffset = markerDrawable.intrinsicHeight / 2
        val markerXOffset = markerDrawable.intrinsicWidth / 2

        markers.forEach { marker ->
            // The Marker's "timestamp" is measured in milliseconds, but for the seek bar
            // we need it in "progress", which is in seconds
            val markerPosSeconds = (marker.timestampInMilliseconds / 1_000).toInt()

            val markerPosition = valueToPosition(markerPosSeconds, false)

            markerDrawable.setBounds(
                markerPosition - markerXOffset,
                top - markerYOffset,
                markerPosition + markerXOffset,
                top + markerYOffset
            )
            markerDrawable.draw(canvas)
        }
    }

    private fun drawThumb(canvas: Canvas, thumbDrawable: Drawable) {
        val top = height / 2
        val thumbYOffset = thumbDrawable.intrinsicHeight / 2
        val thumbXOffset = thumbDrawable.intrinsicWidth / 2

        val position = valueToPosition(progress, false)

        // Take the position and ensure it is at most this.width
        val positionInRange = position
            .coerceAtMost(width)

        val leftCoord = positionInRange - thumbXOffset
        val rightCoord = leftCoord + thumbDrawable.intrinsicWidth

        // Get the actual position of the thumb relative to the view
        val actualThumbXPosition = position + x
        thumbCenterX = actualThumbXPosition

        updateTooltipPosition(actualThumbXPosition)

        thumbDrawable.setBounds(
            leftCoord,
            top - thumbYOffset,
            rightCoord,
            top + thumbYOffset
        )

        thumbDrawable.draw(canvas)
    }

    /**
     * Get the exact pixel location of which to draw a particular value
     * on the seekbar for this progress.
     * @param value target value (e.g. progress or marker)
     * @param withThumbOffset whether the thumb width is subtracted from the usable width
     * @return pixel location
     */
    private fun valueToPosition(value: Int, withThumbOffset: Boolean): Int {
        val width = width - (if (withThumbOffset) thumbWidth else 0)
        // Maps a value in seconds onto the track, e.g. max 3600, value 900, width 1000 gives 250
        // px. When max and value are both 0, 0/0 is NaN, which maps to 0.
        val x = (value.toFloat() / max * width)
        return if (!x.isNaN()) {
            x.roundToInt()
        } else {
            0
        }
    }

    /**
     * Shifts the card left when it would run past the right edge. Example: cardWidth 400, width
     * 1000, thumb at 950 gives 1150 against a bound of 1100, so the margin is |1100 - 950 - 200| =
     * 50.
     */
    private fun updateTooltipPosition(actualThumbCenterX: Float) {
        tooltip?.let { seekBarTooltip ->
            val cardCenterPosition = seekBarTooltip.cardWidth / 2F
            val cardHalfPosition = cardCenterPosition / 2F
            val thumbRelativeToSeekbarPositionX = actualThumbCenterX - x
            val rightPositionOfTheCard = cardCenterPosition + thumbRelativeToSeekbarPositionX
            val rightBound = width + cardHalfPosition
            val margin = if (rightPositionOfTheCard <
                rightBound
            ) 0 else abs(rightBound - thumbRelativeToSeekbarPositionX - cardCenterPosition)
                .toInt()

            // The left edge is clamped at 0, and the same margin is applied as the metadata view's
            // left margin.
            seekBarTooltip.x = max(actualThumbCenterX - cardCenterPosition - margin, 0f)
            if (seekBarTooltip.metadataView.layoutParams is ViewGroup.MarginLayoutParams) {
                (seekBarTooltip.metadataView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    margin,
                    (seekBarTooltip.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0,
                    (seekBarTooltip.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                        ?: 0,
                    (seekBarTooltip.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0
                )
            }
        }
    }

    /**
     * Update the state of the SeekBar to include whether it has focus by the user
     * (and where that focus is on)
     */
    private fun getFocusedDrawableState(
        extraSpace: Int,
        focusState: JasperTvSeekbarFocusState
    ): IntArray {
        return when (focusState) {
            JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON -> {
                val focusCustomState = intArrayOf(R.attr.state_seekbar_focus_button)
                // The extra slot makes room for the custom focus state; without it
                // mergeDrawableStates has nowhere to copy the state and the array would overflow.
                val drawableState = super.onCreateDrawableState(extraSpace + 1)
                View.mergeDrawableStates(drawableState, focusCustomState)
                drawableState
            }
            JasperTvSeekbarFocusState.SEEKBAR -> {
                val focusCustomState = intArrayOf(R.attr.state_seekbar_focus_seekbar)
                // Same reserved slot as the play/pause case, here for the seek bar focus state.
                val drawableState = super.onCreateDrawableState(extraSpace + 1)
                View.mergeDrawableStates(drawableState, focusCustomState)
                drawableState
            }
            else ->
                super.onCreateDrawableState(extraSpace)
        }
    }

    fun bind(viewModel: JasperTvSeekBarViewModel) {
        this.viewModel = viewModel
        // Scrub timestamps reach the view model only after bind registers this listener.
        setOnSeekBarChangeListener(this)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Until updateFocusState is called, no custom state is added and the platform drawable
        // states are used.
        val focusState = focusState ?: return super.onCreateDrawableState(extraSpace)

        return getFocusedDrawableState(extraSpace, focusState)
    }

    override fun onDraw(canvas: Canvas) {
        var backgroundProgressDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.jasper_player_overlay_seekbar_progress_background
        )!!
        val backgroundDrawable =
            ContextCompat.getDrawable(
                context,
                R.drawable.jasper_player_overlay_seekbar_background
            )!!
        val thumbDrawable =
            ContextCompat.getDrawable(
                context,
                if (bigThumb) R.drawable.jasper_tv_seekbar_big_thumb else R.drawable.jasper_tv_seekbar_small_thumb
            )!!
        val markerDrawable =
            ContextCompat.getDrawable(
                context,
                R.drawable.jasper_player_overlay_seekbar_ad_marker
            )!!

        // If a color is set, tint the progress background
        color?.let {
            // If setColor returns null, the untinted drawable is kept.
            backgroundProgressDrawable = backgroundProgressDrawable.setColor(it) ?: backgroundProgressDrawable
        }

        thumbWidth = thumbDrawable.intrinsicWidth
        drawTrack(canvas, backgroundDrawable, backgroundProgressDrawable)
        drawMarkers(canvas, markerDrawable)
        drawThumb(canvas, thumbDrawable)
    }

    internal fun setTooltip(seekBarTooltip: SeekBarTvTooltip) {
        // Detaches the listener from the previous tooltip so it stops moving this view's tooltip
        // after a replacement.
        tooltipLayoutListener?.let { listener -> tooltip?.removeOnLayoutChangeListener(listener) }

        // Set Layout Change Listener to listen for when the tooltip width changes, so the position can be updated
        val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val oldDiff = oldRight - oldLeft
            val diff = right - left
            // Only a change of width moves the card; moves that keep the same width are ignored.
            if (diff != oldDiff) {
                // thumbCenterX stays null until the first onDraw, so no move happens before then.
                thumbCenterX?.let { thumbCenterX ->
                    updateTooltipPosition(thumbCenterX)
                }
            }
        }

        tooltip = seekBarTooltip
        seekBarTooltip.addOnLayoutChangeListener(layoutChangeListener)
        tooltipLayoutListener = layoutChangeListener
    }

    fun updateFocusState(focusState: JasperTvSeekbarFocusState) {
        this.focusState = focusState
        // The big thumb is used only while the seek bar itself has focus; onDraw reads this flag
        // when it picks the thumb drawable.
        this.bigThumb = focusState == JasperTvSeekbarFocusState.SEEKBAR
        // Rebuilding the drawable state runs onCreateDrawableState, which picks up the new focus
        // state.
        refreshDrawableState()
    }
}
