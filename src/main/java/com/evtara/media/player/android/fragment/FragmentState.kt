package com.evtara.media.player.android.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.Fragment

/**
 * Holds the saved state of a fragment hosted by AndroidFragmentDetach between its removal and
 * its re-creation; null until the fragment has been removed once.
 */
class FragmentState(val state: MutableState<Fragment.SavedState?>)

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
