/*
 * Tracks the language and described-video state of the current audio track and publishes them as
 * deduplicated streams. setup must be called first: it seeds the initial and current language,
 * lowercased, and until then initialPlaybackLanguage stays unresolved and currentPlaybackLanguage
 * emits nothing. After that, each new list of audio tracks restarts a selection stream built by
 * selectAudioTrackPublisher, and every distinct audio track it yields rewrites the current
 * language and described-video flag.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class PlaybackLanguageProviderImpl : JasperPlaybackLanguageProvider {

    private val initialLanguageSubject: BehaviorSubject<String> = Publishers.behaviorSubject<String>()
    private val currentLanguageSubject: BehaviorSubject<String> = Publishers.behaviorSubject<String>()
    /**
     * Starts as an empty optional, meaning unknown, until the first audio track is applied.
     */
    private val describedVideoSubject = Publishers.behaviorSubject(JasperOptional<Boolean>(null))

    private val initialLanguage: Promise<String> = Promise.from(initialLanguageSubject)
    private val currentLanguage: Publisher<String> = currentLanguageSubject.distinctUntilChanged()
    private val describedVideoActive: Publisher<JasperOptional<Boolean>> = describedVideoSubject.distinctUntilChanged()

    override val currentPlaybackLanguage = currentLanguage

    override val initialPlaybackLanguage = initialLanguage

    override val isCurrentDescribedVideoActive: Publisher<JasperOptional<Boolean>> get() {
        return describedVideoActive
    }

    override fun setup(
        initialPlaybackLanguage: String,
        playerTracks: Publisher<List<JasperPlayerTrack>>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        cancellableManager: CancellableManager
    ) {
        currentLanguageSubject.value = initialPlaybackLanguage.lowercase()
        initialLanguageSubject.value = initialPlaybackLanguage.lowercase()

        // switchMap drops the selection stream of the previous track list whenever a different
        // list arrives, so a stale selection cannot overwrite the language.
        playerTracks
            .distinctUntilChanged()
            .audioTracks()
            .switchMap {
                selectAudioTrackPublisher(
                    userSettingsUseCase = userSettingsUseCase,
                    publisher = selectedAudioTrack,
                    audioTracks = it
                )
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { audio ->
                updateLanguageFromTrack(audio)
            }
    }

    private fun updateLanguageFromTrack(
        track: JasperPlayerTrack.Audio
    ) {
        // Lowercased like the values written in setup, so distinctUntilChanged treats Fr and fr as
        // the same language.
        currentLanguageSubject.value = track.language.lowercase()
        describedVideoSubject.value = JasperOptional(track.isDescribedVideo)
    }

    companion object {
        private fun selectAudioTrackPublisher(
            userSettingsUseCase: JasperUserSettingsUseCase,
            publisher: Publisher<JasperPlayerTrack.Audio>,
            audioTracks: List<JasperPlayerTrack.Audio>
        ): Publisher<JasperPlayerTrack.Audio> {
            // With no audio tracks the stream never emits, leaving the last language unchanged.
            if (audioTracks.isEmpty()) return Publishers.never()

            // Settings flags that are null count as false.
            val storedSelectedAudioTrack = audioTracks.getAudioTrack(
                userSettingsUseCase.describedVideoActive == true,
                userSettingsUseCase.surroundSoundActive == true,
                userSettingsUseCase
            )
            // When a stored track matches, it is emitted first, and the player's selections follow
            // only after their first emission is dropped and tracks with the none track's language
            // are filtered out. Otherwise player selections are used directly, with the same
            // language filter.
            return if (storedSelectedAudioTrack != JasperPlayerTrack.Audio.none) {
                storedSelectedAudioTrack.just()
                    .merge(publisher.skip(1).filter { isSelectableAudio(it) })
            } else {
                publisher.filter { isNonEmptyLanguageAudio(it) }
            }
        }

        /**
         * True when the track's language differs, ignoring case, from that of
         * JasperPlayerTrack.Audio.none.
         */
        private fun isNonEmptyLanguageAudio(it: JasperPlayerTrack.Audio) = !it.language.equals(
            JasperPlayerTrack.Audio.none.language,
            ignoreCase = true
        )

        private fun isSelectableAudio(it: JasperPlayerTrack.Audio) = !it.language.equals(
            JasperPlayerTrack.Audio.none.language,
            ignoreCase = true
        )
    }
}
