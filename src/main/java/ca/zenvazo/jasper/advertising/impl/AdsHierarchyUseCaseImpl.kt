/*
 * Builds the ad unit path and the optional targeting parameters for an ad request from the brand's
 * hierarchy configuration, the content metadata, the UI language and the device's platform
 * information. Every required input is resolved in turn, and the first one that is missing makes
 * the whole result Invalid. The base path joins the iu, product name, brand code, ads platform and
 * platform type. The hierarchy level then decides how many further path segments (page type,
 * program) are added, and whether custom targeting parameters are built. The platform and
 * platform-type helpers are private mappings used only by getParameters.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.advertising.AdsHierarchyPlatform
import ca.zenvazo.jasper.advertising.AdsHierarchyPlatformType
import ca.zenvazo.jasper.advertising.AdsHierarchyUseCase
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class AdsHierarchyUseCaseImpl : AdsHierarchyUseCase {

    /**
     * Resolves inputs in a fixed order and returns Invalid at the first missing one, so a
     * Parameters result always carries a complete path.
     */
    override fun getParameters(
        uiLanguage: JasperUILanguage,
        platformInformation: JasperPlatformInformation,
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures,
    ): JasperAdsHierarchyParameters {

        val iu = hierarchyConfiguration.iu ?: return JasperAdsHierarchyParameters.Invalid
        val hierarchyLevel =
            hierarchyConfiguration.hierarchyLevel ?: return JasperAdsHierarchyParameters.Invalid
        val attributes =
            hierarchyConfiguration.attributes ?: return JasperAdsHierarchyParameters.Invalid
        val product = attributes.product ?: return JasperAdsHierarchyParameters.Invalid

        // service
        val productName = product.get(uiLanguage) ?: return JasperAdsHierarchyParameters.Invalid

        // device_availability
        val brandCode = resolveBrandCode(
            attributes.heroBrand,
            contentMetadata.adUnitStatus,
            contentMetadata.contentPackageCode
        ) ?: return JasperAdsHierarchyParameters.Invalid

        // platform
        val adsHierarchyPlatform = toAdsHierarchyPlatform(platformInformation.platform)

        // platform_type
        val adsHierarchyPlatformType = resolvePlatformType(
            platformInformation,
            adsHierarchyPlatform
        ) ?: return JasperAdsHierarchyParameters.Invalid

        // Base ad unit path: <IU>/<PRODUCT_NAME_SUBSCRIPTION_STATUS_PLATFORM_PLATFORM-TYPE>
        val baseAdUnitOptions =
            "$iu$AdUnitElementSeparator$productName${Separator}${brandCode}${Separator}${adsHierarchyPlatform.value}${Separator}${adsHierarchyPlatformType.value}"

        // 1 - top level
        // 2 - page type
        // 3 - program
        // 4 - custom parameters (final content)
        val pageType = attributes.pageType.run {
            // A missing page type is allowed only below level 2; a level such as 0 still gets
            // through here but is rejected by the path `when` further down.
            if (this == null) {
                if (hierarchyLevel >= 2) {
                    // page type required for levels 2, 3 and 4
                    return JasperAdsHierarchyParameters.Invalid
                }
                null
            } else {
                this
            }
        }

        // program
        // If the title is missing, we use the media name from ContentMetadata
        val programName = attributes.mediaTitle?.let {
            // The same formatter is applied to whichever title is chosen, so the program segment
            // is formatted the same way for the attribute title and the metadata media name.
            AdTagCustomParametersHelper.getFormattedTitle(it)
        } ?: AdTagCustomParametersHelper.getFormattedTitle(contentMetadata.mediaName)

        // rev_share
        val revShare =
            AdTagCustomParametersHelper.getRevShare(attributes.revShare, contentMetadata)
        // Joins rev share and program name with "_": a rev share "X" and a program name "Y" give
        // "X_Y".
        val program = "$revShare$Separator$programName"

        // Example: iu "a", product "b", brand code "c", platform "d" and type "e" give the base
        // "a/b_c_d_e"; level 1 yields "/a/b_c_d_e", and level 2 with page type "p" yields
        // "/a/b_c_d_e/p".
        val finalAdUnitPath = when (hierarchyLevel) {
            1 -> "$RootSeparator$baseAdUnitOptions"
            2 -> "$RootSeparator$baseAdUnitOptions$AdUnitElementSeparator${pageType}"
            // Levels 3 and 4 produce the same path; they differ only in whether custom targeting
            // parameters are attached.
            3, 4 -> "$RootSeparator$baseAdUnitOptions$AdUnitElementSeparator${pageType}${AdUnitElementSeparator}${program}"
            else -> return JasperAdsHierarchyParameters.Invalid
        }

        // Custom parameters reuse the revShare value computed above, so they agree with the rev
        // share in the program segment.
        val customTargetingParameters = when (hierarchyLevel) {
            4 -> {
                AdTagCustomParametersHelper.getCustomParameters(
                    hierarchyConfiguration,
                    contentMetadata,
                    revShare,
                    customParametersFeatures
                )
            }

            else -> null
        }

        // Worked out from the metadata and configuration only, whatever the hierarchy level.
        val shouldRequestAds = shouldRequestAds(
            contentMetadata,
            hierarchyConfiguration
        )

        return JasperAdsHierarchyParameters.Parameters(
            finalAdUnitPath,
            shouldRequestAds,
            customTargetingParameters
        )
    }

    /**
     * Any platform not listed here, including ANDROID and IOS, falls back to MOBILE.
     */
    private fun toAdsHierarchyPlatform(platform: JasperPlatform) = when (platform) {
        JasperPlatform.WEB -> AdsHierarchyPlatform.WEB
        JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV, JasperPlatform.TVOS -> AdsHierarchyPlatform.TV
        else -> AdsHierarchyPlatform.MOBILE
    }

    /**
     * The web branch always produces a type, while the mobile and TV branches can return null,
     * which getParameters turns into Invalid.
     */
    private fun resolvePlatformType(
        platformInformation: JasperPlatformInformation,
        adsHierarchyPlatform: AdsHierarchyPlatform
    ) = when (adsHierarchyPlatform) {
        AdsHierarchyPlatform.WEB -> platformInformation.webPlatformType()
        AdsHierarchyPlatform.MOBILE -> platformInformation.mobilePlatformType()
        AdsHierarchyPlatform.TV -> platformInformation.tvPlatformType()
    }

    /**
     * Precedence: a non-blank hero brand wins outright; otherwise both status and package code
     * must be non-blank, so "A" and "B" give "A_B", and having only one of them gives null.
     */
    private fun resolveBrandCode(
        configurationHeroBrand: String?,
        adUnitStatus: String?,
        packageCode: String?
    ): String? {
        return when {
            !configurationHeroBrand.isNullOrBlank() -> configurationHeroBrand
            !adUnitStatus.isNullOrBlank() && !packageCode.isNullOrBlank() -> "$adUnitStatus${Separator}$packageCode"
            else -> null
        }
    }

    /**
     * Only ANDROID and IOS map to a type; any other platform on a mobile path yields null for both
     * tablet and non-tablet devices.
     */
    private fun JasperPlatformInformation.mobilePlatformType() = when {
        type == JasperPlatformType.TABLET -> when (platform) {
            JasperPlatform.ANDROID -> AdsHierarchyPlatformType.ANDROID_TABLET
            JasperPlatform.IOS -> AdsHierarchyPlatformType.IPAD
            else -> null
        }

        else -> when (platform) {
            JasperPlatform.ANDROID -> AdsHierarchyPlatformType.ANDROID_PHONE
            JasperPlatform.IOS -> AdsHierarchyPlatformType.IPHONE
            else -> null
        }
    }

    /**
     * Both ANDROID and SHIELD map to ANDROID_TV, while an UNSET OS or an unlisted platform yields
     * null, making the parameters Invalid.
     */
    private fun JasperPlatformInformation.tvPlatformType() = when (platform) {
        JasperPlatform.ANDROID_TV -> when (androidTvOS) {
            JasperPlatformAndroidTvOS.ANDROID, JasperPlatformAndroidTvOS.SHIELD -> AdsHierarchyPlatformType.ANDROID_TV
            JasperPlatformAndroidTvOS.BELL_STREAMER -> AdsHierarchyPlatformType.BELL_STREAMER
            JasperPlatformAndroidTvOS.FIBE_TV_BOX -> AdsHierarchyPlatformType.FIBE_TV_BOX
            JasperPlatformAndroidTvOS.FIRE -> AdsHierarchyPlatformType.FIRE
            JasperPlatformAndroidTvOS.GOOGLE -> AdsHierarchyPlatformType.GOOGLE_TV

            JasperPlatformAndroidTvOS.UNSET -> null
        }

        JasperPlatform.WEB_TV -> when (webTvOS) {
            JasperPlatformWebTvOS.VIDAA -> AdsHierarchyPlatformType.VIDAA
            JasperPlatformWebTvOS.TIZEN -> AdsHierarchyPlatformType.SAMSUNG_TV
            JasperPlatformWebTvOS.WEBOS -> AdsHierarchyPlatformType.LG_TV
            JasperPlatformWebTvOS.PS5 -> AdsHierarchyPlatformType.PS5
            JasperPlatformWebTvOS.XBOX_ONE -> AdsHierarchyPlatformType.XBOX_ONE
            JasperPlatformWebTvOS.UNSET -> null
        }

        JasperPlatform.TVOS -> AdsHierarchyPlatformType.TVOS
        else -> null
    }

    /**
     * Never null: anything that is not web on mobile is treated as desktop.
     */
    private fun JasperPlatformInformation.webPlatformType() = when {
        isWebOnMobile -> AdsHierarchyPlatformType.WEB_MOBILE
        else -> AdsHierarchyPlatformType.WEB_DESKTOP
    }

    /**
     * Root and element separators hold the same "/" but are kept apart so the leading slash and
     * the inner joins can be changed separately; Separator joins the parts of a single segment.
     */
    companion object {
        private const val RootSeparator = "/"
        private const val AdUnitElementSeparator = "/"
        private const val Separator = "_"
    }
}
