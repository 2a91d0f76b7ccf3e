/*
 * Callbacks for player actions: navigation, opening permission settings, seeking and playback
 * control.
 */
package com.evtara.media.sdk.viewmodel.player.common

interface VideoPlayerListener {
    fun navigateToWebPage(url: String, title: String)
    fun navigateBack()
    fun openSystemPermissionSettings()
    fun seek(position: Int)
    fun start()
    fun stop()
    fun play()
    fun seekToLive()
    fun pause()
}
