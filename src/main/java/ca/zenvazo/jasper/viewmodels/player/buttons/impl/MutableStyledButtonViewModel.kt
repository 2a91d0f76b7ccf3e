/*
 * A mutable button view model whose style is fixed at construction as a read-only value. All other
 * button state comes from the library's mutable button base.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
internal class MutableStyledButtonViewModel(
    override val style: JasperButtonStyles,
) : MutableButtonViewModel(),
  JasperStyledButtonViewModel
