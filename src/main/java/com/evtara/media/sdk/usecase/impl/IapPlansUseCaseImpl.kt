/*
 * Builds reactive streams of in-app purchase plans for display, plus the translated subtitle and
 * legal text from the purchase configuration. The plan pipeline runs from getPlans through
 * fetchIapPlans, plansWithConfiguration, filterPlansByConfiguration and fetchProductsForPlans to
 * localizePlans. Along the way, repository plans are kept only if the configuration lists their
 * SKU, store product details are fetched for them, and each plan is paired with its entry in the
 * selected plan collection. For any filter other than AllPlans, plansForFilter combines that
 * result with the user's subscription, the auth token's entitlements and the account-linking
 * status, and marks plans hidden rather than removing them. Each result is wrapped in a DataState
 * so callers see pending, data or error.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.SubscriptionPlanCollection
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.repository.IapPlanRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.um.model.IAPPlan
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Each public member builds a new publisher on every call or access. Only tokenPublisher and
 * linkingStatusPublisher are created once and shared.
 */
@Single
class IapPlansUseCaseImpl(
    private val iapPlanRepository: IapPlanRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val i18N: DynamicI18N,
    private val configurationUseCase: ConfigurationUseCase,
    umAuthenticationUseCase: UmAuthenticationUseCase,
    private val umAccountLinkingStatusUseCase: UMAccountLinkingStatusUseCase
) : IapPlansUseCase {

    /**
     * Shared by linkingStatusPublisher and plansForFilter, so both read the token from the same
     * stream.
     */
    private val tokenPublisher = umAuthenticationUseCase.token

    /**
     * Only Token.Value tokens are checked, so this emits null while the token is NotSet.
     * switchMap drops the linking check of an earlier token when a new one arrives.
     */
    private val linkingStatusPublisher: Publisher<UMAccountLinkingStatusData?> = tokenPublisher
        .switchMap { token ->
            if (token is Token.Value) checkLinkingStatus(token).map { it as UMAccountLinkingStatusData? } else just(null)
        }

    /**
     * Re-emits whenever the configuration or the language changes. If the configuration has no
     * subtitle, it emits an empty string.
     */
    override val subtitle: Publisher<String> get() =
        safeCombine(configurationUseCase.inAppPurchase, i18N.language).map { (inAppPurchaseConfiguration, language) ->
            inAppPurchaseConfiguration.subtitle?.getTranslatedValue(language) ?: ""
        }

    override val legalDescription: Publisher<String> get() =
        safeCombine(configurationUseCase.inAppPurchase, i18N.language).map { (inAppPurchaseConfiguration, language) ->
            inAppPurchaseConfiguration.legalDescription?.getTranslatedValue(language) ?: ""
        }

    override fun getPlans(
        selectedPlanCollectionName: String,
        subscriptionFilter: IAPSubscriptionFilter,
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>> {

        // Matches the collection by its name translated into the current language. filterNotNull
        // suppresses combinations with no matching name, so the plan stream waits instead of
        // failing. For example, after a language switch the old name may no longer match, and
        // nothing new is emitted.
        val displayedPlanCollection =
            safeCombine(configurationUseCase.inAppPurchase.map { it.subscriptionPlanCollections }, i18N.language)
                .filterNotNull { (planCollections, language) ->
                    planCollections.firstOrNull { it.name.getTranslatedValue(language) == selectedPlanCollectionName }
                }
        // AllPlans skips the subscription, token and linking checks and returns the configured and
        // localized plans as they are.
        return if (subscriptionFilter == IAPSubscriptionFilter.AllPlans) {
            fetchIapPlans(displayedPlanCollection)
        } else {
            plansForFilter(subscriptionFilter, displayedPlanCollection)
        }
    }

    /**
     * These counts are read from the configuration alone and do not depend on the store or the
     * user.
     */
    override fun getConfigPlanCount(subscriptionFilter: IAPSubscriptionFilter): Publisher<Int?> =
        when (subscriptionFilter) {
            IAPSubscriptionFilter.AllPlans -> configurationUseCase.inAppPurchase.map { it.subscriptionPlans.size }
            IAPSubscriptionFilter.CurrentPlan -> just(1)
            is IAPSubscriptionFilter.OtherPlans -> when (subscriptionFilter.filterBy) {
                IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU,
                IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS -> {
                    configurationUseCase.inAppPurchase.map {
                        // With 4 configured plans, filtering by SKU or entitlements reports 3.
                        // With an empty configuration this gives -1.
                        it.subscriptionPlans.size - 1
                    }
                }

                IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU_AND_ENTITLEMENTS -> just(1)
            }
        }

    private fun plansForFilter(
        subscriptionFilter: IAPSubscriptionFilter,
        displayedPlanCollection: Publisher<SubscriptionPlanCollection>,
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>> {
        // Pending subscription states are dropped before the combine, so only data or error
        // subscription states reach it. distinctUntilChanged stops identical tuples from rerunning
        // the filtering.
        return safeCombine(
            subscriptionInfoUseCase.subscription.filter { !it.isPending() },
            fetchIapPlans(displayedPlanCollection),
            tokenPublisher,
            linkingStatusPublisher,
        ).distinctUntilChanged().switchMap { (subscriptionState, plansState, token, linkingStatus) ->
            when {
                // Order matters: a subscription error wins over a plans error, and both errors win
                // over the pending states below.
                subscriptionState is DataState.Error -> just(DataState.error(subscriptionState.error))
                plansState is DataState.Error -> just(DataState.error(plansState.error))
                subscriptionState.isPending() || plansState.isPending() -> just(DataState.pending())
                else -> {
                    // Only the first subscription ID is used. It is null when there is no data or
                    // no IDs, and null changes how the SKU and CurrentPlan checks behave.
                    val subscriptionId = subscriptionState.value()?.subscriptionIds?.firstOrNull()

                    val userEntitlements = when (token) {
                        Token.NotSet -> emptyList()
                        is Token.Value -> {
                            // Lowercased so the case-insensitive comparison in
                            // containsAnyEntitlement matches them.
                            getSubscriptions(token.accessTokenInfo).map { it.lowercase() }
                        }
                    }

                    // BDU users and users with a linked account get their current entitlements filtered out
                    val shouldFilterOutCurrentUserEntitlements = when (token) {
                        Token.NotSet -> false
                        is Token.Value -> isBduUser(token.accessTokenInfo) || (linkingStatus is UMAccountLinkingStatusData.Success && linkingStatus.isAccountLinked)
                    }
                    // True only when exactly one plan shares an entitlement with the user. If the
                    // user has "premium" and plans A(premium) and B(premium, sports) both share
                    // it, the count is 2, so this is false and neither plan is hidden by the
                    // entitlement rule.
                    val displayedSubscriptionPlans = plansState.value()?.let { planList ->
                        val isEntitlementsOfferedOnlyOnce =
                            planList.filter { it.entitlements.containsAnyEntitlement(userEntitlements) }.size == 1

                        planList.map { plan ->
                            val shouldBeDisplayed = shouldIncludePlan(
                                isEntitlementsOfferedOnlyOnce,
                                plan,
                                subscriptionId,
                                subscriptionFilter,
                                userEntitlements,
                                shouldFilterOutCurrentUserEntitlements
                            )

                            // Excluded plans stay in the list with hidden set, instead of being
                            // removed.
                            plan.copyWithHidden(subscriptionFilter, !shouldBeDisplayed)
                        }
                    } ?: emptyList()

                    // all() is also true for an empty list, so both "no plans" and "every plan
                    // hidden" produce an empty list.
                    val areAllPlansHidden = displayedSubscriptionPlans.all { it.hidden }

                    just(
                        DataState.data(
                            if (areAllPlansHidden) emptyList()
                            else displayedSubscriptionPlans
                        )
                    )
                }
            }
        }
    }

    /**
     * Compares both lists case-insensitively. A receiver with no entitlements never matches
     * anything, even an empty other list.
     */
    private fun List<String>.containsAnyEntitlement(otherList: List<String>): Boolean {
        val firstList = map { it.lowercase() }
        if (firstList.isEmpty()) return false
        val secondList = otherList.map { it.lowercase() }
        return firstList.any { secondList.contains(it) }
    }

    /**
     * Decides whether one plan stays visible for the given filter. Every false result becomes
     * hidden = true in copyWithHidden.
     */
    private fun shouldIncludePlan(
        isEntitlementsOfferedOnlyOnce: Boolean,
        iapPlan: IapPlanViewData,
        subscriptionId: String?,
        subscriptionFilter: IAPSubscriptionFilter,
        userEntitlements: List<String>,
        shouldFilterOutCurrentUserEntitlements: Boolean
    ): Boolean = when (subscriptionFilter) {
        IAPSubscriptionFilter.AllPlans -> true
        is IAPSubscriptionFilter.OtherPlans -> when (subscriptionFilter.filterBy) {
            // When the user has no subscription ID, every plan passes this check.
            IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU -> iapPlan.sku != subscriptionId
            IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS -> if (!shouldFilterOutCurrentUserEntitlements) matchesOtherPlanEntitlements(iapPlan, subscriptionFilter)
                else {
                // Once current entitlements are to be filtered out, a plan is hidden only if it
                // shares a user entitlement and is the only plan that does.
                matchesOtherPlanEntitlements(iapPlan, subscriptionFilter) && (!iapPlan.entitlements.containsAnyEntitlement(
                    userEntitlements
                ) || !isEntitlementsOfferedOnlyOnce)
            }

            // The entitlement check is negated here: a plan is kept only if its SKU differs and it
            // does not match the filter's entitlements.
            IAPSubscriptionFilter.OtherPlans.FilterKey.PRODUCT_SKU_AND_ENTITLEMENTS -> iapPlan.sku != subscriptionId && !matchesOtherPlanEntitlements(
                iapPlan,
                subscriptionFilter
            )
        }

        // With no known subscription, every plan counts as the current one.
        IAPSubscriptionFilter.CurrentPlan -> subscriptionId == null || iapPlan.sku == subscriptionId
    }

    /**
     * When the filter has no entitlement list, every plan matches.
     */
    private fun matchesOtherPlanEntitlements(
        iapPlan: IapPlanViewData,
        subscriptionFilter: IAPSubscriptionFilter.OtherPlans,
    ) = subscriptionFilter.entitlements?.let { otherPlanEntitlements ->
        iapPlan.entitlements.containsAnyEntitlement(otherPlanEntitlements)
    } ?: true

    /**
     * Current-plan entries also get the translated "actual plan" subtitle. If the translation is
     * missing, getOrNull leaves the subtitle null.
     */
    private fun IapPlanViewData.copyWithHidden(
        subscriptionFilter: IAPSubscriptionFilter,
        hidden: Boolean
    ): IapPlanViewData =
        if (subscriptionFilter == IAPSubscriptionFilter.CurrentPlan) {
            copy(
                subtitle = i18N.get(KWordTranslation.IAP_ACTUAL_PLAN_SUBTITLE_LABEL).getOrNull(),
                hidden = hidden,
            )
        } else {
            copy(hidden = hidden)
        }

    private fun checkLinkingStatus(token: Token.Value): Publisher<UMAccountLinkingStatusData> {
        // Adapts the use case's stream to a reactive-streams Publisher so it can be used in
        // switchMap above.
        return umAccountLinkingStatusUseCase.checkLinkingStatus(token).asPublisher()
    }

    private fun fetchProductsForPlans(
        displayedPlanCollection: Publisher<SubscriptionPlanCollection>,
        iapPlans: List<IAPPlan>,
        inAppPurchaseConfiguration: InAppPurchaseConfiguration,
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>> {
        // Only plans that survived filterPlansByConfiguration are sent to the store query.
        val planSkuList = iapPlans.map { it.bundleStorePlanSku }
        // A new product-details emission replaces any localization still running for the previous
        // one.
        return inAppPurchaseRepository.fetchProductsDetails(planSkuList).switchMap { productDetailsState ->
            when (productDetailsState) {
                is DataState.Pending -> just(DataState.pending(null))
                is DataState.Data -> localizePlans(
                    displayedPlanCollection,
                    iapPlans,
                    productDetailsState.value,
                    inAppPurchaseConfiguration
                ).map { plansViewData ->
                    if (plansViewData.isEmpty()) {
                        // Store details that match no configured plan are reported as an error,
                        // not as an empty list.
                        DataState.error(Throwable("No plan found on store"))
                    } else {
                        DataState.data(plansViewData)
                    }
                }

                is DataState.Error -> just(DataState.error(productDetailsState.error, null))
            }
        }
    }

    private fun localizePlans(
        displayedPlanCollection: Publisher<SubscriptionPlanCollection>,
        iapPlans: List<IAPPlan>,
        productsDetails: List<InAppPurchaseProduct>,
        inAppPurchaseConfiguration: InAppPurchaseConfiguration,
    ): Publisher<List<IapPlanViewData>> {
        // The output follows the order of the selected collection's plans. It is recomputed when
        // the language or the collection changes.
        return safeCombine(i18N.language, displayedPlanCollection).map { (language, selectedSubscriptionPlanCollection) ->
            selectedSubscriptionPlanCollection.subscriptionPlans?.mapNotNull { subscriptionPlan ->
                val productDetails =
                    productsDetails.firstOrNull { product -> product.sku == subscriptionPlan.productSKU }
                // A plan is dropped unless both a repository plan and a store product share the
                // configured product SKU.
                val iapPlan = iapPlans.firstOrNull { plan -> plan.bundleStorePlanSku == subscriptionPlan.productSKU }
                if (iapPlan != null && productDetails != null) {
                    IapPlanViewData.build(
                        plan = iapPlan,
                        productDetails = productDetails,
                        subscriptionPlan = subscriptionPlan,
                        languageCode = language,
                        hidden = !iapPlanIsAvailableInConfig(iapPlan, listOf(subscriptionPlan)),
                        includeTaxLabel = inAppPurchaseConfiguration.includeTaxLabel
                    )
                } else {
                    null
                }
            } ?: emptyList()
        }
    }

    /**
     * Only the data from fetchPlans feeds into the configuration and store steps.
     */
    private fun fetchIapPlans(displayedPlanCollection: Publisher<SubscriptionPlanCollection>): Publisher<DataState<List<IapPlanViewData>, Throwable>> =
        iapPlanRepository.fetchPlans()
            .switchMapDataState { iapPlans -> plansWithConfiguration(displayedPlanCollection, iapPlans) }

    private fun plansWithConfiguration(
        displayedPlanCollection: Publisher<SubscriptionPlanCollection>,
        iapPlans: List<IAPPlan>,
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>> =
        configurationUseCase
            .inAppPurchase
            .switchMap { inAppPurchase ->
                filterPlansByConfiguration(
                    iapPlans = iapPlans,
                    displayedPlanCollection = displayedPlanCollection,
                    inAppPurchase = inAppPurchase
                )
            }

    private fun filterPlansByConfiguration(
        iapPlans: List<IAPPlan>,
        displayedPlanCollection: Publisher<SubscriptionPlanCollection>,
        inAppPurchase: InAppPurchaseConfiguration,
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>> {
        // Keeps only plans whose SKU appears as a SubscriptionPlan.Value in the configuration.
        // This is the same check localizePlans later applies to a single plan.
        val filteredIapPlans = iapPlans.filter { iapPlanIsAvailableInConfig(it, inAppPurchase.subscriptionPlans) }
        return fetchProductsForPlans(displayedPlanCollection, filteredIapPlans, inAppPurchase)
    }

    private fun iapPlanIsAvailableInConfig(iapPlan: IAPPlan, subscriptionPlans: List<SubscriptionPlan>): Boolean =
        subscriptionPlans.firstOrNull { subscriptionPlan ->
            subscriptionPlan is SubscriptionPlan.Value && subscriptionPlan.productSKU == iapPlan.bundleStorePlanSku
        } != null
}
