package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Sharing a content on social media.
 */
@Serializable
data class JasperBrandPlayerShareSocialMediaConfiguration(
    val enabled: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerShareSocialMediaConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerShareSocialMediaConfiguration?.mergeWith(other: JasperBrandPlayerShareSocialMediaConfiguration): JasperBrandPlayerShareSocialMediaConfiguration {
    if (this == null) return other
    return JasperBrandPlayerShareSocialMediaConfiguration(
        enabled = other.enabled ?: enabled,
    )
}
