package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperLicenseServerBrandApiConfiguration(
    val drmLicenseServerUrl: String? = null,
    val manifestUrl: String? = null,
)

/**
 * Merges `other` onto `this` base configuration.
 * - When `this` is null, `other` is returned as-is.
 * - Otherwise, returns a new configuration with the values of `other`,
 *   missing values (null) backfilled from `this`.
 */
fun JasperLicenseServerBrandApiConfiguration?.mergeWith(
    other: JasperLicenseServerBrandApiConfiguration
): JasperLicenseServerBrandApiConfiguration {
    /**
     * A null base returns other itself rather than a copy.
     */
    if (this == null) return other

    /**
     * Fields merge one by one, so a null in other never clears a URL already set in this.
     */
    return JasperLicenseServerBrandApiConfiguration(
        manifestUrl = other.manifestUrl ?: manifestUrl,
        drmLicenseServerUrl = other.drmLicenseServerUrl ?: drmLicenseServerUrl,
    )
}
