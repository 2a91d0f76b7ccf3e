package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdContent

/**
 * The ad the player plays, pauses or ends, with the content it plays in.
 */
@JasperInternalAPI
data class JasperAdvertisingTelemetryEventProperties(
    val message: String,
    val adContent: JasperAdContent,
    val contentMetadata: JasperContentMetadata?
) : JasperTelemetryEventProperties {
    override val debugMessage: String
        get() = message
}
