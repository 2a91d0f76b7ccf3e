/*
 * Derives a shimmer theme from the shimmer library's default and changes only the timing, the tilt
 * angle and the gradient alpha steps.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * Each cycle waits 800 ms, then sweeps linearly for 800 ms and restarts. The FastForward offset
 * skips 500 ms of the first cycle, so the first sweep appears sooner. The shader colors differ
 * only in alpha (1, 0.25, 1), which dims the middle of the band. The band is tilted 25 degrees.
 */
@Composable
fun articleShimmerTheme() = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        initialStartOffset = StartOffset(
            offsetMillis = 500,
            offsetType = StartOffsetType.FastForward
        ),
        animation = tween(
            durationMillis = 800,
            delayMillis = 800,
            easing = LinearEasing
        ),
        repeatMode = RepeatMode.Restart
    ),
    rotation = 25f,
    shaderColors = listOf(
        Color.Unspecified.copy(alpha = 1f),
        Color.Unspecified.copy(alpha = 0.25f),
        Color.Unspecified.copy(alpha = 1f)
    )
)
