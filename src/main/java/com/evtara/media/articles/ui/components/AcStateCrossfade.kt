package com.evtara.media.articles.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows a screen's current state (its loading, data or error model), fading from one state to the
 * next.
 */
@Composable
fun <T> AcStateCrossfade(
    state: T,
    modifier: Modifier = Modifier,
    label: String = "AcStateCrossfade",
    content: @Composable (T) -> Unit,
) {
    Crossfade(targetState = state, modifier = modifier, label = label) { targetState ->
        content(targetState)
    }
}
