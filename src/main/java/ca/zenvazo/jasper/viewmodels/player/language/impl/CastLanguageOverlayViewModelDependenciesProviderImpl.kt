/*
 * Supplies the language overlay's inputs for the cast overlay by pulling configuration from the
 * cast configuration use case and track state from the cast remote use case. Fullscreen,
 * picture-in-picture and floating are fixed to false, and casting to true. Every track change,
 * including extra audio, goes through the one setActiveTrack call on the remote use case. User
 * interactions are ignored and the platform is reported as uninitialized.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isExtraTracksToggleEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared

import kotlin.reflect.KFunction1

import org.reactivestreams.Publisher

/**
 * Implementation of [JasperLanguageOverlayViewModelDependenciesProvider] that is suitable
 * for the customized language overlay used on the cast overlay
 *
 * It requires a [JasperCastRemoteUseCase] to properly create the UI.
 *
 */
@Suppress("TooManyFunctions")
internal class CastLanguageOverlayViewModelDependenciesProviderImpl(
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase
) : JasperLanguageOverlayViewModelDependenciesProvider {

    /**
     * Falls back to an empty map when the player configuration or its language display is null, so
     * consumers always receive a map.
     */
    override val configuration = configurationUseCase.configuration.map { configurationProvider ->
        configurationProvider.playerConfiguration?.languageDisplay ?: mapOf()
    }

    override val isExtraTracksMenuEnabled: Publisher<Boolean> =
        configurationUseCase.configuration.map { configurationProvider ->
            configurationProvider.playerConfiguration.isExtraTracksToggleEnabled
        }

    /**
     * A getter, so each access reads the current JasperConfiguration.uiLanguage publisher rather
     * than one captured at construction.
     */
    override val uiLanguage: Publisher<JasperUILanguage>
        get() = JasperConfiguration.uiLanguage

    override val isFullscreen: Publisher<Boolean> = just(false)
    override val isPictureInPictureActive: Publisher<Boolean> = just(false)
    override val isCasting: Publisher<Boolean> = just(true)

    override val isFloating: Publisher<Boolean> = just(false)
    /**
     * Backing flag for isTextTrackStylingEnabled; it starts as false.
     */
    private var textTrackStylingEnabled = false

    /**
     * reverse() inverts the caption flag: when closed captions report enabled as true, this emits
     * false, meaning text tracks are not disabled.
     */
    override val isTextTrackDisabled: Publisher<Boolean> =
        configurationUseCase.configuration.map { jasperConfigurationProvider ->
            jasperConfigurationProvider.playerConfiguration?.closedCaptions.isEnabled()
        }.reverse()

    /**
     * Emits a single empty list; the cast track state comes from the selected track publishers
     * instead.
     */
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = just(emptyList())

    /**
     * first() keeps only the first selected audio track, so a later track change does not alter
     * the initial language; for example, "EN" becomes "en".
     */
    override val initialPlaybackLanguage: Publisher<String> = castRemoteUseCase.selectedAudioTrack
        .map { audio -> audio.language.lowercase() }
        .first()
        .shared()

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = castRemoteUseCase.selectedAudioTrack.shared()

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = castRemoteUseCase.selectedTextTrack.shared()

    override val isTextTrackStylingEnabled: Boolean
        get() = textTrackStylingEnabled
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = castRemoteUseCase.contentMetadata
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = castRemoteUseCase.extraAudioTracks

    override val platformInformation = JasperPlatformInformation(JasperPlatform.UNINITIALIZED)

    /**
     * Both setters point at setTrack. A function taking any JasperPlayerTrack can stand in for one
     * taking only Audio or Text, because function types accept a wider parameter type.
     */
    override val setAudioTrack: KFunction1<JasperPlayerTrack, Unit> = ::setTrack

    override val setTextTrack: KFunction1<JasperPlayerTrack, Unit> = ::setTrack

    private fun setTrack(track: JasperPlayerTrack) {
        castRemoteUseCase.setActiveTrack(track)
    }

    /**
     * No-op: user interactions are not forwarded anywhere on the cast overlay.
     */
    override val onUserInteraction: (JasperUserInteraction) -> Unit = {
        // Nothing to handle here
    }

    /**
     * Extra audio tracks use the same setActiveTrack path as regular audio and text tracks.
     */
    override val updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit = {
        castRemoteUseCase.setActiveTrack(it)
    }
}
