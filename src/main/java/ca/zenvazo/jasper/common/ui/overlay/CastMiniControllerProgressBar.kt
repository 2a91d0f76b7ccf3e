/*
 * Draws a seek-style progress bar with markers by hand: onDraw never calls the ProgressBar's own
 * drawing, so everything drawn comes from three drawable resources loaded on each draw. It draws a
 * full-width track, then a progress track that ends at the current progress, then one marker per
 * entry in markers. progressToX maps a value to a pixel by scaling value/max to the view width.
 * Markers are converted from milliseconds to whole seconds first, so progress and max are expected
 * in seconds. Set markers and color before the next redraw.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import kotlin.math.roundToInt

class CastMiniControllerProgressBar(context: Context, attributeSet: AttributeSet) :
    ProgressBar(context, attributeSet) {

    /**
     * Positions for the marker drawable, read on every onDraw; an empty list draws no markers.
     */
    var markers: List<JasperSeekBarMarker> = listOf()
    /**
     * Optional tint for the progress track; null leaves the drawable's own color.
     */
    var color: Int? = null

    /**
     * Each drawable keeps its intrinsic height and is centered vertically, e.g. view height 20 and
     * drawable height 4 give top 8 and bottom 12; the background spans the full width while the
     * progress track ends at progressToX(progress).
     */
    private fun drawBackgroundAndProgress(
        canvas: Canvas,
        backgroundDrawable: Drawable,
        progressBackgroundDrawable: Drawable
    ) {
        // Draw background
        backgroundDrawable.setBounds(
            0,
            (height - backgroundDrawable.intrinsicHeight) / 2,
            width,
            backgroundDrawable.intrinsicHeight + (height - backgroundDrawable.intrinsicHeight) / 2
        )
        backgroundDrawable.draw(canvas)

        // Draw progress
        progressBackgroundDrawable.setBounds(
            0,
            (height - progressBackgroundDrawable.intrinsicHeight) / 2,
            progressToX(progress),
            progressBackgroundDrawable.intrinsicHeight + (height - progressBackgroundDrawable.intrinsicHeight) / 2
        )
        progressBackgroundDrawable.draw(canvas)
    }

    /**
     * Linear mapping from value to pixel, e.g. value 30, max 120, width 400 gives 0.25 * 400 =
     * 100.
     */
    private fun progressToX(value: Int): Int {
        // Prevent NaN to exception when A / 0
        val x = (value.toFloat() / max.toFloat()) * width
        // With value and max both 0 the division is 0/0, which is NaN, so the bar starts at x 0.
        return if (!x.isNaN()) x.roundToInt() else 0
    }

    private fun drawMarkers(canvas: Canvas, markerDrawable: Drawable) {
        val y0 = height / 2
        val markerRadius = markerDrawable.intrinsicHeight / 2
        val markerWidth = markerDrawable.intrinsicWidth

        markers.forEach { marker ->
            // SeekBar marker time is in milliseconds. We have to translate that to seconds
            val x0 = progressToX((marker.timestampInMilliseconds / 1000).toInt())
            // The marker's left edge sits at the computed x, so it extends to the right of the
            // position rather than centering on it; vertically it is centered on the view's middle
            // line.
            markerDrawable.setBounds(
                x0,
                y0 - markerRadius,
                x0 + markerWidth,
                y0 + markerRadius
            )
            markerDrawable.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
        val progressBackgroundDrawableTmp = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
        val markerDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!
        // With no color set, the untinted progress drawable is used as loaded.
        val progressBackgroundDrawable = color?.let { progressBackgroundDrawableTmp.setColor(it) } ?: progressBackgroundDrawableTmp

        drawBackgroundAndProgress(canvas, backgroundDrawable, progressBackgroundDrawable)
        drawMarkers(canvas, markerDrawable)
    }
}
