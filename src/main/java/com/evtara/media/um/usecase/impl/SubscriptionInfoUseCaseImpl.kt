/*
 * Builds the user's subscription state. Each token emission switches to the account's subscription
 * info. When there are in-app purchases from this platform's store, their product details are
 * fetched from cache. The result is then mapped to a DTC, BDU or empty subscription. Pending and
 * error states pass through unchanged. Data values carry a triple of subscriptions, store
 * products, and a flag that is true only when native in-app purchases exist on this platform.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DTCPass
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.SubscriptionItem
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.sdk.extensions.multiLet
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class SubscriptionInfoUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val tokenRepository: TokenRepository,
    private val accountRepository: AccountRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase,
) : SubscriptionInfoUseCase {
    /**
     * The getter builds a new chain on each access. Through switchMap, a new token drops the work
     * started for the previous one.
     */
    override val subscription: Publisher<DataState<UmSubscription, Throwable>>
        get() = tokenRepository.token.switchMap(::subscriptionForToken)

    private fun subscriptionForToken(token: Token): Publisher<DataState<UmSubscription, Throwable>> =
        accountRepository
            .subscriptionInfo()
            .switchMapDataState(::fetchProductsForSubscriptions)
            .map(createStateMapper(token))

    private fun fetchProductsForSubscriptions(
        subscriptions: List<UserSubscription>,
    ): Publisher<DataState<Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>, Throwable>> {
        // Only subscriptions bought through the current platform's store count as native.
        val iapSubscriptions =
            subscriptions.filter { it.isIAP(platform = configurationRepository.configuration.platform.store) }
        return if (iapSubscriptions.isEmpty()) {
            // With no native purchases, the full subscription list is kept, no products are
            // fetched, and the flag is false, which later leads to a dialog rather than a native
            // manage action.
            just(DataState.data(Triple(subscriptions, emptyList(), false)))
        } else {
            // Subscriptions without a subscriptionId are left out of the product lookup. The
            // triple then holds only the filtered IAP subscriptions, not the full list.
            val productIds = iapSubscriptions.mapNotNull { it.subscriptionId }
            inAppPurchaseRepository
                .fetchProductsDetails(productIds, DataSourceRequest.Type.USE_CACHE)
                .mapData { Triple(iapSubscriptions, it, true) }
        }
    }

    /**
     * Keeps the token captured in a closure so each DataState can be mapped without looking the
     * token up again.
     */
    private fun createStateMapper(
        token: Token,
    ): (
        DataState<Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>, Throwable>,
        ) -> DataState<UmSubscription, Throwable> =
        {
            when (it) {
                is DataState.Pending ->
                    DataState.pending()

                is DataState.Error ->
                    DataState.error(it.error)

                is DataState.Data ->
                    DataState.data(buildSubscription(token, it.value))
            }
        }

    /**
     * A NotSet token always gives NoSubscription, even when account data arrived.
     */
    private fun buildSubscription(
        token: Token,
        it: Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>,
    ) = when (token) {
        is Token.NotSet ->
            NoSubscription

        is Token.Value ->
            buildSubscriptionForToken(token, it)
    }

    private fun buildSubscriptionForToken(
        token: Token.Value,
        productData: Triple<List<UserSubscription>, List<InAppPurchaseProduct>, Boolean>,
    ): UmSubscription {
        val accessTokenInfo = token.accessTokenInfo
        // The pass is resolved first because it drives the manage action. NONE means nothing to
        // manage, a native purchase gets the in-app action, and anything else shows the store or
        // web dialog.
        val pass = resolvePass(productData.first to productData.second)
        val action =
            when {
                pass == DTCPass.NONE -> ManageSubscriptionAction.NoAction
                productData.third -> ManageSubscriptionAction.NativeAction
                else ->
                    ManageSubscriptionAction.DialogAction(
                        message = subscriptionDialogInfoUseCase.getDialogMessage(productData.first),
                    )
            }
        // DTC is checked before BDU, so a token flagged as both becomes a DtcSubscription. A token
        // flagged as neither becomes NoSubscription.
        return when {
            accessTokenInfo.isDtcUser ->
                DtcSubscription(
                    dtcPass = pass,
                    manageSubscriptionAction = action,
                    allEntitlements = accessTokenInfo.subscriptions,
                    items = productData.first.flatMap { it.subscriptionItems },
                    subscriptionIds = productData.first.map { it.subscriptionId ?: (it.storeProductId ?: "") },
                )

            accessTokenInfo.isBduUser ->
                BduSubscription(
                    allEntitlements = accessTokenInfo.subscriptions,
                )

            else ->
                NoSubscription
        }
    }

    private fun resolvePass(rawInfo: Pair<List<UserSubscription>, List<InAppPurchaseProduct>>): DTCPass {
        val subscriptionItems = rawInfo.first.flatMap { it.subscriptionItems }
        // Returns NONE when no item carries one of the brand's SKUs. Past this check, the search
        // below finds a matching subscription.
        if (hasNoMatchingProductSku(subscriptionItems)) return DTCPass.NONE
        val skuToMatch = configurationRepository.configuration.brand.productSkus
        // Takes the first subscription, in list order, that has an item whose productSku equals a
        // brand SKU, ignoring case, together with that item.
        val (subscription, subscriptionItem) =
            rawInfo.first
                .firstNotNullOfOrNull { subscription ->
                    subscription.subscriptionItems
                        .firstOrNull { item ->
                            skuToMatch.any { sku -> item.productSku.equals(other = sku, ignoreCase = true) }
                        }
                        ?.let { subscription to it }
                } ?: (null to null)
        // A store product whose sku equals that subscription's id is preferred, using its billing
        // period. Without one, the pass comes from the matched item's dates.
        return rawInfo.second.firstOrNull { it.sku == subscription?.subscriptionId }?.let(::mapProductToPass)
            ?: resolvePassFromItem(subscriptionItem)
    }

    /**
     * Check if there is no matching SKU between user subscriptions and the brand's product SKUs
     */
    private fun hasNoMatchingProductSku(subscriptionItems: List<SubscriptionItem>): Boolean {
        val skuToMatch = configurationRepository.configuration.brand.productSkus
        // An empty brand SKU list counts as no match, so such brands always resolve to NONE.
        val noMatchingProductSku =
            skuToMatch
                .isEmpty() ||
                !skuToMatch.any { sku ->
                    subscriptionItems.any { it.productSku.equals(sku, ignoreCase = true) }
                }
        return noMatchingProductSku
    }

    private fun resolvePassFromItem(subscriptionItem: SubscriptionItem?): DTCPass {
        // When multiLet on the two dates gives null, the pass is INFINITE rather than UNKNOWN.
        subscriptionItem ?: return DTCPass.NONE
        return multiLet(subscriptionItem.purchaseDate, subscriptionItem.expirationDate) { purchaseDate, expirationDate ->
            resolvePassFromDates(purchaseDate, expirationDate)
        } ?: DTCPass.INFINITE
    }

    private fun resolvePassFromDates(
        purchaseDate: Instant,
        expirationDate: Instant,
    ): DTCPass {
        // Ranges are inclusive. A 30-day span gives MONTH_RECURRING and 182 days gives
        // SIX_MONTH_RECURRING. A span of 2, 27 or 32 days gives UNKNOWN, and DAY needs exactly one
        // day.
        val duration = expirationDate - purchaseDate
        return when {
            duration == 1.days -> DTCPass.DAY
            duration in 28.days..31.days -> DTCPass.MONTH_RECURRING
            duration in 180.days..184.days -> DTCPass.SIX_MONTH_RECURRING
            else -> DTCPass.UNKNOWN
        }
    }

    private fun mapProductToPass(inAppPurchaseProduct: InAppPurchaseProduct): DTCPass {
        // A product without a subscription period gives UNKNOWN.
        val subscriptionPeriod = inAppPurchaseProduct.subscriptionPeriod ?: return DTCPass.UNKNOWN
        return when (subscriptionPeriod.unit) {
            // Any DAY period maps to DAY whatever its unit count. MONTH periods map only for 1 or
            // 6 units, so a 3-month period gives UNKNOWN, as does every other unit.
            InAppPurchasePeriodUnit.DAY -> DTCPass.DAY
            InAppPurchasePeriodUnit.MONTH ->
                when (subscriptionPeriod.numberOfUnits) {
                    1 -> DTCPass.MONTH_RECURRING
                    6 -> DTCPass.SIX_MONTH_RECURRING
                    else -> DTCPass.UNKNOWN
                }

            else -> return DTCPass.UNKNOWN
        }
    }
}
