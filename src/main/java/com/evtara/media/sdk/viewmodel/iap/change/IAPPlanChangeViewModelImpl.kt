/*
 * Builds the plan-change screen by pairing a header for the current subscription with a
 * plan-selection view model, to which most list, tab and error properties are forwarded unchanged.
 * One shared header publisher feeds the header view model, the loading indicator and the analytics
 * stream. Analytics are sent in two cases: whenever a non-empty SKU is selected while header data
 * is present, and when the plan-selection flow calls onModifyPlanCompleted through the listener
 * passed as this.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope

@Instrumented
class IAPPlanChangeViewModelImpl(
    i18N: DynamicI18N,
    planChangeHeaderUseCase: IAPPlanChangeHeaderUseCase,
    viewModelFactory: ViewModelFactory,
    numberFormatter: NumberFormatter,
    platform: Platform,
    iapPlanSelectionListener: IAPPlanSelectionListener,
    toolbarListener: ToolbarListener,
    private val cancellableManager: CancellableManager,
    private val analyticsUseCase: AnalyticsUseCase,
    subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    selectedSku: BehaviorSubject<String?> = Publishers.behaviorSubject(""),
    navigationData: IAPListNavigationData = IAPListNavigationData(IAPSubscriptionFilter.OtherPlans()),
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory
) : MutableViewModel(), IAPPlanChangeViewModel, IAPPlanChangeAnalyticsListener {

    override val currentPlanLabel = label({
        text = i18N[KWordTranslation.IAP_PLAN_MANAGE_CHANGE_CURRENT_PLAN]
    })

    /**
     * Shared so the header view model, the loading indicator and the analytics streams observe one
     * upstream source instead of each subscribing to the header use case separately.
     */
    private val viewDataPublisher = planChangeHeaderUseCase.getViewData().shared()
    override val changePlanHeaderViewModel =
        viewModelFactory.createChangePlanHeaderViewModel(viewDataPublisher.filterValue())
    /**
     * Passing this makes the class the plan-selection analytics listener, which is how
     * onModifyPlanCompleted gets called; selectedSku is the same subject the init block watches
     * for selections.
     */
    override val planSelectionViewModel = viewModelFactory.createPlanSelectionViewModel(
        cancellableManager,
        i18N,
        numberFormatter,
        platform,
        iapPlanSelectionListener,
        toolbarListener,
        navigationData.subscriptionFilter,
        true,
        selectedSku,
        this,
        subscriptionDataAggregatorUseCase
    )

    /**
     * The spinner hides only when the header state is no longer pending and the plan list's own
     * loading view reports hidden; each combined pair is decided by isLoadingComplete.
     */
    override val loading = MutableLoadingViewModel().apply {
        hidden = viewDataPublisher
            .safeCombine(planSelectionViewModel.loadingPlans.hidden)
            .map(::isLoadingComplete)
    }

    override val titleLabel = planSelectionViewModel.titleLabel
    /**
     * The subtitle stays hidden on this screen.
     */
    override val subtitleLabel = label({ hidden = just(true) })
    override val planCollectionTabs = planSelectionViewModel.planCollectionTabs
    override val plans = planSelectionViewModel.plans
    override val loadingPlans = planSelectionViewModel.loadingPlans
    override val retryableError = planSelectionViewModel.retryableError

    override val listPlan = planSelectionViewModel.listPlan

    /**
     * The back action is wired straight to toolbarListener.navigateBack, and the bar shows the
     * brand logo.
     */
    override val topAppBarContent = topAppBarContentFactory.iAPPlanSelectionTopAppBar(
        null,
        ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
        "",
        coroutineScope,
        toolbarListener::navigateBack,
    )

    /**
     * Each pair of header data and a non-empty SKU is reported as a plan selection on the UI
     * thread. The default selectedSku is an empty string, which is filtered out, so nothing is
     * reported until a real SKU arrives. The subscription is tied to cancellableManager.
     */
    init {
        viewDataPublisher
            .filterValue()
            .safeCombine(selectedSku.filter(::isNonEmptySku))
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { reportPlanSelected(this, it) }
    }

    /**
     * Waits for a header value before reporting, because the completion event needs the current
     * SKU and renewal date taken from the header.
     */
    override fun onModifyPlanCompleted(newSku: String) {
        Promise.from(
            viewDataPublisher.filterValue(), cancellableManager
        ).onSuccess {
            reportPlanModifyCompleted(this, newSku, it)
        }
    }

    companion object {

        /**
         * Example: a non-pending header state paired with true gives true, so loading becomes
         * hidden; a pending header keeps the spinner visible whatever the boolean is.
         */
        private fun isLoadingComplete(value: Pair<DataState<*, *>, Boolean>): Boolean {
            return !value.first.isPending(false) && value.second
        }

        /**
         * Rejects both null and the empty string.
         */
        private fun isNonEmptySku(it: String?) = !it.isNullOrEmpty()

        private fun reportPlanSelected(
            planChangeViewModelImpl: IAPPlanChangeViewModelImpl,
            result: Pair<ChangePlanHeaderViewData, String?>
        ) {
            // orEmpty only satisfies the nullable type, since isNonEmptySku has already excluded
            // null upstream.
            val (header, newSku) = result
            planChangeViewModelImpl.analyticsUseCase.onSubscriptionModifyPlanSelected(
                header.sku, newSku.orEmpty(), header.planRenewalDate
            )
        }

        private fun reportPlanModifyCompleted(
            planChangeViewModelImpl: IAPPlanChangeViewModelImpl,
            newSku: String,
            headerViewData: ChangePlanHeaderViewData
        ) {
            // The completion date is the device's local date at the moment of the call, formatted
            // as a four-digit year followed by a zero-padded month and day.
            planChangeViewModelImpl.analyticsUseCase.onSubscriptionModifyPlanCompleted(
                headerViewData.sku,
                newSku,
                headerViewData.planRenewalDate,
                DateFormat("yyyy-MM-dd").format(DateTimeTz.nowLocal())
            )
        }
    }
}
