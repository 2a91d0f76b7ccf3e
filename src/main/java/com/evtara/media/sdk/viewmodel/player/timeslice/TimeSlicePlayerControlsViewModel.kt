/*
 * Adds an info button and an extra view button to the common player controls.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel

interface TimeSlicePlayerControlsViewModel : VideoPlayerControlsViewModel {
    val infoButton: ButtonViewModel
    val extraViewButton: ButtonViewModel
}
