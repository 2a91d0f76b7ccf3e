/*
 * Toggles the overlay's zoom state by reading its current value, notifying the action delegate of
 * a player interaction, then writing the negated value back.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ZoomActionHandler(
    private val impl: JasperControlOverlayViewModelImpl
) {
    /**
     * The argument is ignored; it only lets the method match an action callback shape.
     */
    fun handleZoomAction(@Suppress("UNUSED_PARAMETER") param: Any?) {
        Promise.from(impl.zoomState).onSuccess { isZoomed ->
            impl.actionDelegate.onPlayerInteraction()
            impl.zoomState.value = !isZoomed
        }
    }
}
