package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Public interface of the Trikot view model of the language overlay.
 *
 * This view model is responsible to provide the various data and behaviour of the Jasper language
 * overlay feature.
 *
 * @property overlayTitle The label view model that represents the title of the overlay.
 * @property closeButton The button view model used to display the close button of the overlay.
 * @property trackListViewModel The view model used to display the lists of audio and/or text tracks.
 * @property titleIcon The view model of the image icon for the audio list section in the overlay.
 * @property audioTitle The title label view model for the audio list section in the overlay.
 * @property textTrackTitle The title label view model for the text tracks list section in the overlay.
 * @property textTrackStylingButton The button view model for the text tracks styling action in the
 * overlay.
 * @property tvosExtraAudioTracksMenuViewModel The view model used to display the extra audio tracks
 * in a separate menu on tvOS.
 *
 */
@JasperInternalAPI
interface JasperLanguageOverlayViewModel : ViewModel {

    /** See [JasperLanguageOverlayViewModel]. */
    val overlayTitle: LabelViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val closeButton: ButtonViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val trackListViewModel: JasperTrackListViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val titleIcon: ImageViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val audioTitle: LabelViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val textTrackTitle: LabelViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val textTrackStylingButton: ButtonViewModel

    /** See [JasperLanguageOverlayViewModel]. */
    val tvosExtraAudioTracksMenuViewModel: JasperTvOSExtraAudioTracksMenuViewModel
}
