/*
 * Binds the minimized player overlay component type to the watch-next view model, so
 * implementations expose that view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchNextMinimizedPlayerOverlayComponent : MinimizedPlayerOverlay<JasperWatchNextMinimizedPlayerOverlayViewModel>
