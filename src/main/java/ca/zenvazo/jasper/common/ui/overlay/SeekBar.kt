/*
 * Draws a seek bar by hand. onDraw loads fresh drawables and optionally recolors the progress bar
 * and thumb. It then paints the track, the markers and the thumb, in that order, so the thumb sits
 * on top. Every horizontal position comes from progressToPixel, which maps progress onto the width
 * minus the thumb width, so thumbWidth is set before any drawing step.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import kotlin.math.roundToInt

internal class SeekBar(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {

    var useSmallThumb: Boolean = false
    var color: Int? = null
    var thumbColor: Int? = null
    private var thumbWidth = 0
    /**
     * Pixel center of the thumb from the most recent draw; 0 until the first onDraw.
     */
    var actualThumbCenterX = 0
        private set
    var markers: List<JasperSeekBarMarker> = listOf()

    private fun drawTrack(canvas: Canvas, background: Drawable, progressDrawable: Drawable) {
        // Both bars start at the left edge and are vertically centered by their intrinsic heights;
        // the progress bar ends at the pixel for the current progress.
        background.setBounds(0, (height - background.intrinsicHeight) / 2, width, background.intrinsicHeight + (height - background.intrinsicHeight) / 2)
        background.draw(canvas)
        progressDrawable.setBounds(
            0, (height - progressDrawable.intrinsicHeight) / 2, progressToPixel(progress),
            progressDrawable.intrinsicHeight + (height - progressDrawable.intrinsicHeight) / 2
        )
        progressDrawable.draw(canvas)
    }

    private fun drawMarkers(canvas: Canvas, marker: Drawable, thumb: Drawable) {
        val halfCanvasHeight = height / 2
        val halfMarkerHeight = marker.intrinsicHeight / 2
        val halfMarkerWidth = marker.intrinsicWidth / 2
        markers.forEach {
            // Timestamps are divided by 1000 into the progress scale and shifted by half the thumb
            // width, centering each marker under the thumb's center: at 60000 ms, max 120, width
            // 500 and a 20 px thumb, the position is 240 and the marker center is 250.
            val markerPosition = progressToPixel((it.timestampInMilliseconds / 1000).toInt())
            marker.setBounds(
                markerPosition - halfMarkerWidth + thumb.intrinsicWidth / 2,
                halfCanvasHeight - halfMarkerHeight,
                markerPosition + halfMarkerWidth + thumb.intrinsicWidth / 2,
                halfCanvasHeight + halfMarkerHeight
            )
            marker.draw(canvas)
        }
    }

    private fun drawThumb(canvas: Canvas, thumb: Drawable) {
        val halfCanvasHeight = height / 2
        val halfDrawableHeight = thumb.intrinsicHeight / 2
        // Capped so the thumb never extends past the right edge.
        val thumbPosition = progressToPixel(progress).coerceAtMost(width - thumb.intrinsicWidth)
        actualThumbCenterX = thumbPosition + thumb.intrinsicWidth / 2
        thumb.setBounds(thumbPosition, halfCanvasHeight - halfDrawableHeight, thumbPosition + thumb.intrinsicWidth, halfCanvasHeight + halfDrawableHeight)
        thumb.draw(canvas)
    }

    private fun progressToPixel(progress: Int): Int {
        // For progress 30, max 120, width 500 and a 20 px thumb: 0.25 * 480 = 120. With progress
        // and max both 0 the result is NaN, which maps to 0.
        val rawPosition = (progress.toFloat() / max.toFloat()) * (width - thumbWidth).toFloat()
        return if (!rawPosition.isNaN()) rawPosition.roundToInt() else 0
    }

    /**
     * super.onDraw is not called, so none of the default seek bar drawing appears.
     */
    override fun onDraw(canvas: Canvas) {
        var background: Drawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
        var progressDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
        val thumb = ContextCompat.getDrawable(context, if (useSmallThumb) R.drawable.jasper_player_overlay_seekbar_thumb_small else R.drawable.jasper_player_overlay_seekbar_thumb)!!
        val marker = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!

        val coloredThumb = thumbColor?.let { thumb.setColor(it) } ?: thumb
        progressDrawable = color?.let { progressDrawable.setColor(it) } ?: progressDrawable
        thumbWidth = thumb.intrinsicWidth
        drawTrack(canvas, background, progressDrawable)
        drawMarkers(canvas, marker, thumb)
        drawThumb(canvas, coloredThumb)
    }
}
