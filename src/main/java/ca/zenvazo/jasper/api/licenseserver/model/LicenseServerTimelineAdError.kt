package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * Why an ad break of the timeline could not be filled.
 */
@Serializable
data class LicenseServerTimelineAdError(
    val code: Int,
    val message: String
)
