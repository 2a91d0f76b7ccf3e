/*
 * Holds everything resolved for one playback session: content and manifest metadata, the request
 * it served, the embed URL, the start position in seconds and the session context.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

@JasperInternalAPI
data class JasperPlaybackSessionInfo(
    val contentMetadata: JasperContentMetadata,
    val manifestMetadata: JasperManifestMetadata,
    val playbackRequest: JasperPlaybackRequest,
    val embedUrl: String,
    val playbackStartPositionInSeconds: Double,
    val playbackSessionContext: JasperPlaybackSessionContext
)
