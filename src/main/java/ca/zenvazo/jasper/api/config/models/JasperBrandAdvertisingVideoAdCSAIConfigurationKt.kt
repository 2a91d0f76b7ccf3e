package ca.zenvazo.jasper.api.config.models

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandAdvertisingVideoAdCSAIConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdCSAIConfiguration,
): JasperBrandAdvertisingVideoAdCSAIConfiguration {
    if (this == null) return other
    return JasperBrandAdvertisingVideoAdCSAIConfiguration(
        enabledForVOD = other.enabledForVOD ?: enabledForVOD,
        enabledForLive = other.enabledForLive ?: enabledForLive,
        ima = other.ima ?: ima,
        volumePercentage = other.volumePercentage ?: volumePercentage,
        exclusionRules = other.exclusionRules ?: exclusionRules,
        stallTimeoutInSeconds = other.stallTimeoutInSeconds ?: stallTimeoutInSeconds,
    )
}

fun JasperBrandAdvertisingVideoAdCSAIConfiguration?.isEnabledForVOD(): Boolean =
    this?.enabledForVOD ?: JasperBrandAdvertisingVideoAdCSAIConfiguration.CSAI_VIDEO_AD_ENABLED_FOR_VOD_DEFAULT

fun JasperBrandAdvertisingVideoAdCSAIConfiguration?.isEnabledForLive(): Boolean =
    this?.enabledForLive ?: JasperBrandAdvertisingVideoAdCSAIConfiguration.CSAI_VIDEO_AD_ENABLED_FOR_LIVE_DEFAULT
