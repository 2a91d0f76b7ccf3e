/*
 * Helpers that run a chained modifier block only when a flag or nullability check holds, and
 * otherwise return the receiver unchanged. Alongside these are loading visuals: per-line rounded
 * bars drawn instead of text, a placeholder overlay, and an optional shimmer. A last helper merges
 * descendant semantics into one node.
 */
package com.evtara.media.utils.extensions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.placeholder
import com.valentinilk.shimmer.shimmer

inline fun Modifier.applyIf(
    condition: Boolean,
    content: Modifier.() -> Modifier,
): Modifier {
    return if (condition) content() else this
}

inline fun Modifier.applyUnless(
    condition: Boolean,
    content: Modifier.() -> Modifier,
): Modifier {
    return if (condition) this else content()
}

inline fun <T : Any> Modifier.applyIfNotNull(
    value: T?,
    content: Modifier.(T) -> Modifier,
): Modifier {
    // content gets the non-null value as its argument; a null value returns the receiver
    // untouched.
    return value?.let { content(value) } ?: this
}

inline fun <T : Any?> Modifier.applyIfNull(
    value: T?,
    content: Modifier.() -> Modifier,
): Modifier {
    return if (value == null) content() else this
}

/**
 * Draw row placeholders over Text only
 */
@Composable
fun Modifier.loadingPlaceholderForText(
    visible: Boolean = false,
    gap: Dp = 4.dp,
    shape: Dp = 6.dp,
    color: Color,
    layout: TextLayoutResult? = null,
) = drawWithContent {
    // Without a text layout there are no line bounds, so the text is drawn normally even while
    // visible is true.
    if (visible && layout != null) {
        val count = layout.lineCount
        // Shadows the Dp parameter with its pixel value for this draw pass.
        val gap = gap.toPx()

        // Each bar spans only its own line's left-to-right extent, so a short last line gets a
        // short bar.
        for (i in 0..<count) {
            val top = layout.getLineTop(i)
            val bottom = layout.getLineBottom(i)
            val left = layout.getLineLeft(i)
            val right = layout.getLineRight(i)

            // The gap is cut from the bottom of each bar, e.g. a 20 px tall line with a 4 px gap
            // gives a 16 px bar.
            drawRoundRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(right - left, bottom - top - gap),
                cornerRadius = CornerRadius(shape.toPx())
            )
        }
    } else {
        // drawContent runs only in this branch, so the real text stays hidden while the bars are
        // shown.
        drawContent()
    }
}

@Composable
fun Modifier.loadingPlaceholder(
    visible: Boolean = false,
    shape: Shape = RoundedCornerShape(6.dp),
    color: Color,
) = then(Modifier.placeholder(visible = visible, color = color, shape = shape))

@Composable
fun Modifier.loadingShimmer(enabled: Boolean = false): Modifier =
    if (enabled) shimmer() else this

/**
 * Accessibility services then treat this node and its children as a single element.
 */
inline fun Modifier.mergeDescendants() = semantics(mergeDescendants = true) {}
