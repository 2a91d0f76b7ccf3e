/*
 * Declares a stall recovery button view model that adds one label to the base ViewModel contract.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperStallRecoveryButtonViewModel : ViewModel {
    val label: LabelViewModel
}
