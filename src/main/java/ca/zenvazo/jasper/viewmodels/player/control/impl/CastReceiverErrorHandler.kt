/*
 * Error callback for the receiver picker; only the throwable's message is logged, so a null
 * message appears as "null".
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

internal object CastReceiverErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        JasperLogger.instance.e("JasperPlayerOverlayViewModel", "Unable to request cast session ${it.message}")
    }
}
