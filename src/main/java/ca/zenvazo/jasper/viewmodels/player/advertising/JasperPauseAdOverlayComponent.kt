/*
 * Declares the pause ad overlay as a lifecycle-aware display ad component for
 * JasperPauseAdOverlayViewModel, which is also told whether closed captions are being dragged.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperPauseAdOverlayComponent : JasperDisplayAdComponent<JasperPauseAdOverlayViewModel>, JasperLifecycleAwareComponent {
    fun isDraggingClosedCaptions(isDragging: Boolean)
}
