/*
 * Turns the aggregated subscription data stream into view data for the manage-plans screen and
 * attaches navigation data for changing plans. getViewData maps each aggregated value to purchased
 * view data or to ManageIAPPlansViewData.NONE. It then pairs the result with the account type
 * through combineData, and createNavigationData picks the plan filter. buildPurchasedViewData
 * takes the price, billing cycle and names from the store product and configuration plan when a
 * product exists. Without a product it keeps only a brand SKU logo and the purchase status.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.catchErrors
import com.evtara.media.sdk.helper.formatter.IapPlanPriceFormatter
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.usecase.account.AccountType
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.iap.AggregatedSubscriptionData
import com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.evtara.media.um.model.DTCPass
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.um.model.UmSubscription
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import java.util.Locale

/**
 * Registered with Koin as a single definition, so dependents share one instance and its injected
 * collaborators.
 */
@Single
@Instrumented
internal class ManageIAPPlansUseCaseImpl(
    private val i18N: I18N,
    private val brand: Brand,
    private val numberFormatter: NumberFormatter,
    private val subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    private val umAccountLinkingInfoUseCase: UMAccountLinkingInfoUseCase
) : ManageIAPPlansUseCase {

    /**
     * Errors from any upstream stage go through catchErrors after the combine.
     */
    override fun getViewData(): Flow<DataState<ManageIAPPlansViewData, Throwable>> =
        subscriptionDataAggregatorUseCase.getAggregatedSubscriptionData()
            .mapValue {
                // Unpacks the aggregated value so the eligibility check and builder can use each
                // part separately.
                val umSubscription = it.umSubscription
                val app = it.inAppPurchaseProduct
                val configurationPlan = it.configurationPlan
                val configuration = it.inAppPurchaseConfig

                // Purchased data is built only when all three hold: the subscription is a
                // DtcSubscription, its pass is not DTCPass.NONE, and it has at least one
                // entitlement. A DTC subscription with an empty entitlement set still yields NONE.
                if (
                    umSubscription is DtcSubscription &&
                    umSubscription.dtcPass != DTCPass.NONE &&
                    umSubscription.allEntitlements.isNotEmpty()
                ) {
                    // Inside this branch umSubscription is smart-cast to DtcSubscription, which
                    // gives access to manageSubscriptionAction as the call-to-action status.
                    buildPurchasedViewData(
                        product = app,
                        umSubscription = umSubscription,
                        configurationPlan = configurationPlan,
                        configuration = configuration,
                        ctaStatus = umSubscription.manageSubscriptionAction
                    )
                } else {
                    // NONE still flows into combineData below, so it is copied with the
                    // change-plan navigation data like any other value.
                    ManageIAPPlansViewData.NONE
                }
            }
            .combineData(umAccountLinkingInfoUseCase.accountType) { purchaseData, accountType ->
                purchaseData.copy(changePlanNavigationData = createNavigationData(accountType))
            }
            .catchErrors()


    /**
     * Both branches set hasDTCSubscriptions to true and build the same status text, so the screen
     * shows a purchase even when store details are missing.
     */
    private fun buildPurchasedViewData(
        product: InAppPurchaseProduct?,
        umSubscription: UmSubscription,
        configurationPlan: SubscriptionPlan.Value?,
        configuration: InAppPurchaseConfiguration,
        ctaStatus: ManageSubscriptionAction?
    ): ManageIAPPlansViewData {
        return if (product != null) {
            // The billing cycle text comes from the product's subscription period and the
            // configuration's includeTaxLabel flag, and is used as billingCycle.
            val tax = IapPlanPriceFormatter.formatBillingCycle(i18N, product.subscriptionPeriod, configuration.includeTaxLabel, true, false)
            // The status is the translated purchased label, a space, and the uppercased brand
            // code; a brand code "abc" ends the text with " ABC". A missing configuration plan
            // leaves the logo as none and the product and subscription names empty.
            ManageIAPPlansViewData(
                hasDTCSubscriptions = true,
                logo = configurationPlan?.logo ?: VMDImageResource.none,
                subscriptionPurchaseStatus = i18N.get(KWordTranslation.IAP_MANAGE_DTC_PURCHASED_STATUS)
                    .plus(" ")
                    .plus(brand.code.uppercase()),
                price =
                    numberFormatter.formatCurrency(product.price, product.priceLocaleIdentifier),
                billingCycle = tax,
                productName = configurationPlan?.productName ?: "",
                subscriptionName = configurationPlan?.name?.getTranslatedValue(brand)?.uppercase() ?: "",
                manageSubscriptionAction = ctaStatus
            )
        } else {
            // Without a store product, the logo comes from the first brand SKU the user is entitled to
            ManageIAPPlansViewData(
                hasDTCSubscriptions = true,
                logo =
                    brand.productSkus
                        .firstOrNull { umSubscription.allEntitlements.contains(it.customKey) }
                        ?.logoImage
                        ?: VMDImageResource.none,
                subscriptionPurchaseStatus = i18N.get(KWordTranslation.IAP_MANAGE_DTC_PURCHASED_STATUS)
                    .plus(" ")
                    .plus(brand.code.uppercase()),
                price = "",
                billingCycle = "",
                productName = "",
                subscriptionName = "",
                manageSubscriptionAction = ctaStatus
            )
        }
    }

    /**
     * Maps the account type to a plan-list filter. BDU filters by entitlements using its
     * subscriptions. DTC uses OtherPlans defaults. DTCWithLinkedBDU filters by product SKU and
     * entitlements using the BDU subscriptions.
     */
    private fun createNavigationData(accountType: AccountType): IAPListNavigationData? {
        val filter =
            when (accountType) {
                // An unset account type gets no filter, so no change-plan navigation is offered.
                AccountType.NotSet -> null
                is AccountType.BDU ->
                    IAPSubscriptionFilter.OtherPlans(
                        filterBy = IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS,
                        entitlements = accountType.subscriptions
                    )
                is AccountType.DTC -> IAPSubscriptionFilter.OtherPlans()
                is AccountType.DTCWithLinkedBDU ->
                    IAPSubscriptionFilter.OtherPlans(
                        filterBy = IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU_AND_ENTITLEMENTS,
                        entitlements = accountType.bduSubscriptions
                    )
            }
        // A null filter yields null navigation data; otherwise the filter is wrapped for the plan
        // list.
        return filter?.let { IAPListNavigationData(it) }
    }
}
