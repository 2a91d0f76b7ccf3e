/*
 * Pairs a standard stall recovery view model with a TV variant for one component.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperStallRecoveryComponent {
    val viewModel: JasperStallRecoveryViewModel
    val tvViewModel: JasperTvStallRecoveryViewModel
}
