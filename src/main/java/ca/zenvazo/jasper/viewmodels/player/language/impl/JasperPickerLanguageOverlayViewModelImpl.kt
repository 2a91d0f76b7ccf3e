/*
 * Turns the player's audio and text track streams into two picker view models for the language
 * overlay, building on the shared text-track, captions and close behaviour of
 * JasperLanguageOverlayViewModelImpl. Each picker maps a track list into labelled items, derives
 * the selected position by combining that list with the selected-track stream, and turns a chosen
 * position back into a track passed to the matching setter. If resolving the track list fails,
 * closeAction runs instead.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.language.JasperPickerLanguageOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class JasperPickerLanguageOverlayViewModelImpl(
        platformInformation: JasperPlatformInformation,
        audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
        selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit,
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
), JasperPickerLanguageOverlayViewModel {

    /**
     * Each item shows the name from trackLanguageDisplayName, with the localized
     * undefined-language label passed as the fallback, and keeps the track itself as its value.
     */
    override val audioTracksPicker: PickerViewModel<JasperPlayerTrack.Audio> = object : MutableViewModel(), PickerViewModel<JasperPlayerTrack.Audio> {
        override val elements: Publisher<List<PickerItemViewModel<JasperPlayerTrack.Audio>>> = audioTracks.map { audioTracks ->
            audioTracks.map { audioTrack ->
                MutablePickerItemViewModel(
                        text = trackLanguageDisplayName(audioTrack, i18N[JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL]),
                        value = audioTrack
                )
            }
        }

        // Example: tracks [en, fr] with fr selected gives 1; a selected track missing from the
        // list gives -1, since List.indexOf returns -1 when there is no match.
        override val selectedElementIndex: Publisher<Int> = audioTracks.safeCombine(selectedAudioTrack).map { (audioTracks, selectedAudioTrack) ->
            audioTracks.indexOf(selectedAudioTrack)
        }

        override val enabled: Publisher<Boolean> = just(true)

        // The index counts positions in the same audioTracks list that feeds elements, so a
        // position the user picks maps back to the track shown there.
        override fun setSelectedElementIndex(index: Int) {
            Promise.from(audioTracks).onSuccess { audioTracks ->
                setAudioTrack(audioTracks[index])
            }.onError {
                closeAction()
            }
        }
    }

    override val textTracksPicker: PickerViewModel<JasperPlayerTrack.Text> = object : MutableViewModel(), PickerViewModel<JasperPlayerTrack.Text> {
        // Visibility follows areTextTracksHidden from the base class.
        override var hidden: Publisher<Boolean> = areTextTracksHidden

        // Uses textTracksWithOffOption rather than the raw textTracks, so item positions count
        // within that list.
        override val elements: Publisher<List<PickerItemViewModel<JasperPlayerTrack.Text>>> = this@JasperPickerLanguageOverlayViewModelImpl.textTracksWithOffOption.map { textTracks ->
            textTracks.map { textTrack ->
                MutablePickerItemViewModel(
                        text = textTrackDisplayName(textTrack),
                        value = textTrack
                )
            }
        }

        // Must read the same list as elements and setSelectedElementIndex; using plain textTracks
        // here would shift indexes against the displayed items.
        override val selectedElementIndex: Publisher<Int> = textTracksWithOffOption.safeCombine(selectedTextTrack).map { (textTracks, selectedTextTrack) ->
            textTracks.indexOf(selectedTextTrack)
        }

        override val enabled: Publisher<Boolean> = just(true)

        override fun setSelectedElementIndex(index: Int) {
            // Looks up the chosen position in textTracksWithOffOption and passes that track to
            // setTextTrack; on error the overlay is closed through closeAction.
            Promise.from(textTracksWithOffOption).onSuccess { textTracks ->
                setTextTrack(textTracks[index])
            }.onError {
                closeAction()
            }
        }
    }
}
