package com.evtara.media.player.android.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Only the saved fragment state is persisted. Restore wraps it back into a FragmentState.
 */
@Composable
fun rememberFragmentState(): FragmentState = rememberSaveable(
    saver = Saver(
        save = { it.state.value },
        restore = { FragmentState(mutableStateOf(it)) }
    )
) {
    // Null means no state has been saved yet, so the fragment starts fresh.
    FragmentState(mutableStateOf(null))
}
