/*
 * Extends the common player listener with time-slice requests: an initialization check, an extra
 * view trigger and tutorial visibility.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerListener

interface TimeSliceVideoPlayerListener : VideoPlayerListener {
    fun isInitializationRequired(): Boolean
    fun triggerExtraView()
    fun setTimeSlicePlayerTutorialVisible(isVisible: Boolean)
}
