/*
 * Builds the subscription-plan tabs for the in-app purchase screen as a reactive stream. The
 * configuration is reduced to its plan collections and paired with the current language. Each
 * collection becomes a tab whose plans start as pending. Each tab's plans are then fetched through
 * IapPlansUseCase, keyed by the tab's translated title, and merged back into the tabs. Because of
 * switchMap, a new configuration or language replaces the running per-tab fetches instead of
 * adding to them.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.SubscriptionPlanCollection
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.usecase.viewdata.TabViewData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class IapPlanTabsUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val dynamicI18N: DynamicI18N,
    private val iapPlansUseCase: IapPlansUseCase
) : IapPlanTabsUseCase {

    override fun getPlanTabList(subscriptionFilter: IAPSubscriptionFilter): Publisher<List<TabViewData>> =
        configurationUseCase.configuration
            .filterNotNull {configuration -> extractSubscriptionPlanCollections(configuration) }
            .safeCombine(dynamicI18N.language)
            .map(::buildTabs)
            .switchMap { fetchPlansForTabs(subscriptionFilter, it) }
            .map(::filterTabsWithPlans)

    private fun extractSubscriptionPlanCollections(configuration: Configuration): List<SubscriptionPlanCollection>? =
        configuration.inAppPurchase?.subscriptionPlanCollections

    /**
     * Collections whose subscriptionPlans is null or empty get no tab. The name and promotional
     * text are translated with the paired language, and plans stay pending until fetchPlansForTabs
     * fills them.
     */
    private fun buildTabs(pair: Pair<List<SubscriptionPlanCollection>, String>): List<TabViewData> {
        return pair.first.filter { it.subscriptionPlans?.isNotEmpty() == true }.map { planCollection ->
            TabViewData(
                    planCollection.name.getTranslatedValue(pair.second),
                    planCollection.promotionalText?.getTranslatedValue(pair.second),
                    DataState.pending()
            )
        }
    }

    private fun fetchPlansForTabs(
        subscriptionFilter: IAPSubscriptionFilter,
        tabs: List<TabViewData>
    ): Publisher<List<TabViewData>> {
        // Creates one getPlans stream per tab and combines them into one list. Entries in that
        // list can be null, and applyDataStates drops them.
        return tabs
                .map { tabViewData -> iapPlansUseCase.getPlans(tabViewData.tabTitle, subscriptionFilter)
                    .map { dataState -> pairTabWithDataState(tabViewData, dataState) } }
                .combine()
                .map(::applyDataStates)
    }

    private fun pairTabWithDataState(data: TabViewData, dataState: DataState<List<IapPlanViewData>, Throwable>) =
        data to dataState

    /**
     * Copies each tab with the data state from its own getPlans stream, so the order of the tab
     * list is kept.
     */
    private fun applyDataStates(tabsAndDataState: List<Pair<TabViewData, DataState<List<IapPlanViewData>, Throwable>>?>) =
        tabsAndDataState.filterNotNull().map { (viewData, dataPlans) ->
            viewData.copy(plans = dataPlans)
        }

    /**
     * Drops error tabs and any tab whose plans have no non-empty value, so pending tabs are
     * dropped too. If nothing is left, only the first tab of the unfiltered list is kept, even if
     * it failed. For example, three pending tabs become just the first one. An empty input stays
     * empty.
     */
    private fun filterTabsWithPlans(tabViewDataList: List<TabViewData>) =
        tabViewDataList.filterNot { data -> data.plans is DataState.Error }
            .filter { data -> data.plans.value()?.isNotEmpty() == true }
            .ifEmpty { tabViewDataList.take(1) }
}
