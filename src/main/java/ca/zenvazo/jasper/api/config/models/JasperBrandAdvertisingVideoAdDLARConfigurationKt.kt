/*
 * Combines a nullable base DLAR configuration with an override field by field, so each non-null
 * value in other replaces the base value and each null field in other falls back to the receiver's
 * value.
 */
package ca.zenvazo.jasper.api.config.models

/**
 * Merges two Jasper Brand Advertising Video DLAR configurations
 * **/
public fun JasperBrandAdvertisingVideoAdDLARConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdDLARConfiguration,
): JasperBrandAdvertisingVideoAdDLARConfiguration {
    // With a null receiver, other is returned as the same instance rather than a new merged
    // object.
    return this?.let {
        // For example, if other.csid is null and the base csid is set, the result keeps the base
        // csid.
        JasperBrandAdvertisingVideoAdDLARConfiguration(
            enabledForLive = other.enabledForLive ?: it.enabledForLive,
            playerProfile = other.playerProfile ?: it.playerProfile,
            csid = other.csid ?: it.csid,
            csidBrand = other.csidBrand ?: it.csidBrand,
            csidDestination = other.csidDestination ?: it.csidDestination,
            persistentUserID = other.persistentUserID ?: it.persistentUserID,
            limitAdTrackingEnabled = other.limitAdTrackingEnabled ?: it.limitAdTrackingEnabled,
            appTrackingAuthorizationStatus = other.appTrackingAuthorizationStatus ?: it.appTrackingAuthorizationStatus,
            continuousPlayEnabled = other.continuousPlayEnabled ?: it.continuousPlayEnabled,
            deviceId = other.deviceId ?: it.deviceId,
        )
    } ?: return other
}
