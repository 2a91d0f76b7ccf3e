package com.evtara.media.sdk.viewmodel.player.common

/**
 * Receives the tap on the toast's action button after the toast collapses.
 */
interface InterruptionToastViewModelListener {
    fun onActionButtonTapped()
}
