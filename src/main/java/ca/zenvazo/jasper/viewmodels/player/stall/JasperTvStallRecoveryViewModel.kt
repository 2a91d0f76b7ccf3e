/*
 * TV counterpart of the stall recovery view model, holding the TV-specific recovery button.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperTvStallRecoveryViewModel : ViewModel {
    val recoveryButton: JasperTvStallRecoveryButtonViewModel
}
