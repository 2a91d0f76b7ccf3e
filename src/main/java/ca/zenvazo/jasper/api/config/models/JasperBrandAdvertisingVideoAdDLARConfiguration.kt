package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Dynamic live ad replacement (DLAR) of live streams, and the ad-server values its requests carry.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdDLARConfiguration(
    val enabledForLive: Boolean? = null,
    val playerProfile: String? = null,
    val csid: String? = null,
    val csidBrand: String? = null,
    val csidDestination: String? = null,
    val persistentUserID: String? = null,
    val limitAdTrackingEnabled: Boolean? = null,
    val appTrackingAuthorizationStatus: Int? = null,
    val continuousPlayEnabled: Boolean? = null,
    val deviceId: String? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandAdvertisingVideoAdDLARConfiguration()
    }
}
