/*
 * Overlays one ad unit default configuration onto another, field by field: each non-null value
 * from the argument wins, and each null falls back to the receiver's value.
 */
@file:JvmName("JasperBrandAdvertisingAdUnitDefaultConfigurationKt")

package ca.zenvazo.jasper.api.config.models

fun JasperBrandAdvertisingAdUnitDefaultConfiguration?.mergeWith(
    other: JasperBrandAdvertisingAdUnitDefaultConfiguration,
): JasperBrandAdvertisingAdUnitDefaultConfiguration {
    // A null receiver has nothing to keep, so the argument instance itself is returned.
    if (this == null) return other
    // For example, a receiver adTarget is kept only when the argument's adTarget is null. adZone
    // and attributes combine through their own mergeWith when both sides are present.
    return JasperBrandAdvertisingAdUnitDefaultConfiguration(
        adUnitForVOD = other.adUnitForVOD ?: adUnitForVOD,
        adUnitPhoneForVOD = other.adUnitPhoneForVOD ?: adUnitPhoneForVOD,
        adUnitTabletForVOD = other.adUnitTabletForVOD ?: adUnitTabletForVOD,
        adUnitForLive = other.adUnitForLive ?: adUnitForLive,
        adUnitPhoneForLive = other.adUnitPhoneForLive ?: adUnitPhoneForLive,
        adUnitTabletForLive = other.adUnitTabletForLive ?: adUnitTabletForLive,
        adZone = other.adZone?.let { adZone?.mergeWith(it) ?: it } ?: adZone,
        useCustomParameters = other.useCustomParameters ?: useCustomParameters,
        adTarget = other.adTarget ?: adTarget,
        attributes = other.attributes?.let { attributes?.mergeWith(it) ?: it } ?: attributes
    )
}
