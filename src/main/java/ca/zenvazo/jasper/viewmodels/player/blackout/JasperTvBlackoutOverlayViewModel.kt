/*
 * Extends the blackout overlay contract for TV with a handler for generic remote-control actions,
 * so the remote's keys can drive the overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperTvBlackoutOverlayViewModel : JasperBlackoutOverlayViewModel {

    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
