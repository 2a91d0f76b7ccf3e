/*
 * Builds the tvOS extra audio tracks menu from a stream of audio tracks and the language overlay
 * dependencies. The menu button is hidden unless the extra tracks flag is on and at least one
 * extra audio track exists. The options list each main audio track as a selected entry with no
 * action, and each extra audio track as a selectable entry. Choosing an extra track goes through
 * applyExtraAudioTrack, which reports the change when the original language is known and then asks
 * the dependencies to update the content with that track.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.language.JasperExtraLanguageOptionTvOS
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.language.JasperTvOSExtraAudioTracksMenuViewModel
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper.trackLanguageDisplayName
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvOSExtraAudioTracksMenuViewModelImpl(
    i18N: I18N,
    audioTracks: Publisher<List<BaseAudioTrack>>,
    languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider
) :
    MutableViewModel(),
    JasperTvOSExtraAudioTracksMenuViewModel {

    /**
     * Kept as a field so applyExtraAudioTrack, which runs later from option actions, can reach the
     * same provider used to build the streams.
     */
    private val dependencies = languageOverlayDependencies

    /**
     * The title is translated once at construction and emitted as a constant, so a later UI
     * language change does not update it.
     */
    override val title = just(i18N.get(JasperKWordTranslation.EXTRA_TRACKS_MENU_TITLE))

    override val button: MutableButtonViewModel = button {
        // Hidden is true when the flag is off, or when it is on but the list holds no ExtraAudio
        // track; e.g. flag on with tracks [Audio, ExtraAudio] gives false, so the button shows.
        // distinctUntilChanged drops repeats when an input re-emits without changing the result.
        hidden = safeCombine(
            dependencies.isExtraTracksMenuEnabled,
            audioTracks
        ).map { (isExtraTracksMenuEnabled, audioTracks) ->
            if (isExtraTracksMenuEnabled) {
                audioTracks.none { it is JasperPlayerTrack.ExtraAudio }
            } else {
                true
            }
        }.distinctUntilChanged()

        imageResource = just(StateSelector(JasperImageResource.EXTRA_AUDIO_TRACKS_MENU))
    }

    /**
     * Rebuilds the whole option list whenever any of the five inputs emits, so each action
     * captures the newest selected track and metadata.
     */
    override val options = safeCombine(
        audioTracks,
        dependencies.selectedAudioTrack,
        dependencies.uiLanguage,
        dependencies.configuration,
        dependencies.contentMetadata
    ).map { (audioTracks, selectedAudioTrack, uiLanguage, configuration, contentMetadata) ->

        val mutualTracks = audioTracks
            .filterNot { it is BaseAudioTrack && (it.isDescribedVideo || it.isSurroundSound) }
        // Tracks flagged as described video or surround sound were removed just above, so only
        // plain variants become options; a surround ExtraAudio track, for example, never appears.
        mutualTracks
            .mapNotNull {
                // mapNotNull drops any track that is neither Audio nor ExtraAudio.
                when (it) {
                    is JasperPlayerTrack.Audio -> {
                        // A main Audio track is shown as selected with no track attached and an
                        // empty action, so tapping it changes nothing.
                        JasperExtraLanguageOptionTvOS(
                            label = it.trackLanguageDisplayName(
                                default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                                i18N = i18N,
                                uiLanguage = uiLanguage,
                                configuration = configuration,
                                platform = JasperPlatform.TVOS
                            ),
                            isSelected = true,
                            track = null,
                            action = {
                                /* no op */
                            }
                        )
                    }

                    is JasperPlayerTrack.ExtraAudio -> {
                        // An ExtraAudio track is shown unselected; its action applies it, passing
                        // as the original language the spoken language from this emission's
                        // metadata, or the content language when that is null.
                        JasperExtraLanguageOptionTvOS(
                            label = it.trackLanguageDisplayName(
                                default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                                i18N = i18N,
                                uiLanguage = uiLanguage,
                                configuration = configuration,
                                platform = JasperPlatform.TVOS
                            ),
                            isSelected = false,
                            track = it,
                            action = {
                                applyExtraAudioTrack(
                                    audioTrack = it,
                                    selectedAudioTrack = selectedAudioTrack,
                                    originalLanguage = contentMetadata.value()?.spokenLanguage
                                        ?: contentMetadata.value()?.contentLanguage
                                )
                            }
                        )
                    }

                    else -> null
                }
            }
    }.distinctUntilChanged()

    /**
     * The track to load takes the chosen extra track's language but the described video and
     * surround flags of the currently selected track, so those settings carry over; e.g. selected
     * track surround on and described video off, then tapping a French extra track gives French
     * with surround on and described video off.
     */
    private fun applyExtraAudioTrack(
        audioTrack: JasperPlayerTrack.ExtraAudio,
        selectedAudioTrack: JasperPlayerTrack.Audio,
        originalLanguage: String?
    ) {
        val selectedExtraTrack = JasperPlayerTrack.ExtraAudio(
            language = audioTrack.language,
            isDescribedVideo = selectedAudioTrack.isDescribedVideo,
            isSurroundSound = selectedAudioTrack.isSurroundSound
        )
        // The interaction is reported only when an original language is known, and it carries the
        // tapped track rather than the rebuilt one; the content update below runs either way.
        originalLanguage?.let {
            dependencies.onUserInteraction(
                UserInteractionFactory.audioTrackChange(
                    originalLanguage = it,
                    track = audioTrack
                )
            )
        }
        dependencies.updateContentWithExtraAudioTrack(selectedExtraTrack)
    }
}
