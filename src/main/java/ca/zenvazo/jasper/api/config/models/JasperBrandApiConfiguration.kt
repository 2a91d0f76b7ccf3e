package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The servers the player reads from: the content API and the Flexmon services.
 */
@Serializable
data class JasperBrandApiConfiguration(
    @SerialName("capi")
    val capiBrandApiConfiguration: JasperCapiBrandApiConfiguration? = null,
    @SerialName("flexmon")
    val flexmonBrandApiConfiguration: JasperFlexmonBrandApiConfiguration? = null,
    /** Where the player sends its DLAR (dynamic live ad replacement) beacons. */
    @SerialName("dlarBeaconingUrl")
    val dlarBeaconingUrl: String? = null,
) {
    /** Whether the content API's playback endpoint gives the manifests. */
    val usePlaybackEndpoint: Boolean
        get() = capiBrandApiConfiguration.shouldUsePlaybackEndpoint
}

/**
 * Merges [other] over this configuration, one server at a time.
 */
fun JasperBrandApiConfiguration?.mergeWith(other: JasperBrandApiConfiguration): JasperBrandApiConfiguration {
    if (this == null) return other
    return JasperBrandApiConfiguration(
        capiBrandApiConfiguration = other.capiBrandApiConfiguration
            ?.let { capiBrandApiConfiguration.mergeWith(it) } ?: capiBrandApiConfiguration,
        flexmonBrandApiConfiguration = other.flexmonBrandApiConfiguration
            ?.let { flexmonBrandApiConfiguration.mergeWith(it) } ?: flexmonBrandApiConfiguration,
        dlarBeaconingUrl = other.dlarBeaconingUrl ?: dlarBeaconingUrl,
    )
}
