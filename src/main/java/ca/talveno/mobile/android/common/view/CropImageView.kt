package ca.talveno.mobile.android.common.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fills the view's width and height, scaled as little as that needs, its top edge
 * kept: what overflows is cut off at the bottom and evenly on both sides.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val image = drawable ?: return changed
        val viewWidth = (r - l - paddingLeft - paddingRight).toFloat()
        val viewHeight = (b - t - paddingTop - paddingBottom).toFloat()
        if (image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return changed
        val scale = maxOf(viewWidth / image.intrinsicWidth, viewHeight / image.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((viewWidth - image.intrinsicWidth * scale) / 2f, 0f)
        }
        return changed
    }
}
