package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

/**
 * Interface unveiling the abstraction needed to create and configure a
 * [JasperLanguageOverlayViewModel].
 *
 * In order to properly configure the view model to provide all the language overlay feature needs,
 * it requires the various updates from Jasper SDK and app-specific stuff:
 *
 * @property configuration See [JasperConfigurationProvider.playerConfiguration] and
 * [JasperBrandPlayerConfiguration.languageDisplay].
 * @property isFullscreen true if fullscreen
 * @property isPictureInPictureActive true when picture in picture is active
 * @property isTextTrackDisabled true if the text track is disabled
 * @property isCasting true if player is currently casting to external device
 * @property isFloating true if the player is floating
 * @property uiLanguage See [JasperConfiguration.uiLanguage].
 * @property isExtraTracksMenuEnabled true if extra language support should be enabled
 * @property initialPlaybackLanguage Initial audio language
 * @property platformInformation The representation of the current platform for Jasper.
 * @property onUserInteraction callback that uses [JasperUserInteraction] to notify every user's actions
 * @property playerTracks List of available text tracks and audio tracks
 * @property selectedAudioTrack The currently selected audio track.
 * @property setAudioTrack The function to set the active [JasperPlayerTrack.Audio].
 * @property selectedTextTrack The currently selected text track.
 * @property setTextTrack The function used to set the active [JasperPlayerTrack.Text].
 * @property isTextTrackStylingEnabled true if text track styling should be enabled
 * @property extraAudioTracks list of additional audio tracks
 * @property contentMetadata the metadata of the current content
 * @property updateContentWithExtraAudioTrack  the function to set the active [JasperPlayerTrack.ExtraAudio].
 *
 */
@JasperInternalAPI
interface JasperLanguageOverlayViewModelDependenciesProvider {
    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isFullscreen: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isPictureInPictureActive: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isTextTrackDisabled: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isCasting: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isFloating: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val uiLanguage: Publisher<JasperUILanguage>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isExtraTracksMenuEnabled: Publisher<Boolean>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val initialPlaybackLanguage: Publisher<String>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val platformInformation: JasperPlatformInformation

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val onUserInteraction: (JasperUserInteraction) -> Unit

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val playerTracks: Publisher<List<JasperPlayerTrack>>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val setAudioTrack: (JasperPlayerTrack.Audio) -> Unit

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val setTextTrack: (JasperPlayerTrack.Text) -> Unit

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val isTextTrackStylingEnabled: Boolean

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>

    /** See [JasperLanguageOverlayViewModelDependenciesProvider] */
    val updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit
}
