/*
 * Declares what an accessibility overlay component exposes: a button view model for toggling the
 * controls and a separate plain view model named for TV use.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperAccessibilityOverlayComponent {
    val toggleControlsForAccessibilityButton: ButtonViewModel
    val tvToggleControlsForAccessibilityView: ViewModel
}
