package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Trick play: the thumbnails shown while seeking.
 */
@Serializable
data class JasperBrandPlayerTrickPlayConfiguration(
    val enabled: Boolean? = null,
    val preloadThumbnailStrategy: String? = null,
    val preloadThumbnailLimit: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerTrickPlayConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerTrickPlayConfiguration?.mergeWith(other: JasperBrandPlayerTrickPlayConfiguration): JasperBrandPlayerTrickPlayConfiguration {
    if (this == null) return other
    return JasperBrandPlayerTrickPlayConfiguration(
        enabled = other.enabled ?: enabled,
        preloadThumbnailStrategy = other.preloadThumbnailStrategy ?: preloadThumbnailStrategy,
        preloadThumbnailLimit = other.preloadThumbnailLimit ?: preloadThumbnailLimit,
    )
}
