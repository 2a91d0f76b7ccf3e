/*
 * Combines a nullable base exclusion rule set with an override, letting the override's non-null
 * rule win.
 */
package ca.zenvazo.jasper.api.config.models

/**
 * Merges two Jasper Brand Advertising Video CBE configurations
 * **/
public fun JasperBrandAdvertisingVideoAdContentBasedExclusionRules?.mergeWith(
    other: JasperBrandAdvertisingVideoAdContentBasedExclusionRules,
): JasperBrandAdvertisingVideoAdContentBasedExclusionRules {
    // A null receiver returns other itself, not a newly built object.
    return this?.let {
        JasperBrandAdvertisingVideoAdContentBasedExclusionRules(
            rule = other.rule ?: it.rule,
        )
    } ?: return other
}
