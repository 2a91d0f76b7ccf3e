/*
 * Fullscreen listener that adds web navigation, opening permission settings, and stopping for the
 * error screen.
 */
package com.evtara.media.sdk.viewmodel.player.common.error

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenListener

interface VideoPlayerFullscreenErrorListener : VideoPlayerFullscreenListener {
    fun navigateToWebPage(url: String, title: String)
    fun openSystemPermissionSettings()
    fun stop()
}
