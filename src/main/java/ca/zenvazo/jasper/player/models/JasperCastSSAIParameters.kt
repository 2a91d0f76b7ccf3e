package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * What the cast receiver adds to a VOD stream's server-side ad requests: the device and user
 * identifiers, the tracking consent and the audience cohorts (`welredor`, comma-separated).
 */
@JasperInternalAPI
@Serializable
data class JasperCastSSAIParameters(
    val deviceId: String? = null,
    val appTrackingAuthorizationStatus: String? = null,
    val limitAdTracking: Boolean? = null,
    val persistentUserId: String? = null,
    val welredor: String? = null,
)
