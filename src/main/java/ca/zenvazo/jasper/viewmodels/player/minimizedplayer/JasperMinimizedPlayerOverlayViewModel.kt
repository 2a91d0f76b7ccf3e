/*
 * Merges the minimized player view model item and the base minimized player overlay view model
 * into one type, adding no members of its own.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperMinimizedPlayerOverlayViewModel :
    JasperMinimizedPlayerViewModelItem,
    JasperBaseMinimizedPlayerOverlayViewModel
