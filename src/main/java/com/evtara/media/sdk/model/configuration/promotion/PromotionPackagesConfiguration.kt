package com.evtara.media.sdk.model.configuration.promotion

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.navigation.DateDependentVisibility
import kotlinx.serialization.Serializable

/**
 * The promotions offered at start-up; each is shown between its visible and hidden dates, with
 * the packages it promotes.
 */
@OverrideSerializer
@Serializable
data class PromotionPackagesConfiguration(
    val promotions: List<Promotion> = emptyList(),
) : java.io.Serializable {

    @OverrideSerializer
    @Serializable
    data class Promotion(
        val id: String = "",
        val isEnabled: Boolean? = null,
        override val visibleDate: String? = null,
        override val hiddenDate: String? = null,
        val backgroundImage: String? = null,
        val backgroundImageTabletPortrait: String? = null,
        val backgroundImageTabletLandscape: String? = null,
        val title: String? = null,
        val description: String? = null,
        val actionButtonText: String? = null,
        val loggedOutButtonWarningText: String? = null,
        val loggedOutButtonText: String? = null,
        val ignorePromotionButtonText: String? = null,
        val packages: List<Package> = emptyList(),
    ) : DateDependentVisibility, java.io.Serializable

    /** packageLogo names a ZenvaZoImageResources entry. */
    @Serializable
    data class Package(
        val packageLogo: String? = null,
        val packageDescription: String? = null,
        val packagePriceTopLabel: String? = null,
        val packagePriceLabel: String? = null,
        val packagePriceSuffix: String? = null,
        val packageAccessibilityLabel: String? = null,
    ) : java.io.Serializable
}
