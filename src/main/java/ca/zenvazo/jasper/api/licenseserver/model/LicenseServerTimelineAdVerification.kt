package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * An open-measurement verification of an ad: the vendor, its script and parameters.
 */
@Serializable
data class LicenseServerTimelineAdVerification(
    val vendorKey: String? = null,
    val url: String? = null,
    val parameters: String? = null
)
