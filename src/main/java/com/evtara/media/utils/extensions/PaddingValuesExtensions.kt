/*
 * Combines and splits Compose padding: adds two paddings side by side, subtracts one from another
 * with each side floored at zero, and keeps only the horizontal or the vertical part. Start and
 * end are resolved against the current layout direction, so the functions that touch them are
 * composable and read LocalLayoutDirection. The vertical split needs no direction and can be
 * called anywhere. The results are built with the start/top/end/bottom constructor, so any side
 * that is left out is zero.
 */
package com.evtara.media.utils.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

@Composable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues = this.run {
    val layoutDirection = LocalLayoutDirection.current
    // Both operands are resolved with the same direction, so start adds to start, e.g. 16.dp plus
    // 8.dp gives a start of 24.dp.
    PaddingValues(
        start = this.calculateStartPadding(layoutDirection) + other.calculateStartPadding(
            layoutDirection
        ),
        top = this.calculateTopPadding() + other.calculateTopPadding(),
        end = this.calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
        bottom = this.calculateBottomPadding() + other.calculateBottomPadding()
    )
}

@Composable
fun PaddingValues.horizontal(): PaddingValues = this.run {
    val layoutDirection = LocalLayoutDirection.current
    PaddingValues(
        start = this.calculateStartPadding(layoutDirection),
        end = this.calculateEndPadding(layoutDirection)
    )
}

/**
 * Top and bottom do not depend on layout direction, so this needs no composition context.
 */
fun PaddingValues.vertical(): PaddingValues = this.run {
    PaddingValues(
        top = this.calculateTopPadding(),
        bottom = this.calculateBottomPadding()
    )
}

@Composable
operator fun PaddingValues.minus(other: PaddingValues): PaddingValues = this.run {
    val layoutDirection = LocalLayoutDirection.current
    // Each difference is clamped at zero, e.g. a top of 8.dp minus 12.dp gives 0.dp instead of a
    // negative padding.
    PaddingValues(
        start = max(
            this.calculateStartPadding(layoutDirection) - other.calculateStartPadding(layoutDirection),
            0.dp
        ),
        top = max(this.calculateTopPadding() - other.calculateTopPadding(), 0.dp),
        end = max(
            this.calculateEndPadding(layoutDirection) - other.calculateEndPadding(layoutDirection),
            0.dp
        ),
        bottom = max(
            this.calculateBottomPadding() - other.calculateBottomPadding(),
            0.dp
        )
    )
}
