/*
 * Declares a lifecycle-aware overlay component whose only added member is the view model that an
 * info overlay view binds to.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperInfoOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperInfoOverlayViewModel
}
