/*
 * Acts as the effect result for a newly created fragment: on dispose it stores the fragment's
 * saved state, then removes the fragment.
 */
package com.evtara.media.player.android.fragment

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow

class AndroidFragmentDetachDisposable(
    val manager: FragmentManager,
    val fragment: Fragment,
    val state: FragmentState
) : DisposableEffectResult {
    override fun dispose() {
        // State is always saved on dispose
        val savedState = manager.saveFragmentInstanceState(fragment)
        // Saved before removal; AndroidFragmentDetach applies it to the next instance with
        // setInitialSavedState.
        state.state.value = savedState
        // Now actually remove the fragment
        manager.commitNow(allowStateLoss = true) {
            remove(fragment)
        }
    }
}
