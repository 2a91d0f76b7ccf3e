package ca.talveno.mobile.android.common.compose.placeholder

import androidx.annotation.FloatRange
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/**
 * Defines how a placeholder animation will look like when [Modifier.placeholder] is used.
 *
 * Use [shimmer] to create the shimmer highlight animation or [fade] to alpha animation.
 */
@Stable
interface PlaceholderHighlight {

    /**
     * Returns the alpha value used in the animation based on the current [progress].
     *
     * @param progress value between [0...1] which defines the animation progress when value is
     * changing from 0 to 1.
     */
    @FloatRange(from = 0.0, to = 1.0)
    fun alpha(
        progress: Float,
    ): Float

    /**
     * An animation spec which is used to describe how the animation will look like.
     */
    val animationSpec: InfiniteRepeatableSpec<Float>

    /**
     * Returns [Brush] which is used to draw in with the current given [progress] and placeholder
     * shape [size].
     */
    fun brush(@FloatRange(from = 0.0, to = 1.0) progress: Float, size: Size): Brush

    /**
     * Empty on purpose so that fade and shimmer can be declared as extension factories and called
     * as PlaceholderHighlight.fade(...) and PlaceholderHighlight.shimmer(...).
     */
    companion object
}
