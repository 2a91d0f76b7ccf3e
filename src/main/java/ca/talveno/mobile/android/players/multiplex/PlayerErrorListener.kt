package ca.talveno.mobile.android.players.multiplex

import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

/**
 * A multiplex player's error listener: a manifest refused for its blackout or geolocation
 * constraints runs [onErrorManifestConstraints] (the tile's stream can't be shown here). Every
 * error is left to the player's own handling as well.
 */
internal class PlayerErrorListener(
    private val onErrorManifestConstraints: () -> Unit,
) : JasperPlayerErrorListener {
    override fun handleError(error: JasperPlayerError): Boolean {
        when (error.type) {
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS,
            -> onErrorManifestConstraints()
            else -> Unit
        }
        return false
    }
}
