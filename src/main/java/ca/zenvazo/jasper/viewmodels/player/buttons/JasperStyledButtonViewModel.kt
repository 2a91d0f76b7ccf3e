/*
 * A button view model contract that carries a JasperButtonStyles value alongside the library's
 * button properties.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperStyledButtonViewModel : ButtonViewModel {
    val style: JasperButtonStyles
}
