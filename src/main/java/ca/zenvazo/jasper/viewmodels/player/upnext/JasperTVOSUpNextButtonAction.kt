/*
 * Pairs a view-model action with a flag saying whether triggering it should also dismiss the
 * native content proposal.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
class JasperTVOSUpNextButtonAction(val action: ViewModelAction, val shouldDismissNativeContentProposalOnAction: Boolean)
