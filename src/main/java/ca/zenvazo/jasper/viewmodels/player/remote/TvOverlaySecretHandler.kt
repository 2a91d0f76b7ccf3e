package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

/**
 * Watches TV remote keys for the secret key sequence that opens a hidden overlay.
 */
interface TvOverlaySecretHandler {
    fun acknowledgeAction(
        remoteAction: JasperTvGenericRemoteAction,
        onSecretGestureCompleted: () -> Unit,
    )
}
