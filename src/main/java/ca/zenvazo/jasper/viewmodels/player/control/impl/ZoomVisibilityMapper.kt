/*
 * Produces the zoom control's hidden flag: always hidden when zoom-on-click is enabled, otherwise
 * derived from fullscreen, zoom availability and AirPlay streaming, with repeated values
 * suppressed.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class ZoomVisibilityMapper(
    private val impl: JasperControlOverlayViewModelImpl
) {
    fun hiddenStateFor(zoomOnClickEnabled: Boolean): Publisher<Boolean> {
        return if (zoomOnClickEnabled) {
            true.just()
        } else {
            // The Triple order follows the combine order: first is isFullscreen, second canZoom,
            // third isAirplayStreaming.
            impl.isFullscreen.safeCombine(
                impl.canZoom,
                impl.isAirplayStreaming
            ).map { it.isOverlayHidden() }
                .distinctUntilChanged()
        }
    }

    /**
     * Visible only when fullscreen, zoomable and not AirPlay streaming; for example (true, true,
     * false) gives false and (true, true, true) gives true.
     */
    private fun Triple<Boolean, Boolean, Boolean>.isOverlayHidden() = !second || !first || third
}
