/*
 * Loads a URL into an ImageView through the shared imageLoader, and sets or clears a saturation
 * color filter.
 */
package ca.talveno.mobile.android.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.FloatRange

import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.size.Size
import coil3.transform.Transformation

/**
 * The overloads let Java callers omit trailing defaults.
 */
@JvmOverloads
fun ImageView.load(
    url: String,
    placeholder: Drawable? = null,
    listener: ImageRequest.Listener? = null,
    scale: Scale? = null,
    size: Size? = null,
    transformations: List<Transformation> = emptyList()
) {
    // Enqueuing returns at once, and the result is delivered to this view as the target. The
    // placeholder also serves as the error image.
    imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .placeholder(placeholder)
            .error(placeholder)
            .target(this)
            .transformations(transformations)
            .apply {
                // When scale or size is not given, the loader's defaults apply.
                scale?.let { scale(it) }
                size?.let { size(it) }
            }
            .listener(listener)
            .build()
    )
}

/**
 * A ratio of 0 gives grayscale and 1 leaves colors unchanged. This replaces any existing color
 * filter.
 */
fun ImageView.setSaturation(@FloatRange(from = 0.0, to = 1.0) ratio: Float) {
    colorFilter = ColorMatrix().apply { setSaturation(ratio) }
        .let { ColorMatrixColorFilter(it) }
}

/**
 * Clears any color filter, not only one set by setSaturation.
 */
fun ImageView.resetSaturation() {
    this.clearColorFilter()
}
