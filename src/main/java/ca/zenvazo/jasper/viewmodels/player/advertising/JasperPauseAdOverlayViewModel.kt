/*
 * Marks the pause ad overlay's view model, adding nothing to the base ViewModel contract.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperPauseAdOverlayViewModel : ViewModel
