/*
 * Supplies the default infinite animation specs for placeholder highlights: a 500 ms fade and a
 * 1500 ms shimmer. Each is a tween with FastOutSlowInEasing that restarts from its start value,
 * with no initial offset.
 */
package ca.talveno.mobile.android.common.compose.placeholder

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.tween

object PlaceholderDefaults {

    /**
     * Returns a Float infinite repeatable animation spec.
     *
     * @param durationMillis duration of the animation
     */
    private fun infiniteRepeatable(
        durationMillis: Int,
        easing: Easing = FastOutSlowInEasing,
    ): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(
            animation =
                tween(
                    durationMillis = durationMillis,
                    easing = easing,
                ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(offsetMillis = 0),
        )

    /**
     * Built on the first read of fadeAnimationSpec. Every later read returns that same spec
     * instance, and the shimmer spec below works the same way.
     */
    private val fadeSpecLazy = lazy { infiniteRepeatable(500) }

    private val shimmerSpecLazy = lazy { infiniteRepeatable(1500) }

    val fadeAnimationSpec get() = fadeSpecLazy.value

    val shimmerAnimationSpec get() = shimmerSpecLazy.value
}
