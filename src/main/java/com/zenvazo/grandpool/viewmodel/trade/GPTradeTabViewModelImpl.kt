/*
 * Builds the trade tab's content by combining the pooler data from the parent component with trade
 * performer data fetched through the trade use case. Until the combined data first yields a value,
 * the content is a pending view model. After that, each value is mapped either to a regular view
 * model holding three performer lists or to an empty view model. The error view model is created
 * on first use from the same combined flow and the error-only retry callback. Selecting the tab
 * again reloads both sources.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPTradeUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.GPTradePerformersViewData
import com.zenvazo.grandpool.usecase.viewdata.PerformerViewData
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPoolerComponent
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

@Instrumented
class GPTradeTabViewModelImpl(
    logger: Logger,
    i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    tradeUseCase: GPTradeUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    coroutineScope: CoroutineScope,
    private val rootNavigationController: GPRootNavigationController,
) :
    GPPoolerComponent(
        title = GPKWordTranslation.ROOT_TAB_TRADES,
        navigationBarTitle = GPKWordTranslation.ROOT_TAB_TRADE_NAVBAR_TITLE,
        logger = logger,
        i18N = i18N,
        homeTabUseCase = homeTabUseCase,
        selectedSection = GPPoolHubTab.TRADES,
        coroutineScope = coroutineScope,
        rootNavigationController = rootNavigationController,
    ),
    GPTradeTabViewModel, KoinComponent {

    /**
     * Fetches trade performers and can be reloaded on demand. It is also retried through
     * retryIfError and retry alongside the pooler data.
     */
    private val tradePerformersDataFlow =
        RetryableDataFlow(coroutineScope = coroutineScope, producer = { fetchTradePerformers(tradeUseCase) })

    /**
     * Pairs the latest pooler data with the latest trade performer data into one DataState. The
     * content flow and the error view model both read from this single flow.
     */
    private val combinedData: Flow<DataState<Pair<GPPoolerViewData, GPTradePerformersViewData>, Throwable>> =
        combineData(retryablePoolerData, tradePerformersDataFlow) { poolerData, tradePerformersData ->
            Pair(poolerData, tradePerformersData)
        }

    /**
     * Exposes content as an observable property. It starts as a pending view model and is replaced
     * as the bound content flow emits.
     */
    private val contentProperty: VMDFlowProperty<GPTradeTabContentViewModel> =
        emit(
            initialValue = GPTradeTabPendingViewModelImpl(coroutineScope),
            viewModel = this,
            coroutineScope = coroutineScope,
        )

    /**
     * Built on first read rather than during construction, and the same map is reused on every
     * later read.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { buildPropertyMapping() }

    /**
     * Resolved by Koin only when error is first read, so the combined flow and retry callback are
     * passed in at that point.
     */
    private val errorViewModelLazy: Lazy<GPErrorViewModel> =
        inject {
            buildParameters(coroutineScope = coroutineScope)
        }

    override var content: GPTradeTabContentViewModel by contentProperty

    init {
        // Starts feeding content from the combined data as soon as the view model is constructed.
        bindContent(createContentFlow(i18N, tradeUseCase))
    }

    private fun bindContent(flow: Flow<GPTradeTabContentViewModel>) = updateProperty(this::content, flow)

    /**
     * Order matters for the injected error view model: the combined data flow, then the error-only
     * retry callback, then the scope.
     */
    private fun buildParameters(coroutineScope: CoroutineScope) =
        parametersOf(combinedData, ::retryIfError, coroutineScope)

    private fun createContentFlow(
        i18N: I18N,
        tradeUseCase: GPTradeUseCase,
    ): Flow<GPTradeTabContentViewModel> =
        combinedData.filterValue().map { (poolerData, tradePerformersData) ->
            if (poolerData.tradesEnabled && tradePerformersData.isInPeriod) {
                // The injured, cold and others lists come from the first, second and third roster
                // trade performer groups respectively.
                GPTradeTabRegularViewModelImpl(
                    i18N = i18N,
                    injuredPerformers = createPerformerItems(
                        tradePerformersData,
                        GPTradePerformersViewData::firstRosterTradePerformers,
                    ),
                    coldPerformers = createPerformerItems(
                        tradePerformersData,
                        GPTradePerformersViewData::secondRosterTradePerformers,
                    ),
                    othersPerformers = createPerformerItems(
                        tradePerformersData,
                        GPTradePerformersViewData::thirdRosterTradePerformers,
                    ),
                    currentPeriod = tradePerformersData.currentPeriod,
                    coroutineScope = coroutineScope,
                )
            } else {
                GPTradeTabEmptyViewModelImpl(
                    i18N = i18N,
                    tradeUseCase = tradeUseCase,
                    nextPeriodTime = tradePerformersData.nextPeriodDateTime,
                    isTradingWindowOpen = tradePerformersData.isInPeriod,
                    coroutineScope = coroutineScope,
                    navigationController = rootNavigationController,
                )
            }
        }

    /**
     * Resolves one performer item view model from Koin per entry returned by the selector, keeping
     * the selector's order. An empty group gives an empty list.
     */
    internal fun createPerformerItems(
        tradePerformersData: GPTradePerformersViewData,
        selector: (GPTradePerformersViewData) -> Iterable<PerformerViewData>,
    ) = selector(tradePerformersData).map { performerData ->
        get<GPPerformerItemViewModel> { performerParameters(performerData) }
    }

    /**
     * Each item receives the scope, its own data and a tap callback bound to that same performer.
     */
    private fun performerParameters(performerData: PerformerViewData) =
        parametersOf(coroutineScope, performerData, {
            navigateToRosterTrade(performerData)
        })

    private fun navigateToRosterTrade(performerData: PerformerViewData) {
        // Navigation needs only the category and performer ids from the tapped performer.
        rootNavigationController.navigateToRosterTrade(
            GPRosterTradeData(
                categoryId = performerData.categoryId,
                performerId = performerData.performerId,
            ),
        )
    }

    override val error: GPErrorViewModel
        get() = errorViewModelLazy.value

    private fun buildPropertyMapping(): Map<String, VMDFlowProperty<*>> =
        super.propertyMapping.toMutableMap().also {
            it["content"] = contentProperty
        }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope = coroutineScope)
        // Reported after the parent's own onAppear handling, each time the tab appears.
        analyticsTracker.onScreenViewed("trade", "echanges")
    }

    override fun onTabSelectedSubsequent() {
        super.onTabSelectedSubsequent()
        // Unlike retryIfError, this reloads both sources even when they currently hold data.
        retry()
    }

    // Retries only the data sources that are currently in error
    private fun retryIfError() {
        retryablePoolerData.retryIfError()
        tradePerformersDataFlow.retryIfError()
    }

    fun retry() {
        with(retryablePoolerData) {
            retry()
        }
        with(tradePerformersDataFlow) {
            retry()
        }
    }

    /**
     * Used as the producer of tradePerformersDataFlow, so it runs again on every retry of that
     * flow.
     */
    private fun fetchTradePerformers(tradeUseCase: GPTradeUseCase) = tradeUseCase.getTradePerformers()
}
