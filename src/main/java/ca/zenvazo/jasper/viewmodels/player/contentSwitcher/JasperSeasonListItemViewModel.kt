/*
 * Row of the season list, pairing a season name label with an image view model named as the
 * selected icon.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
interface JasperSeasonListItemViewModel: ListItemViewModel {
    val seasonName: LabelViewModel
    val selectedIcon: ImageViewModel
}
