/*
 * Builds the view models for the plan-list screen on top of the shared IAP plan base. It switches
 * its buttons and labels on whether the navigation data asks for the current-plan filter. With
 * that filter, the next button reads as change plan and opens the available plans, the cancel
 * button shows and the legal text hides. With any other filter, the next button opens account
 * creation and the cancel button hides. Streams from the base class and the plans use case feed
 * the labels, and the subtitle stream is shared because both its text and its hidden flag
 * subscribe to it.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import kotlin.collections.listOfNotNull

/**
 * The base constructor gets null and the navigation data's subscription filter. The same filter is
 * kept here as subscriptionFilter, and it decides every filter branch below.
 */
@Instrumented
class IAPPlanListViewModelImpl(
    pageSection: String,
    i18N: DynamicI18N,
    numberFormatter: NumberFormatter,
    planTabsUseCase: IapPlanTabsUseCase,
    plansUseCase: IapPlansUseCase,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    listener: IAPPlanListListener,
    toolbarListener: ToolbarListener,
    separatorFactory: PlanListItemSeparatorViewModelFactory,
    pageTitle: Publisher<String>,
    iapPlanListNavigationData: IAPListNavigationData,
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory
) : BaseIAPPlanViewModelImpl(
    pageSection,
    i18N,
    numberFormatter,
    planTabsUseCase,
    plansUseCase,
    errorUseCase,
    analyticsUseCase,
    toolbarListener,
    separatorFactory,
    null,
    iapPlanListNavigationData.subscriptionFilter,
    pageTitle,
), IAPPlanListViewModel {

    private val subscriptionFilter = iapPlanListNavigationData.subscriptionFilter
    /**
     * Emits true only when the current-plan filter is active and every loaded plan is hidden. Only
     * the next button's hidden flag reads it, so under any other filter this stream never hides
     * that button.
     */
    private val allPlansHidden = listPlan.map { it.isAllPlansHidden() }.shared()

    override val nextButton = button {
        configureNextButton(i18N, listener, iapPlanListNavigationData)
    }

    override val cancelPlanButton = button {
        configureCancelPlanButton(i18N, listener)
    }
    override val legalDescription: LabelViewModel = label { configureLegalDescription(plansUseCase) }

    private val subtitle = plansUseCase.subtitle.shared()

    override val subtitleLabel = label { configureSubtitleLabel() }
    /**
     * The top app bar has no title and shows the brand logo. Its back action goes to the toolbar
     * listener, not to the plan-list listener.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.iAPPlanSelectionTopAppBar(
            title = null,
            imageResource = ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
            imageContentDescription = "",
            coroutineScope = coroutineScope,
            goBackAction = { toolbarListener.navigateBack() }
        )

    /**
     * The label takes the subtitle text and hides whenever that emitted text is empty, so the view
     * collapses instead of showing a blank line.
     */
    private fun MutableLabelViewModel.configureSubtitleLabel() {
        text = subtitle
        hidden = subtitle.map { it.isEmpty() }
    }

    private fun MutableLabelViewModel.configureLegalDescription(iapPlansUseCase: IapPlansUseCase) {
        text = iapPlansUseCase.legalDescription
        // The hidden flag is fixed once with just, because subscriptionFilter is read only at
        // construction. The legal text is hidden only for the current-plan view.
        hidden = just(subscriptionFilter == IAPSubscriptionFilter.CurrentPlan)
    }

    private fun MutableButtonViewModel.configureNextButton(
        i18N: DynamicI18N,
        listener: IAPPlanListListener,
        iapPlanListNavigationData: IAPListNavigationData,
    ) {
        // The label is chosen once from the filter: the change-plan text for the current-plan view
        // and the next text for every other filter.
        text = when (subscriptionFilter) {
            IAPSubscriptionFilter.CurrentPlan -> i18N[KWordTranslation.IAP_CHANGE_PLAN_BUTTON]
            else -> i18N[KWordTranslation.IAP_PLAN_LIST_NEXT_BUTTON]
        }

        action = just(ViewModelAction {
            when (subscriptionFilter) {
                IAPSubscriptionFilter.CurrentPlan -> {
                    listener.navigateToAvailablePlans()
                }

                else -> {
                    // The account-creation screen gets its login-portal options as a JSON string.
                    // NAV_BACK_BUTTON is always included. PERSIST_TOKEN is added only when the
                    // incoming options contain CreateAccountOptions.PERSIST_TOKEN; otherwise
                    // takeIf yields null and listOfNotNull drops it. Example: incoming options
                    // without PERSIST_TOKEN give a list holding only NAV_BACK_BUTTON.
                    val data =
                        UMDTCLoginPortalNavigationData(
                            options = listOfNotNull(
                                DTCLoginPortalOptions.NAV_BACK_BUTTON,
                                DTCLoginPortalOptions.PERSIST_TOKEN.takeIf { iapPlanListNavigationData.options.contains(CreateAccountOptions.PERSIST_TOKEN) }
                            )
                        )
                    listener.navigateToCreateAccount(Json.encodeToString(data))
                }
            }
        })

        // Enabled is the reverse of the inherited hasNoData stream, so the button stays disabled
        // while that stream reports no data.
        enabled = hasNoData.reverse()
        hidden = allPlansHidden
    }

    private fun MutableButtonViewModel.configureCancelPlanButton(
        i18N: DynamicI18N,
        listener: IAPPlanListListener,
    ) {
        text = i18N[KWordTranslation.IAP_CANCEL_PLAN_BUTTON]

        action = just(ViewModelAction {
            listener.navigateToStorePlan()
        })

        // Visible only for the current-plan filter, the opposite of the legal description's rule
        // above.
        hidden = just(subscriptionFilter != IAPSubscriptionFilter.CurrentPlan)
    }

    // True only for the current plan filter when data is loaded and every plan in it is hidden.
    private fun DataState<List<IapPlanViewData>, Throwable>.isAllPlansHidden(): Boolean {
        // Example: under the current-plan filter, a loaded list of two plans with one hidden and
        // one shown gives false from all(), so the next button stays visible.
        return if (subscriptionFilter == IAPSubscriptionFilter.CurrentPlan && hasData()) {
            // A null value gives false. A loaded empty list gives true, because all() on an empty
            // list is true.
            value()?.all { it.hidden } == true
        } else false
    }


}
