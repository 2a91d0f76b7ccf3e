/*
 * Overlays one brand configuration onto a possibly null base, field by field.
 */
package ca.zenvazo.jasper.api.config.models

internal fun JasperRteBrandApiConfiguration?.mergeWith(other: JasperRteBrandApiConfiguration): JasperRteBrandApiConfiguration {
    return if (this == null) {
        other
    } else {
        // Other's non-null fields win, else the receiver's stay; e.g. other.baseUrl null over "a"
        // keeps "a".
        JasperRteBrandApiConfiguration(
            baseUrl = other.baseUrl ?: this.baseUrl,
            bookmarkBaseUrl = other.bookmarkBaseUrl ?: this.bookmarkBaseUrl,
            preferencesBaseUrl = other.preferencesBaseUrl ?: this.preferencesBaseUrl,
            bookmarkIntervalFallbackInSeconds = other.bookmarkIntervalFallbackInSeconds ?: this.bookmarkIntervalFallbackInSeconds
        )
    }
}
