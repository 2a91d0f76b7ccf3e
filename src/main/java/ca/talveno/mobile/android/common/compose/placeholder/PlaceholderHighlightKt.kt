@file:JvmName("PlaceholderHighlightKt")

package ca.talveno.mobile.android.common.compose.placeholder

import androidx.annotation.FloatRange
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color
import unnamed.FadeHighlight
import unnamed.ShimmerHighlight

/**
 * Creates a [PlaceholderHighlight] for the [Modifier.placeholder] with 'fade' animation.
 *
 * @param highlightColor color used as the 'fade' highlight.
 * @param animationSpec defines the infinite animation of the highlight affect over the
 * placeholder. By default, the [PlaceholderDefaults.fadeAnimationSpec] is used.
 */
fun PlaceholderHighlight.Companion.fade(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.fadeAnimationSpec
): PlaceholderHighlight = FadeHighlight(
    highlightColor = highlightColor,
    animationSpec = animationSpec
)

/**
 * Creates a [PlaceholderHighlight] for the [Modifier.placeholder] with 'shimmer' animation.
 *
 * @param highlightColor color used as the 'shimmer' highlight.
 * @param animationSpec defines the infinite animation of the position of the shimmer highlight
 * over the placeholder. By default, the [PlaceholderDefaults.shimmerAnimationSpec] is used.
 * @param progressForMaxAlpha defines when the 'shimmer' highlight will reach its max alpha.
 * Default value is 0.6.
 */
fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.shimmerAnimationSpec,
    @FloatRange(from = 0.0, to = 1.0) progressForMaxAlpha: Float = 0.6f
): PlaceholderHighlight = ShimmerHighlight(
    highlightColor = highlightColor,
    animationSpec = animationSpec,
    progressForMaxAlpha = progressForMaxAlpha
)
