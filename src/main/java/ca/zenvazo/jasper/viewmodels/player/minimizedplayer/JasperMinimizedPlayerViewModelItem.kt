/*
 * Gives holders access to a minimized player view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperMinimizedPlayerViewModelItem {
    val minimizedPlayer: JasperMinimizedPlayerViewModel
}
