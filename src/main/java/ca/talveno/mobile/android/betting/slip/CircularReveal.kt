package ca.talveno.mobile.android.betting.slip

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.hypot
import kotlin.math.max

/**
 * Shows the content through a circle around [center] (px in this layout) that grows to the
 * farthest corner while [transition] goes to true, and shrinks back to nothing while it goes to
 * false, with the timing of the page's scale animation. Once [visible] and fully grown, the
 * content is drawn unclipped; hidden and shrunk, nothing is drawn.
 */
@Composable
internal fun Modifier.circularReveal(
    visible: Boolean,
    center: Offset,
    transition: Transition<Boolean>,
): Modifier {
    val fraction by transition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 200,
                delayMillis = if (targetState) 100 else 0,
                easing = if (targetState) LinearOutSlowInEasing else FastOutLinearInEasing
            )
        },
        label = "CircularRevealAnimation"
    ) { shown -> if (shown) 1f else 0f }

    return drawWithContent {
        when {
            visible && fraction >= 1f -> drawContent()
            fraction <= 0f -> Unit
            else -> {
                // The farthest corner from the centre bounds the full circle.
                val maxRadius = max(
                    max(hypot(center.x, center.y), hypot(size.width - center.x, center.y)),
                    max(hypot(center.x, size.height - center.y), hypot(size.width - center.x, size.height - center.y))
                )
                val circle = Path().apply { addOval(Rect(center, maxRadius * fraction)) }
                clipPath(circle) { this@drawWithContent.drawContent() }
            }
        }
    }
}
