/*
 * Provides fixed promotion data for previews. promotionPackagesData emits one view with two
 * packages, and promotionUserState emits NO_PROMOTED_ENTITLEMENTS once. shouldShowPromotion always
 * answers true, and setPromotionShown stores nothing. Marking a promotion as shown therefore never
 * changes a later shouldShowPromotion answer, so the promotion keeps appearing in a preview flow.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.promotion.PromotionPackageViewData
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesViewData
import com.evtara.media.sdk.usecase.promotion.PromotionUserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PromotionPackagesUseCasePreview() : PromotionPackagesUseCase {
    /**
     * This getter builds a new single-emission flow on every access. The price strings are
     * repeated inside each packageAccessibilityLabel, so a price change must be made in both places. The
     * second package has a null packageDescription, which gives previews the case without subtext.
     */
    override val promotionPackagesData: Flow<PromotionPackagesViewData>
        get() {
            // The first three arguments are positional: the id "promotionId" and two true flags.
            // Their meaning comes from the parameter order of PromotionPackagesViewData. If two
            // Boolean parameters there were swapped, this code would still compile but pass
            // different values.
            return flowOf(
                PromotionPackagesViewData(
                    "promotionId",
                    true,
                    true,
                    backgroundImage = "https://www.media.example/polopoly_fs/1.1824900!/fileimage/httpImage/image.png_gen/derivatives/default/for-promo-1024.png",
                    title = "SUBSCRIPTION PLAN",
                    description = "24/7 access of live sports and game analysis on your favourite devices. Stream coverage of the deepest roster in sports including; NFL, NBA, Regional Hockey, CFL, F1, PGA Golf Majors, Tennis Grand Slams and more.",
                    actionButtonText = "Subscribe now",
                    loggedOutButtonWarningText = "Already have an account?",
                    loggedOutButtonText = "Sign-In",
                    ignorePromotionButtonText = "SKIP",
                    packages = listOf(
                        PromotionPackageViewData(
                            packageLogo = ZenvaZoImageResources.BRAND_LOGO,
                            packageDescription = "Includes access to Acme Sports+",
                            packagePriceTopLabel = "Starting at",
                            packagePriceLabel = "$24.99",
                            packagePriceSuffix = "/mo + tax",
                            packageAccessibilityLabel = "Package: Acme Sports, includes access to Acme Sports+, starting at $24.99/mo + tax"
                        ),
                        PromotionPackageViewData(
                            packageLogo = ZenvaZoImageResources.TSN_PLUS_LOGO,
                            packageDescription = null,
                            packagePriceTopLabel = "Starting at",
                            packagePriceLabel = "$8.99",
                            packagePriceSuffix = "/mo + tax",
                            packageAccessibilityLabel = "Package: Acme Sports+, starting at $8.99/mo + tax"
                        )
                    )
                )
            )
        }

    override fun promotionUserState(): Flow<PromotionUserState> {
        // Emitted once and then complete, so the user state never changes during a preview.
        return flowOf(PromotionUserState.NO_PROMOTED_ENTITLEMENTS)
    }

    override suspend fun shouldShowPromotion(): Boolean {
        // Answers true with no check, so any caller gating on it always shows the promotion.
        return true
    }

    /**
     * promotionId is discarded and no state is written.
     */
    override fun setPromotionShown(promotionId: String) {}
}
