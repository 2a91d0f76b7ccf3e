/*
 * Links a player or a pager to LocalPauseableScope: each overload collects a snapshot flow of the
 * player state or the current page into a collector built with that scope. The player overload
 * also pauses the player view when the lifecycle stops.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import com.evtara.media.articles.utils.LifecycleEffect
import com.evtara.media.player.android.JasperComposePlayerState

@Composable
fun JasperPauseHandler(
    composePlayerState: JasperComposePlayerState
) {
    val scope = LocalPauseableScope.current

    JasperLifecyclePauseHandler(state = composePlayerState)

    // Keyed on both values, so collection restarts with a new scope or player state; snapshotFlow
    // emits only when the read value changes.
    LaunchedEffect(scope, composePlayerState) {
        snapshotFlow { composePlayerState.playerState }.collect(PlayerStateCollector(scope, composePlayerState))
    }
}

@Composable
fun JasperPauseHandler(
    pagerState: PagerState
) {
    val scope = LocalPauseableScope.current

    LaunchedEffect(scope, pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(PagerPageCollector(scope))
    }
}

@Composable
private fun JasperLifecyclePauseHandler(state: JasperComposePlayerState) {
    LifecycleEffect(
        onStateChanged = { _, event -> onLifecycleEvent(state, event) }
    )
}

private fun onLifecycleEvent(state: JasperComposePlayerState, event: Lifecycle.Event) {
    when (event) {
        // A null view is skipped; every other event is ignored.
        Lifecycle.Event.ON_STOP -> state.jasperMobilePlayerView?.pause()
        else -> Unit
    }
}
