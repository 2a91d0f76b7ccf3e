/*
 * Picks one configured promotion and turns it into view data, depending on who the user is. The
 * token and the configuration each arrive as reactive streams and are turned into Flows.
 * selectNearestPromotion chooses the promotion and userStateFromToken sorts the user into a state;
 * promotionPackagesData combines the two and emits again whenever either source emits.
 * shouldShowPromotion instead reads the first configuration and the current token once, and also
 * asks the app usage repository, which setPromotionShown records into.
 */
package com.evtara.media.sdk.usecase.promotion

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brand.ProductSKU
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.isWithinVisibleDates
import com.evtara.media.sdk.model.configuration.navigation.visibleDateInstant
import com.evtara.media.sdk.model.configuration.promotion.PromotionPackagesConfiguration.Promotion
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.repository.TokenRepository
import kotlin.math.abs
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class PromotionPackagesUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val appUsageRepository: AppUsageRepository,
    configurationUseCase: ConfigurationUseCase,
    brand: Brand
) : PromotionPackagesUseCase {

    /**
     * Converted once and shared by promotionPackagesData and shouldShowPromotion; first() there
     * suspends until a configuration has been emitted.
     */
    private val configurationFlow = configurationUseCase.configuration.asFlow()

    /**
     * SKU keys that count as promoted entitlements; brands other than TSN and RDS pass an empty
     * list to the entitlement check.
     */
    private val promotedSkus: List<String> = when (brand) {
        Brands.TSN -> listOf(
            ProductSKU.TSN.customKey,
            ProductSKU.TSN2.customKey,
            ProductSKU.TSN_PLUS.customKey,
        )
        Brands.RDS -> listOf(
            ProductSKU.RDS.customKey,
            ProductSKU.RDS2.customKey,
            ProductSKU.RDS_INFO.customKey,
        )
        else -> emptyList()
    }

    // Among enabled promotions visible right now, picks the one whose visible date is closest to now.
    private fun selectNearestPromotion(configuration: Configuration): Promotion? {
        // Taking now once keeps the visibility filter and the distance measure on the same
        // instant.
        val now = Clock.System.now()
        return configuration.promotionPackagesConfiguration.promotions
            .filter { it.isEnabled == true && it.isWithinVisibleDates(now) }
            .minByOrNull {
                // Promotions with no visible date instant rank last through Long.MAX_VALUE; for
                // example, one visible two hours ago loses to one thirty minutes away, and ties
                // keep the earlier list entry.
                it.visibleDateInstant()?.let { d -> abs(d.toEpochMilliseconds() - now.toEpochMilliseconds()) }
                    ?: Long.MAX_VALUE
            }
    }

    /**
     * Order matters: a BDU user who is not DTC is NOT_LINKED_BDU_USER even when holding promoted
     * SKUs, and a null token counts as logged out.
     */
    private fun userStateFromToken(token: Token?): PromotionUserState = when (token) {
        null, Token.NotSet -> PromotionUserState.LOGGED_OUT
        is Token.Value -> when {
            token.accessTokenInfo.isBduUser() && !token.accessTokenInfo.isDtcUser() -> PromotionUserState.NOT_LINKED_BDU_USER
            token.accessTokenInfo.containsAtLeastOneEntitlement(promotedSkus) -> PromotionUserState.HAS_PROMOTED_ENTITLEMENTS
            else -> PromotionUserState.NO_PROMOTED_ENTITLEMENTS
        }
    }

    override fun promotionUserState(): Flow<PromotionUserState> =
        tokenRepository.token.asFlow().map(::userStateFromToken)

    /**
     * Each access of this getter builds a new combined flow; it emits null whenever no enabled
     * promotion is currently visible.
     */
    override val promotionPackagesData: Flow<PromotionPackagesViewData?> get() =
        combine(
            tokenRepository.token.asFlow(),
            configurationFlow
        ) { token, config ->
            val promotion = selectNearestPromotion(config) ?: return@combine null
            // Only logged-out users receive the logged-out warning and button texts; other users
            // get null for both.
            val isLoggedOut = userStateFromToken(token) == PromotionUserState.LOGGED_OUT

            PromotionPackagesViewData(
                promotionId = promotion.id,
                isEnabled = promotion.isEnabled ?: false,
                isWithinDateSpan = promotion.isWithinVisibleDates(Clock.System.now()),
                backgroundImage = promotion.backgroundImage,
                backgroundImageTabletPortrait = promotion.backgroundImageTabletPortrait,
                backgroundImageTabletLandscape = promotion.backgroundImageTabletLandscape,
                title = promotion.title,
                description = promotion.description,
                actionButtonText = promotion.actionButtonText,
                loggedOutButtonWarningText = if (isLoggedOut) promotion.loggedOutButtonWarningText else null,
                loggedOutButtonText = if (isLoggedOut) promotion.loggedOutButtonText else null,
                ignorePromotionButtonText = promotion.ignorePromotionButtonText,
                packages = promotion.packages.map {
                    // The logo is matched by exact enum constant name, so an unknown or null
                    // packageLogo yields a null image.
                    PromotionPackageViewData(
                        ZenvaZoImageResources.entries.find { resource -> resource.name == it.packageLogo },
                        it.packageDescription,
                        it.packagePriceTopLabel,
                        it.packagePriceLabel,
                        it.packagePriceSuffix,
                        it.packageAccessibilityLabel
                    )
                }
            )
        }

    override fun setPromotionShown(promotionId: String) {
        appUsageRepository.setPromotionShown(promotionId)
    }

    /**
     * Returns false when no promotion qualifies, its id is blank, it is not enabled, the usage
     * repository refuses it, or the user already holds a promoted entitlement; otherwise true.
     */
    override suspend fun shouldShowPromotion(): Boolean {
        val promotion = selectNearestPromotion(configurationFlow.first()) ?: return false
        if (promotion.id.isBlank()) return false
        if (promotion.isEnabled != true) return false
        if (!appUsageRepository.canShowPromotion(promotion.id)) return false
        // Reads the current token snapshot rather than waiting on the token flow, so the answer
        // reflects the login state at call time.
        if (userStateFromToken(tokenRepository.currentToken) == PromotionUserState.HAS_PROMOTED_ENTITLEMENTS) {
            return false
        }
        return true
    }
}
