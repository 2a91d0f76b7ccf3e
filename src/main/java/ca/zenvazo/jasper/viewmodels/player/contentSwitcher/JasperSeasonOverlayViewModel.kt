/*
 * Season picker overlay: a list view model of generic list items, plus a close button and a stream
 * of the selected season id.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSeasonOverlayViewModel: ListViewModel<ListItemViewModel> {
    val closeButton: ButtonViewModel
    val selectedSeasonId: Publisher<String>
}
