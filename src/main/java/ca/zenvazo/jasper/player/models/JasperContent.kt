/*
 * Immutable value describing one playable item: identity, optional titles, episode numbering,
 * media kind, duration in seconds and live status.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperMedia

/**
 * Only language, content id, duration and live flag are required; all other fields default to
 * null.
 */
data class JasperContent(
    val contentLanguage: String,
    val mainTitle: String? = null,
    val subtitle: String? = null,
    val contentId: String,
    val mediaId: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val contentType: JasperContentType? = null,
    val mediaType: JasperMedia.Type? = null,
    val durationInSeconds: Float,
    val isLive: Boolean,
    val contentDescription: String? = null,
    val authenticationResources: JasperAuthentication? = null
)
