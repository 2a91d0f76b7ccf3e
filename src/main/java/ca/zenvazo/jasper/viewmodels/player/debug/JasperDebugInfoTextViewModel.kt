/*
 * Describes a debug-overlay list item that adds a single text label and nothing else.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
interface JasperDebugInfoTextViewModel : ListItemViewModel {
    val label: LabelViewModel
}
