/*
 * Defines a language overlay that offers its audio and text track choices as two lists of playback
 * option view models, on top of the common overlay contract.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel

import com.dralanor.trikot.viewmodels.ListViewModel

interface JasperListLanguageOverlayViewModel : JasperLanguageOverlayViewModel {
    val audioTracksList: ListViewModel<JasperPlaybackOptionViewModel>
    val textTracksList: ListViewModel<JasperPlaybackOptionViewModel>
}
