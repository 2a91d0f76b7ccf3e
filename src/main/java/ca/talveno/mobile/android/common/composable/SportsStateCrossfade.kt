package ca.talveno.mobile.android.common.composable

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows a screen's current state (its success, error or pending view model), fading from one state
 * to the next.
 */
@Composable
fun <T> SportsStateCrossfade(targetState: T, modifier: Modifier = Modifier, content: @Composable (T) -> Unit) {
    Crossfade(targetState = targetState, modifier = modifier, label = "SportsStateCrossfade") { state ->
        content(state)
    }
}
