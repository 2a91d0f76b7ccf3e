package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.usecase.viewdata.TabViewData
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.IAPTabListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.tabs
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.iap.components.impl.MutableEmptyPlanListItemViewModel
import com.evtara.media.sdk.viewmodel.iap.components.impl.MutablePlanListItemViewModel
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * What the plan list and plan selection screens share: the plan collections as tabs, the plans of the
 * selected tab with a separator between two plans, and their loading and error states.
 *
 * With a [selectedSku] subject (plan selection), tapping a plan selects it; without one (plan list)
 * the plans are shown only. The title is [pageTitle] when given, else the selection title.
 */
@Instrumented
abstract class BaseIAPPlanViewModelImpl(
    protected val pageSection: String,
    protected val i18N: DynamicI18N,
    protected val numberFormatter: NumberFormatter,
    planTabsUseCase: IapPlanTabsUseCase,
    protected val plansUseCase: IapPlansUseCase,
    errorUseCase: ErrorUseCase,
    protected val analyticsUseCase: AnalyticsUseCase,
    protected val toolbarListener: ToolbarListener,
    private val separatorFactory: PlanListItemSeparatorViewModelFactory,
    private val selectedSku: BehaviorSubject<String?>?,
    subscriptionFilter: IAPSubscriptionFilter,
    pageTitle: Publisher<String>?,
) : MutableViewModel(), BaseIAPPlanViewModel {

    private val selectedTabIndex: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    /**
     * The tabs with the loading state of their plans; a retry asks the use case again.
     */
    private val tabs = RetryablePublisher { planTabsUseCase.getPlanTabList(subscriptionFilter) }

    override val titleLabel = label {
        text = pageTitle ?: i18N[KWordTranslation.IAP_PLAN_SELECTION_TITLE_LABEL]
    }

    /**
     * The selected tab's plans. Without any tab (no plan collection), the list is empty.
     */
    override val listPlan: Publisher<DataState<List<IapPlanViewData>, Throwable>> =
        tabs.safeCombine(selectedTabIndex).map { (tabs, index) ->
            (tabs.getOrNull(index) ?: tabs.firstOrNull())?.plans ?: DataState.data(emptyList())
        }.shared()

    /**
     * True while there is no plan to show: loading, failed, or an empty collection.
     */
    protected val hasNoData: Publisher<Boolean> = listPlan.map { it.value().isNullOrEmpty() }

    /**
     * All the plans of every tab that has them loaded.
     */
    val allAvailablePlans: Publisher<List<IapPlanViewData>> =
        tabs.map { tabs -> tabs.flatMap { it.plans.value().orEmpty() } }

    override val planCollectionTabs = tabs {
        elements = tabs.map { tabs -> tabs.mapIndexed(::createTab) }
        // A single collection needs no tabs.
        hidden = tabs.map { it.size < 2 }
    }

    override val plans = list<ListItemViewModel> {
        elements = listPlan.safeCombine(selectedSku ?: just(null)).map { (state, sku) -> createPlanItems(state, sku) }
    }

    override val loadingPlans = MutableLoadingViewModel().apply {
        hidden = listPlan.map { !it.isPending(false) }
    }

    override val retryableError = MutableRetryableErrorViewModel(
        i18N.language.map { i18N.currentI18N },
        errorUseCase,
        // A retry asks for the tabs again, and with them their plans.
        object : IRetryablePublisher<DataState<List<IapPlanViewData>, Throwable>>,
            Publisher<DataState<List<IapPlanViewData>, Throwable>> by listPlan {
            override fun retry() = tabs.retry()
        },
        just(ViewModelAction.none),
        analyticsUseCase,
        pageSection
    )

    private fun createTab(index: Int, tab: TabViewData) =
        IAPTabListItemViewModelImpl(tab, index, selectedTabIndex) { selectedTabIndex.value = it }

    /**
     * One row a plan, a separator between two plans; an empty collection shows the empty row.
     */
    private fun createPlanItems(state: DataState<List<IapPlanViewData>, Throwable>, sku: String?): List<ListItemViewModel> {
        val planList = state.value() ?: return emptyList()
        if (planList.isEmpty()) return listOf(MutableEmptyPlanListItemViewModel(0, i18N))
        val i18NPublisher: Publisher<I18N> = i18N.language.map { i18N.currentI18N }
        return planList.flatMapIndexed { index, plan ->
            val item = MutablePlanListItemViewModel(
                i18NPublisher,
                numberFormatter,
                plan,
                just(selectedSku?.let { subject -> ViewModelAction { subject.value = plan.sku } } ?: ViewModelAction.none),
                just(sku != null && sku == plan.sku)
            )
            if (index == 0) listOf(item) else listOf(separatorFactory.createPlanListItemSeparatorViewModel(index, i18N), item)
        }
    }
}
