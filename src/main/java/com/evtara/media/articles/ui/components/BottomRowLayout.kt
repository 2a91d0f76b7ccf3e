/*
 * Lays out a single row with text on the left, a suffix placed right after the width the text
 * actually draws, and a trailing item pinned to the right edge. Missing slots become empty boxes,
 * so the measure policy can index children 0, 1 and 2. The text slot reports its TextLayoutResult,
 * from which measureTextWidth derives textWidth, and placement then reads that value as the
 * suffix's x position. Text and suffix are aligned through their last baselines.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

@Composable
fun BottomRowLayout(
    modifier: Modifier = Modifier,
    text: (@Composable (onTextLayout: (TextLayoutResult) -> Unit) -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    // Starts at 0, so the suffix sits at the left edge until the text reports its width. Because
    // this state is read inside the placement block, a new value makes the layout place its
    // children again.
    var textWidth by remember { mutableIntStateOf(0) }
    val policy = remember {
        object : MeasurePolicy {

            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                // Trailing and suffix are measured first so the text gets only the width that
                // remains. For example, maxWidth 300, trailing 40 and suffix 60 leave the text at
                // most 200. A negative remainder is clamped to 0.
                val trailingPlaceable =
                    measurables[2].measure(constraints.copy(minWidth = 0))
                val suffixPlaceable =
                    measurables[1].measure(constraints.copy(minWidth = 0))
                val textMaxWidth = if (constraints.maxWidth == Constraints.Infinity) {
                    constraints.maxWidth
                } else {
                    (constraints.maxWidth - trailingPlaceable.width - suffixPlaceable.width)
                        .coerceAtLeast(0)
                }
                val textPlaceable =
                    measurables[0].measure(
                        constraints.copy(
                            minWidth = 0,
                            maxWidth = textMaxWidth
                        )
                    )

                val textBaseline =
                    textPlaceable[LastBaseline]
                // A suffix without a baseline is treated as if its baseline were its bottom edge.
                val suffixBaseline =
                    suffixPlaceable[LastBaseline].let {
                        if (it == AlignmentLine.Unspecified) suffixPlaceable.height else it
                    }
                val maxBaseline = max(textBaseline, suffixBaseline)
                val maxHeight =
                    max(
                        trailingPlaceable.height,
                        max(suffixPlaceable.height, textPlaceable.height)
                    )

                // Trailing is centered vertically. Text and suffix each get y = (maxHeight +
                // maxBaseline - ownBaseline - ownHeight) / 2. For example, with maxHeight 40, text
                // baseline 16 and height 20, and suffix baseline 12 and height 16, maxBaseline is
                // 16. The text lands at y = 10 and the suffix at y = 14, so both baselines meet at
                // 26.
                return layout(constraints.maxWidth, maxHeight) {

                    // Place Trailing
                    trailingPlaceable.placeRelative(
                        constraints.maxWidth - trailingPlaceable.width,
                        (maxHeight - trailingPlaceable.height) / 2
                    )

                    // Vertical offset from the tallest child and the largest baseline
                    val yOffset = maxHeight + maxBaseline

                    // Place Text
                    textPlaceable.placeRelative(
                        0,
                        (yOffset - textBaseline - textPlaceable.height) / 2
                    )

                    // Place Suffix
                    suffixPlaceable.placeRelative(
                        textWidth,
                        (yOffset - suffixBaseline - suffixPlaceable.height) / 2
                    )
                }
            }
        }
    }

    Layout(
        modifier = modifier,
        measurePolicy = policy,
        content = {

            // TEXT
            if (text != null) {
                text {
                    // Every new text layout recomputes the drawn width that offsets the suffix.
                    textWidth = measureTextWidth(it)
                }
            } else {
                Box(Modifier)
            }

            // SUFFIX
            if (suffix != null) {
                suffix()
            } else {
                Box(Modifier)
            }

            // TRAILING
            if (trailing != null) {
                trailing()
            } else {
                Box(Modifier)
            }
        }
    )
}

/**
 * Returns the span from the leftmost line start to the rightmost line end, rounded up, which
 * ignores box space that no line fills. For example, lines ending at 120.3 and 87 from 0 give 121.
 * Text with no lines gives 0.
 */
private fun measureTextWidth(
    textLayoutResult: TextLayoutResult
): Int {
    if (textLayoutResult.lineCount == 0) return 0

    var minLeft = textLayoutResult.getLineLeft(0)
    for (i in 1 until textLayoutResult.lineCount) {
        minLeft = min(minLeft, textLayoutResult.getLineLeft(i))
    }

    var maxRight = textLayoutResult.getLineRight(0)
    for (i in 1 until textLayoutResult.lineCount) {
        maxRight =
            max(maxRight, textLayoutResult.getLineRight(i))
    }

    return ceil(maxRight - minLeft).toInt()
}
