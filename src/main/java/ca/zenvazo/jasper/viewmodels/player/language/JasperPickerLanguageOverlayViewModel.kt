/*
 * Defines a language overlay that offers its audio and text track choices as two typed pickers, on
 * top of the common overlay contract.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

import com.dralanor.trikot.viewmodels.PickerViewModel

interface JasperPickerLanguageOverlayViewModel : JasperLanguageOverlayViewModel {
    val audioTracksPicker: PickerViewModel<JasperPlayerTrack.Audio>
    val textTracksPicker: PickerViewModel<JasperPlayerTrack.Text>
}
