/*
 * An abstract base that joins the library's mutable button view model with the Jasper button list
 * item contract, for subclasses to extend.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal abstract class MutableButtonListItemViewModel : MutableButtonViewModel(), JasperButtonListItemViewModel
