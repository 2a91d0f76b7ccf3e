/*
 * Declares a source of playback language state: a promise for the initial language and streams for
 * the current language and for whether described video is active. setup supplies the initial
 * language, the track and selected-audio streams, user settings and the manager that owns their
 * subscriptions.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperPlaybackLanguageProvider {
    val initialPlaybackLanguage: Promise<String>

    /**
     * JasperOptional lets the stream carry an empty value when the described-video state is
     * unknown, rather than forcing true or false.
     */
    val isCurrentDescribedVideoActive: Publisher<JasperOptional<Boolean>>

    val currentPlaybackLanguage: Publisher<String>

    fun setup(
        initialPlaybackLanguage: String,
        playerTracks: Publisher<List<JasperPlayerTrack>>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        cancellableManager: CancellableManager,
    )
}
