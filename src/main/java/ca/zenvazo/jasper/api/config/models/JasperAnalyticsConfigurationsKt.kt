package ca.zenvazo.jasper.api.config.models

/*
 * Merges of the analytics configurations that came without one: each value [other] sets wins, a
 * null keeps this one.
 */

fun JasperBrandAdobeHeartbeatAnalyticsConfiguration?.mergeWith(
    other: JasperBrandAdobeHeartbeatAnalyticsConfiguration,
): JasperBrandAdobeHeartbeatAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandAdobeHeartbeatAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        trackingServerBaseUrl = other.trackingServerBaseUrl ?: trackingServerBaseUrl,
    )
}

fun JasperBrandMoatAnalyticsConfiguration?.mergeWith(
    other: JasperBrandMoatAnalyticsConfiguration,
): JasperBrandMoatAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandMoatAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        htmlPartnerCode = other.htmlPartnerCode ?: htmlPartnerCode,
        sdkUrlEndpoint = other.sdkUrlEndpoint ?: sdkUrlEndpoint,
    )
}
