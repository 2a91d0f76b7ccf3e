package com.zenvazo.grandpool.configuration

import com.zenvazo.grandpool.configuration.advertisement.GPAdvertisementConfiguration
import kotlinx.serialization.Serializable

/**
 * GrandPool's remote configuration (the platform's grandpool.json), read by GPConfigurationRepository.
 */
@Serializable
data class GPConfiguration(
    val rulesUrl: String = "",
    val recommendedGroupsIds: List<Int> = emptyList(),
    val categorySponsors: Map<Int, GPCategorySponsorConfiguration>? = null,
    val sponsorSplash: GPSponsorSplashConfiguration? = null,
    val welcomeScreen: GPWelcomeScreenConfiguration,
    val moreScreen: GPMoreScreenConfiguration = GPMoreScreenConfiguration(),
    val advertisement: GPAdvertisementConfiguration? = null,
)

/**
 * The sponsor shown beside a pool category, keyed by category number.
 */
@Serializable
data class GPCategorySponsorConfiguration(val logoUrl: String, val text: String)

@Serializable
data class GPSponsorSplashConfiguration(val sponsorImageUrl: String)

@Serializable
data class GPWelcomeScreenConfiguration(
    val backgroundImageUrl: String? = null,
    val backgroundImageUrlLandscape: String? = null,
    val title: String = "",
    val rules: Rules? = null,
    val promotedItems: List<PromotedItem> = emptyList(),
) {
    @Serializable
    data class Rules(val title: String? = null, val url: String? = null)

    @Serializable
    data class PromotedItem(val iconUrl: String? = null, val description: String = "")
}

@Serializable
data class GPMoreScreenConfiguration(
    val notifications: List<GPNotificationItemData> = emptyList(),
    val prizes: List<GPRewardItemData> = emptyList(),
    val promotions: List<GPRewardItemData> = emptyList(),
    val rulesInfo: List<GPRuleInfoItemData> = emptyList(),
)

/**
 * A prize or a promotion of the more screen.
 */
@Serializable
data class GPRewardItemData(val title: String, val description: String? = null, val imageUrl: String? = null)

@Serializable
data class GPRuleInfoItemData(
    val title: String,
    val type: GPRulesInfoItemConfiguration = GPRulesInfoItemConfiguration.UNKNOWN,
    val url: String? = null,
    val contactEmailAddress: String? = null,
)

/**
 * What tapping a rules and info entry does; an unknown type (coerced) does nothing.
 */
@Serializable
enum class GPRulesInfoItemConfiguration { UNKNOWN, REVIEW, WEBVIEW, CONTACT }

/**
 * The entries of GrandPool's more section; id identifies the entry in lists.
 */
enum class GPMoreSectionMenuItemConfiguration(val id: String) {
    PROMOTIONS("promotions"),
    BRAND("brand"),
    LOG_OUT("logOut"),
    PRIZES("prizes"),
    RULES("rules"),
    NOTIFICATIONS("notifications"),
}
