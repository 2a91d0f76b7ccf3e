package ca.zenvazo.jasper.api.config.models

/**
 * Merges [other] over this ad zone: each value [other] sets wins, a null keeps this one.
 */
fun JasperAdZoneConfiguration?.mergeWith(other: JasperAdZoneConfiguration): JasperAdZoneConfiguration {
    if (this == null) return other
    return JasperAdZoneConfiguration(
        enabled = other.enabled ?: enabled,
        adCategories = other.adCategories ?: adCategories,
    )
}

/** Unset counts as [JasperAdZoneConfiguration.AD_ZONE_ENABLED_DEFAULT]. */
fun JasperAdZoneConfiguration?.isAdZoneEnabled(): Boolean =
    this?.enabled ?: JasperAdZoneConfiguration.AD_ZONE_ENABLED_DEFAULT
