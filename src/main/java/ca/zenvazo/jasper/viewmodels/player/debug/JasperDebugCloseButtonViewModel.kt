/*
 * Describes a debug-overlay list item whose only content beyond the list item itself is an image
 * view model.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
interface JasperDebugCloseButtonViewModel : ListItemViewModel {
    val image: ImageViewModel
}
