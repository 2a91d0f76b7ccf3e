/*
 * Declares the up-next overlay component as a minimized player overlay whose view model is the
 * up-next view model type.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UpNextMinimizedPlayerOverlayComponent :
    MinimizedPlayerOverlay<JasperUpNextMinimizedPlayerOverlayViewModel>
