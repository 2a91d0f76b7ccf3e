/*
 * Pairs an overlay view model with a monitoring entry point, where T is bounded by
 * JasperMinimizedPlayerOverlayViewModel.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MinimizedPlayerOverlay<T : JasperMinimizedPlayerOverlayViewModel> {
    val viewModel: T

    /**
     * Receives a CancellableManager from the caller.
     */
    fun startMonitoring(cancellableManager: CancellableManager)
}
