/*
 * Declares the read-only face of a confirmation popup: a title, a description, and accept and
 * decline buttons, which an implementation fills from a popup type and optional callbacks.
 */
package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
@OptIn(JasperInternalAPI::class)
public interface JasperConfirmationPopupViewModel : ViewModel {
    public val title: LabelViewModel
    public val description: LabelViewModel
    public val acceptButton: ButtonViewModel
    public val declineButton: ButtonViewModel
}
