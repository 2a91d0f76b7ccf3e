/*
 * Overlays one ad unit hierarchy configuration onto another, keeping the receiver's value only
 * where the argument's field is null.
 */
@file:JvmName("JasperBrandAdvertisingAdUnitHierarchyConfigurationKt")

package ca.zenvazo.jasper.api.config.models

fun JasperBrandAdvertisingAdUnitHierarchyConfiguration?.mergeWith(
    other: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
): JasperBrandAdvertisingAdUnitHierarchyConfiguration {
    // With no receiver, the argument instance is returned as is.
    if (this == null) return other
    // attributes is combined through its own mergeWith when both sides have it.
    return JasperBrandAdvertisingAdUnitHierarchyConfiguration(
        iu = other.iu ?: iu,
        hierarchyLevel = other.hierarchyLevel ?: hierarchyLevel,
        adTarget = other.adTarget ?: adTarget,
        attributes = other.attributes?.let { attributes?.mergeWith(it) ?: it } ?: attributes,
        handleNullAdRightsAsNoAds = other.handleNullAdRightsAsNoAds ?: handleNullAdRightsAsNoAds
    )
}
