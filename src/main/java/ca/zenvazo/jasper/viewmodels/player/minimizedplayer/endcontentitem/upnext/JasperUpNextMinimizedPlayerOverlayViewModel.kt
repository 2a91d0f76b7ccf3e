/*
 * Declares the view model type for the up-next minimized player overlay; it adds no members to the
 * base overlay view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperUpNextMinimizedPlayerOverlayViewModel : JasperMinimizedPlayerOverlayViewModel
