/*
 * Builds the list-style language overlay for the player by turning the audio and text track
 * streams into lists of playback option view models. The base class supplies the text track stream
 * with an off entry, the hidden flag and the display-name helpers, while this class maps those
 * streams through small function objects. Each option gets a display name, an isSelected stream
 * made by comparing the selected-track publisher against that option's track, and an action that
 * passes the track to the setter given to the constructor. Text and audio follow the same path
 * through separate mapper classes.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.language.JasperListLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.sortedByDescribedVideoTracksFirst
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.impl.JasperPlaybackOptionViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

/**
 * Only the audio streams, the audio setter and the two text-selection parameters are used here;
 * every other parameter goes straight to the base class.
 */
class JasperListLanguageOverlayViewModelImpl(
    platformInformation: JasperPlatformInformation,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    setAudioTrack: (audioTrack: JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (textTrack: JasperPlayerTrack.Text) -> Unit,
    isClosedCaptionsDisabled: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isClosedCaptionsStylingEnabled: Boolean,
    i18N: I18N,
    openClosedCaptionsStyleModalAction: () -> Unit,
    closeAction: () -> Unit
) : JasperLanguageOverlayViewModelImpl(
    platformInformation,
    textTracks,
    isClosedCaptionsDisabled,
    isCasting,
    isFloating,
    isClosedCaptionsStylingEnabled,
    i18N,
    openClosedCaptionsStyleModalAction,
    closeAction
), JasperListLanguageOverlayViewModel {
    /**
     * Audio tracks go through sortedByDescribedVideoTracksFirst before mapping, so the option
     * order follows that ordering and not the order the publisher emits.
     */
    override val audioTracksList: ListViewModel<JasperPlaybackOptionViewModel> = AudioTracksListViewModel(
        audioTracks = audioTracks.sortedByDescribedVideoTracksFirst(),
        impl = this,
        i18n = i18N,
        selectedAudioTrack = selectedAudioTrack,
        setAudioTrack = setAudioTrack
    )

    /**
     * Visibility follows the base areTextTracksHidden stream, and the options come from
     * textTracksWithOffOption rather than the raw textTracks parameter.
     */
    override val textTracksList: MutableListViewModel<JasperPlaybackOptionViewModel> = MutableListViewModel<JasperPlaybackOptionViewModel>().apply {
        hidden = areTextTracksHidden
        // The labelled this@ is required because inside apply a bare this is the
        // MutableListViewModel, not the overlay that TextTracksMapper needs for display names.
        elements = textTracksWithOffOption.map(TextTracksMapper(this@JasperListLanguageOverlayViewModelImpl, selectedTextTrack, setTextTrack))
    }

    private companion object {
        /**
         * Every emitted track list is rebuilt into new option view models, so each emission also
         * creates new selection streams and actions.
         */
        class TextTracksMapper(
            private val impl: JasperLanguageOverlayViewModelImpl,
            private val selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
            private val setTextTrack: (textTrack: JasperPlayerTrack.Text) -> Unit
        ) : (List<JasperPlayerTrack.Text>) -> List<JasperPlaybackOptionViewModel> {
            /**
             * The output keeps the input order and size: three tracks in give three options out,
             * each with its own map over selectedTextTrack.
             */
            override fun invoke(textTracks: List<JasperPlayerTrack.Text>) =
                textTracks.map { text ->
                    JasperPlaybackOptionViewModelImpl(
                        name = impl.textTrackDisplayName(text),
                        isSelected = selectedTextTrack.map(TextTrackSelectedMatcher(text)),
                        onSelectionAction = TextTrackSelectAction(setTextTrack, text)
                    )
                }

            /**
             * The option reads as selected only when the emitted selected track equals this
             * option's track by the track type's equals.
             */
            private class TextTrackSelectedMatcher(
                private val selectedTrack: JasperPlayerTrack.Text
            ) : (JasperPlayerTrack.Text) -> Boolean {
                override fun invoke(selectedTextTrack: JasperPlayerTrack.Text) = selectedTextTrack == selectedTrack
            }

            /**
             * The track is captured at mapping time, so selecting the option sets exactly that
             * track even after later emissions.
             */
            private class TextTrackSelectAction(
                private val setTextTrack: (textTrack: JasperPlayerTrack.Text) -> Unit,
                private val text: JasperPlayerTrack.Text
            ) : () -> Unit {
                override fun invoke() {
                    setTextTrack(text)
                }
            }
        }
    }

    /**
     * Unlike textTracksList, this list is a dedicated class, and no hidden value is assigned to it
     * here.
     */
    private class AudioTracksListViewModel(
        audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
        impl: JasperLanguageOverlayViewModelImpl,
        i18n: I18N,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setAudioTrack: (audioTrack: JasperPlayerTrack.Audio) -> Unit
    ) : MutableListItemViewModel(),
        ListViewModel<JasperPlaybackOptionViewModel> {
        /**
         * The mapping is wired once at construction, and each new sorted list from the publisher
         * produces a new elements list.
         */
        override val elements = audioTracks.map(
            AudioTracksMapper(
                impl = impl,
                i18n = i18n,
                selectedAudioTrack = selectedAudioTrack,
                setAudioTrack = setAudioTrack
            )
        )

        private companion object {
            class AudioTracksMapper(
                private val impl: JasperLanguageOverlayViewModelImpl,
                private val i18n: I18N,
                private val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
                private val setAudioTrack: (audioTrack: JasperPlayerTrack.Audio) -> Unit
            ) : (List<JasperPlayerTrack.Audio>) -> List<JasperPlaybackOptionViewModel> {
                /**
                 * A track with no language name falls back to the localized undefined-language
                 * label, which is looked up again for every track on each emission.
                 */
                override fun invoke(audioTracks: List<JasperPlayerTrack.Audio>) =
                    audioTracks.map { audio ->
                        JasperPlaybackOptionViewModelImpl(
                            name = impl.trackLanguageDisplayName(
                                track = audio,
                                default = i18n[JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL]
                            ),
                            isSelected = selectedAudioTrack.map(AudioTrackSelectedMatcher(audio)),
                            onSelectionAction = AudioTrackSelectAction(setAudioTrack, audio)
                        )
                    }

                /**
                 * Selection depends only on equality with the track captured when the option was
                 * built.
                 */
                private class AudioTrackSelectedMatcher(
                    private val selectedTrack: JasperPlayerTrack.Audio
                ) : (JasperPlayerTrack.Audio) -> Boolean {
                    override fun invoke(selectedAudioTrack: JasperPlayerTrack.Audio) =
                        selectedAudioTrack == selectedTrack
                }

                /**
                 * Holds the exact audio track for this option and hands it to the setter when the
                 * option is chosen.
                 */
                private class AudioTrackSelectAction(
                    private val setAudioTrack: (audioTrack: JasperPlayerTrack.Audio) -> Unit,
                    private val audio: JasperPlayerTrack.Audio
                ) : () -> Unit {
                    override fun invoke() {
                        setAudioTrack(audio)
                    }
                }
            }
        }
    }
}
