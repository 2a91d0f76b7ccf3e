package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * The cast remote controller whose buttons are set up by its cut pieces (CloseButtonConfigurator,
 * LanguageButtonSetup, SkipBackwardButtonConfigurator) and whose actions they forward to
 * (CloseDelegateAction, PlayPauseInteractionAction, SeekAction, SkipBackwardAction,
 * ToggleClosedCaptionsAction, VolumeToggleAction). Its streams are the cast remote use case's, shared
 * as BaseCastViewModelImpl shares them.
 */
internal class JasperCastRemoteViewModelImpl(
    val castRemoteUseCase: JasperCastRemoteUseCase,
) {
    /**
     * Held through a weak reference, like BaseCastViewModelImpl's: the host keeps its own.
     */
    var delegate: BaseCastViewModelImpl.Delegate? by weakAtomicReference()

    val castSessionLoading: Publisher<Boolean> = castRemoteUseCase.isCastSessionLoading.shared()
    val isLive: Publisher<Boolean> = castRemoteUseCase.isLive.shared()
    val adSessionActive: Publisher<Boolean> = castRemoteUseCase.isAdSessionActive.shared()

    /**
     * The player-state flag the buttons hide on: true once the cast playback has ended.
     */
    val playerState: Publisher<Boolean> =
        castRemoteUseCase.castPlayerState.map { state -> state == JasperCastPlayerState.ENDED }.shared()

    /**
     * The audio tracks, the extra audio tracks (as audio tracks) and the text tracks together name
     * more than one language.
     */
    val hasMultipleLanguages: Publisher<Boolean> =
        safeCombine(
            castRemoteUseCase.audioTracks,
            castRemoteUseCase.textTracks,
            castRemoteUseCase.extraAudioTracks,
        ).switchMap { (audioTracks, textTracks, extraAudioTracks) ->
            just(
                audioTracks.plus(
                    extraAudioTracks.value?.map { audio ->
                        JasperPlayerTrack.Audio(
                            language = audio.language,
                            isDescribedVideo = audio.isDescribedVideo,
                            isSurroundSound = false,
                        )
                    } ?: emptyList(),
                ).plus(textTracks),
            ).hasMultipleLanguages()
        }

    /**
     * The completion runs once the cast seek reports back.
     */
    fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        castRemoteUseCase.seekTo(timestampInMilliseconds) { completion?.invoke() }
    }
}
