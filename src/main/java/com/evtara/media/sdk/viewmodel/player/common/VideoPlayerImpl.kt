/*
 * Holds the player's reactive state in behavior subjects, so subscribers get the latest value and
 * setters push new ones. Derived publishers turn a total time of 0 into -1 and mark that case as a
 * live stream. Synchronous getters read the same subjects for callers outside the stream.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class VideoPlayerImpl(
    areControlsHidden: Publisher<Boolean> = just(false)
) : VideoPlayer {
    /**
     * Passed through unchanged; defaults to a publisher that emits false once.
     */
    override val areControlsHidden = areControlsHidden

    /**
     * Starts at NONE, so isStreamOpen first emits false.
     */
    override val playbackState = Publishers.behaviorSubject(VideoPlayerPlaybackState.NONE)

    /**
     * Has no initial value, so playbackTimeMs emits nothing until setPlaybackTimeMs is called.
     */
    private val playbackTimeMsSubject = Publishers.behaviorSubject<Long>()
    override val playbackTimeMs: Publisher<Long> = playbackTimeMsSubject
    private val totalPlaybackTimeMsSubject = Publishers.behaviorSubject<Int>()
    override val totalPlaybackTimeMs: Publisher<Int> = totalPlaybackTimeMsSubject
    private val hasClosedCaptionSubject = Publishers.behaviorSubject(false)
    override val hasClosedCaption: Publisher<Boolean> = hasClosedCaptionSubject

    // A total time of 0 means "unknown" and is exposed as -1
    override val safeTotalPlaybackTimeMs: Publisher<Int> = totalPlaybackTimeMs.map { if (it == 0) -1 else it }.shared()
    /**
     * Setting a total of 0 emits -1 here and then true, as does setting -1 directly.
     */
    override val isLiveStream: Publisher<Boolean> = safeTotalPlaybackTimeMs.map { it == -1 }.shared()
    /**
     * Not shared, so each subscriber runs its own mapping of playbackState.
     */
    override val isStreamOpen: Publisher<Boolean> = playbackState.map { it.isStreamOpen() }

    override val currentPlaybackTimeMs: Long
        get() = playbackTimeMsSubject.value ?: 0L

    override val currentTotalPlaybackTimeMs: Int
        get() = totalPlaybackTimeMsSubject.value.takeIf { it != 0 } ?: -1

    override fun setHasClosedCaption(hasClosedCaption: Boolean) {
        hasClosedCaptionSubject.value = hasClosedCaption
    }

    override fun setPlaybackTimeMs(playbackTimeMs: Long) {
        playbackTimeMsSubject.value = playbackTimeMs
    }

    override fun setTotalPlaybackTimeMs(playbackTimeMs: Int) {
        totalPlaybackTimeMsSubject.value = playbackTimeMs
    }
}
