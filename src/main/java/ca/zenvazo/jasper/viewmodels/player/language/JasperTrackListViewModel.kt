package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Public interface of the view model used to display the lists of available
 * [JasperPlayerTrack.Audio] and [JasperPlayerTrack.Text].
 *
 * @property textTracksList The view model of the list of available text tracks.
 * @property audioTracksList The view model of the list of available audio tracks.
 *
 */
@JasperInternalAPI
interface JasperTrackListViewModel : ViewModel {

    /** See [JasperTrackListViewModel]. */
    val textTracksList: ListViewModel<JasperOptionListItemViewModel>

    /** See [JasperTrackListViewModel]. */
    val audioTracksList: ListViewModel<JasperOptionListItemViewModel>
}
