/*
 * A stall recovery view model that holds a single recovery button view model.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperStallRecoveryViewModel : ViewModel {
    val recoveryButton: JasperStallRecoveryButtonViewModel
}
