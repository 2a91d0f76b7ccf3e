/*
 * Contract for objects that can start a player timer.
 */
package com.evtara.media.sdk.viewmodel.player.common

interface VideoPlayerTimerControls {
    fun startTimer()
}
