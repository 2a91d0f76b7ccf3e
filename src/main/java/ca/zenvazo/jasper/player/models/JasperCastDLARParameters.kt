package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * What the cast receiver adds to a live stream's dynamic ad requests: the device and user
 * identifiers, the tracking consent, the audience cohorts (`welredor`, comma-separated) and the
 * publisher-provided identifier. Null fields are not known.
 */
@JasperInternalAPI
@Serializable
data class JasperCastDLARParameters(
    val deviceId: String? = null,
    val appTrackingAuthorizationStatus: String? = null,
    val limitAdTracking: Boolean? = null,
    val persistentUserId: String? = null,
    val welredor: String? = null,
    val publisherProvidedIdentifier: String? = null,
)
