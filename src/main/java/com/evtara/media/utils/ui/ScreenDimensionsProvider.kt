package com.evtara.media.utils.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composition local holding the current [ScreenDimensions].
 */
val localScreenDimensions: ProvidableCompositionLocal<ScreenDimensions> =
    staticCompositionLocalOf { defaultScreenDimensions() }

/**
 * Only runs when the local is read outside ScreenDimensionsProvider, so such reads fail fast.
 */
private fun defaultScreenDimensions(): ScreenDimensions {
    error("LocalScreenDimensions not provided")
}

/**
 * A Composable wrapper that provides screen dimensions to its [content]
 * using [localScreenDimensions].
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ScreenDimensionsProvider(
    content: @Composable () -> Unit
) {
    // maxWidth and maxHeight are this box's incoming constraints, so they match the screen only
    // when the provider wraps the full-screen content.
    BoxWithConstraints {
        val density = LocalDensity.current

        val screenDimensions = with(density) {
            ScreenDimensions(
                widthDp = maxWidth,
                heightDp = maxHeight
            )
        }
        CompositionLocalProvider(localScreenDimensions provides screenDimensions, content = content)
    }
}

/**
 * Returns the value of the first threshold that [comparatorInDp] exceeds.
 */
private fun <T> selectByThreshold(
    comparatorInDp: Int,
    vararg thresholds: Pair<Dp, T>
): T {
    // Thresholds are checked in the order given and the first one strictly below the value wins,
    // so pass them largest first. For example, height 700 with (800.dp to A, 600.dp to B, 0.dp to
    // C) gives B. A value equal to a threshold does not match it.
    for ((threshold, value) in thresholds) {
        if (comparatorInDp > (threshold.value)) {
            return value
        }
    }
    // Throws when no threshold is below the value, e.g. a height of 0 when the smallest threshold
    // is 0.dp.
    error("Unmapped value $comparatorInDp")
}

/**
 * Gets the full screen height in [Int].
 */
@Composable
fun getScreenHeightDp(): Int {
    // toInt truncates, so 731.9dp becomes 731 and every helper built on this rounds down.
    return localScreenDimensions.current.heightDp.value.toInt()
}

/**
 * Gets the full screen width in [Int].
 */
@Composable
fun getScreenWidthDp(): Int {
    return localScreenDimensions.current.widthDp.value.toInt()
}

/**
 * Gets the full screen height in [Dp].
 */
@Composable
fun screenHeight(): Dp {
    return getScreenHeightDp().dp
}

/**
 * Gets the full screen width in [Dp].
 */
@Composable
fun screenWidth(): Dp {
    return getScreenWidthDp().dp
}

/**
 * Picks a value from [thresholds] depending on the current
 * [getScreenHeightDp] to provide screen compatibility.
 */
@Composable
fun <T> valueWithHeightThresholds(vararg thresholds: Pair<Dp, T>): T {
    return selectByThreshold(
        comparatorInDp = getScreenHeightDp(),
        thresholds = *thresholds
    )
}

/**
 * Picks a value from [thresholds] depending on the current
 * [getScreenWidthDp] to provide screen compatibility.
 */
@Composable
fun <T> valueWithWidthThresholds(vararg thresholds: Pair<Dp, T>): T {
    return selectByThreshold(
        comparatorInDp = getScreenWidthDp(),
        thresholds = *thresholds
    )
}
