package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.viewmodel.components.SeekBarViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * handleBackground and handleForeground are meant only for when the controls are visible.
 * onStreamChanged is meant for when the stream changes.
 */
interface VideoPlayerControlsViewModel : ViewModel {

    val backButton: ButtonViewModel
    val closedCaptionsButton: ButtonViewModel
    val closedCaptionsEnabled: Publisher<Boolean>
    val liveButton: ButtonViewModel
    val onboardingModeActive: Publisher<Boolean>
    val playPauseButton: ButtonViewModel
    val seekBar: SeekBarViewModel
    val timeElapsedLabel: LabelViewModel
    val timeLivePastLabel: LabelViewModel
    val timeTotalLabel: LabelViewModel
    val titleLabel: LabelViewModel
    val videoPlayer: VideoPlayer

    /**
     * Invokes when the stream changes
     */
    fun onStreamChanged()

    /**
     * Invokes when the app goes in the background while controls are visible
     */
    fun handleBackground()

    /**
     * Invokes when the app goes in the foreground while controls are visible
     */
    fun handleForeground()
}
