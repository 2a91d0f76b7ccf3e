/*
 * Wraps content in an AnimatedVisibility with fixed enter and exit motion, so floating bars all
 * move the same way. On entry the content fades in over 300 ms while a springy slide lifts it from
 * half its height below its place. On exit it fades and slides down by its full height, both over
 * 400 ms.
 */
package ca.talveno.mobile.android.common.floatingbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A null label falls back to the same default name, so callers can pass null to keep it.
 */
@Composable
fun FloatingAnimated(
    visible: Boolean,
    modifier: Modifier = Modifier,
    label: String? = "AnimatedFloating",
    content: @Composable (AnimatedVisibilityScope.() -> Unit)
) {
    // A damping ratio of 0.5 lets the entry slide overshoot before it settles; for a 120 px bar it
    // starts 60 px low.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearOutSlowInEasing
            )
        ) + slideInVertically(
            animationSpec = spring(
                dampingRatio = 0.5f,
                stiffness = 200f
            ),
            initialOffsetY = { fullHeight -> fullHeight / 2 },
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 400,
                easing = LinearOutSlowInEasing
            )
        ) + slideOutVertically(
            animationSpec = tween(
                durationMillis = 400,
                easing = LinearOutSlowInEasing
            ),
            targetOffsetY = { fullHeight -> fullHeight },
        ),
        label = label ?: "AnimatedFloating",
        content = content,
    )
}
