/*
 * Draws a placeholder over a composable while it loads, then cross-fades to the real content.
 * Modifier.placeholder keeps one Boolean transition that drives two alphas, one for the
 * placeholder layer and one for the content. When a highlight is given, it also runs an infinite
 * 0-to-1 progress from the highlight's spec, but only while the placeholder can be seen. At draw
 * time it calls createPlaceholderOutline inside an alpha layer and passes in the outline, size and
 * layout direction kept from the previous frame. This means the shape's outline is rebuilt only
 * when one of those changes. The content is drawn afterwards, on top of the placeholder.
 */
@file:JvmName("PlaceholderKt")

package ca.talveno.mobile.android.common.compose.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws the placeholder [shape] filled with [color] and the optional [highlight].
 * [currentOutline] is reused when the size and layout direction are unchanged.
 * Returns the outline that was drawn.
 */
internal fun ContentDrawScope.createPlaceholderOutline(
    shape: Shape,
    color: Color,
    highlight: PlaceholderHighlight?,
    progress: Float,
    currentOutline: Outline?,
    currentOutlineLayoutDirection: LayoutDirection?,
    currentOutlineSize: Size?
): Outline {
    // The cached outline is reused only when both the size and the layout direction match the last
    // draw. On the first draw the cached values are null, so the shape is asked for a new outline.
    val realOutline =
        (if (size == currentOutlineSize && layoutDirection == currentOutlineLayoutDirection) currentOutline else null)
            ?: shape.createOutline(size, layoutDirection, this)

    // An unspecified color skips the base fill. Modifier.placeholder never calls this with such a
    // color, because shouldDrawPlaceholder requires a specified one.
    if (color.isSpecified) {
        drawOutline(realOutline, color)
    }

    // The highlight is painted over the base fill, using the brush and alpha it computes for the
    // same progress value.
    if (highlight != null) {
        drawOutline(
            realOutline,
            brush = highlight.brush(progress, size),
            alpha = highlight.alpha(progress)
        )
    }

    // Returned so the caller can cache it and pass it back as currentOutline on the next draw.
    return realOutline
}

/**
 * Shows a placeholder in place of the content while [visible], fading between the two.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() }
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "placeholder"
        value = visible
        properties["visible"] = visible
        properties["color"] = color
        properties["highlight"] = highlight
        properties["shape"] = shape
    }
) {
    // Keyed on highlight and shape. A change to either creates a fresh transition, which starts at
    // the current visible value instead of animating from the old state.
    val placeholderLoadingWrapperTransition = key(highlight, shape) {
        updateTransition(
            visible, label = "PlaceholderWrapperTransition"
        )
    }
    // Targets 1 while visible and 0 when hidden, animated with placeholderFadeTransitionSpec. It
    // is used as the alpha of the placeholder's offscreen layer.
    val placeholderFadeAlpha by placeholderLoadingWrapperTransition.animateFloat(
        transitionSpec = placeholderFadeTransitionSpec,
        label = "PlaceholderFadeTransition",
        targetValueByState = { placeholderVisible ->
            if (placeholderVisible) 1f else 0f
        }
    )
    // Mirrors the placeholder alpha: 0 while the placeholder is visible and 1 once it is hidden.
    // The content therefore fades in as the placeholder fades out.
    val contentFadeAlpha by placeholderLoadingWrapperTransition.animateFloat(
        transitionSpec = contentFadeTransitionSpec,
        label = "ContentFadeTransition",
        targetValueByState = { placeholderVisible ->
            if (placeholderVisible) 0f else 1f
        }
    )

    // Stays true during the fade-out until the alpha reaches exactly 0, so the placeholder keeps
    // drawing while it disappears. An unspecified color turns off all placeholder drawing,
    // including the highlight.
    val shouldDrawPlaceholder = placeholderFadeAlpha > 0f && color.isSpecified
    val infiniteAnimation: State<Float>? =
        if (shouldDrawPlaceholder && highlight != null) {
            // A new highlight gets a new infinite transition. This branch is composed only while
            // the placeholder is drawn, so the animation stops once the placeholder has fully
            // faded out.
            key(highlight) {
                rememberInfiniteTransition()
            }.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = highlight.animationSpec,
                label = "infiniteAnimation"
            )
        } else {
            null
        }

    // Last drawn outline, reused while the size and layout direction stay the same
    val lastOutline = remember(shape) { Ref<Outline>() }
    // These are not keyed on shape. A new shape empties lastOutline, and that alone forces a fresh
    // outline on the next draw.
    val lastLayoutDirection = remember { Ref<LayoutDirection>() }
    val lastSize = remember { Ref<Size>() }

    Modifier
        .drawWithContent {
            if (shouldDrawPlaceholder) {
                // The placeholder is drawn into a layer painted at placeholderFadeAlpha. This
                // makes the base fill and the highlight fade together as one image.
                drawIntoCanvas { canvas ->
                    canvas.saveLayer(size.toRect(), Paint().apply { alpha = placeholderFadeAlpha })
                    // With no highlight, infiniteAnimation is null and the progress passed is 0.
                    lastOutline.value = createPlaceholderOutline(
                        shape = shape,
                        color = color,
                        highlight = highlight,
                        progress = infiniteAnimation?.value ?: 0f,
                        currentOutline = lastOutline.value,
                        currentOutlineLayoutDirection = lastLayoutDirection.value,
                        currentOutlineSize = lastSize.value
                    )
                    canvas.restore()
                }
                // Stored after drawing, so the next frame compares against the size and direction
                // this outline was built for.
                lastLayoutDirection.value = layoutDirection
                lastSize.value = size
            }

            // Draw the content
            if (contentFadeAlpha > 0f) {
                // Partly faded content goes through its own alpha layer, for example at 0.4 during
                // the fade. Fully opaque content at 1 is drawn directly, skipping the extra layer.
                if (contentFadeAlpha < 1f) {
                    drawIntoCanvas { canvas ->
                        canvas.saveLayer(size.toRect(), Paint().apply { alpha = contentFadeAlpha })
                        drawContent()
                        canvas.restore()
                    }
                } else {
                    drawContent()
                }
            }
        }
}
