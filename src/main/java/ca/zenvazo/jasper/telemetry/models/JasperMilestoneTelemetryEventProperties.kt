package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone

/**
 * The content whose playback reached [milestones], each reported once.
 */
@JasperInternalAPI
data class JasperMilestoneTelemetryEventProperties(
    override val debugMessage: String,
    val contentMetadata: JasperContentMetadata,
    val milestones: List<JasperMilestone>
) : JasperTelemetryEventProperties
