/*
 * Contract for building ads hierarchy parameters from language, platform, brand hierarchy
 * configuration and content metadata.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

internal interface AdsHierarchyUseCase {
    /**
     * Results are Parameters or Invalid; unlike getAdRule, the hierarchy configuration is required
     * here, and the features toggle optional custom parameters.
     */
    fun getParameters(
        uiLanguage: JasperUILanguage,
        platformInformation: JasperPlatformInformation,
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures
    ): JasperAdsHierarchyParameters
}
