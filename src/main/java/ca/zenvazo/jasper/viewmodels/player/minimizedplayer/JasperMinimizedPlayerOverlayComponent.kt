/*
 * Declares a lifecycle-aware overlay component that exposes a stream of optional minimized player
 * overlay view models, so subscribers can see when no overlay model is present.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperMinimizedPlayerOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>
}
