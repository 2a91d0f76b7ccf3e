/*
 * Decides the effective video ad rule and whether ads should be requested from it.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty

/**
 * A missing rule becomes NO_ADS only when the configuration flag is true; a null configuration
 * keeps the rule as is, even when it is null.
 */
internal fun getAdRule(
    videoAdRuleProperty: VideoAdRuleProperty,
    hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?
) = if (
    hierarchyConfiguration?.handleNullAdRightsAsNoAds == true &&
    videoAdRuleProperty.videoAdRule == null
) {
    JasperVideoAdRule.NO_ADS
} else {
    videoAdRuleProperty.videoAdRule
}

/**
 * A null rule with the flag unset still gives true.
 */
internal fun shouldRequestAds(
    videoAdRuleProperty: VideoAdRuleProperty,
    hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?
) = getAdRule(videoAdRuleProperty, hierarchyConfiguration) != JasperVideoAdRule.NO_ADS
