/*
 * Exposes the blackout overlay as two view models: a standard one and a TV variant that adds
 * remote-control handling.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperBlackoutOverlayComponent {

    val viewModel: JasperBlackoutOverlayViewModel
    val tvViewModel: JasperTvBlackoutOverlayViewModel
}
