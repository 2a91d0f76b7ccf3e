/*
 * Describes a debug-overlay list item made of a text label paired with a button, for use inside
 * list view models.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
interface JasperDebugButtonViewModel : ListItemViewModel {
    val label: LabelViewModel
    val button: ButtonViewModel
}
