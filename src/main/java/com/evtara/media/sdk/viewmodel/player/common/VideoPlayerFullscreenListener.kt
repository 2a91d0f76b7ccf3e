package com.evtara.media.sdk.viewmodel.player.common

/**
 * Its only callback reports that the fullscreen player has navigated back.
 */
interface VideoPlayerFullscreenListener {

    /**
     * Invokes when the player has navigate back
     */
    fun navigateBack()
}
