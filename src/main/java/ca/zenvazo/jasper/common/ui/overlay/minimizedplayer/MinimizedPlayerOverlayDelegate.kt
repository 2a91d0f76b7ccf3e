/*
 * Callback contract for layout changes and for switching the player's minimized presentation, with
 * an optional completion.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MinimizedPlayerOverlayDelegate {
    fun onLayoutChanged()
    fun onPlayerPresentationChanged(
        state: JasperMinimizedPlayerPresentation,
        animated: Boolean,
        completion: (() -> Unit)? = null,
    )
}
