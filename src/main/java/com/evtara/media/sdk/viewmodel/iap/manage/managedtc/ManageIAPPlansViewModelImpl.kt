/*
 * Builds the view model for the DTC plans section of subscription management: a title, an
 * add-subscription button, a nested details view model and a loading flag. All of these are
 * derived once, at construction, from the given view data. The button is hidden when the view data
 * reports DTC subscriptions; otherwise tapping it encodes navigation data as JSON and hands it to
 * the navigation listener. The details view model receives the same i18N, view data, listener,
 * factory and scope, so both read one snapshot of viewData.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managedtc

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Instrumented
class ManageIAPPlansViewModelImpl(
    i18N: I18N,
    private val viewData: ManageIAPPlansViewData,
    private val listener: ManageSubscriptionsNavigationListener,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ManageIAPPlansViewModel {

    override val titleLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.IAP_PLAN_MANAGE_SUBSCRIPTION), coroutineScope
    )

    override val addSubscriptionButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent> =
        VMDButtonViewModelImpl(
            coroutineScope,
            VMDTextImageDescriptorPairContent(
                i18N.get(KWordTranslation.IAP_MANAGE_DTC_ADD_SUBSCRIPTION_BUTTON),
                VMDImageDescriptor.Local(ZenvaZoImageResources.ARROW_RIGHT)
            )
        ).apply {
            // The button shows only when there are no DTC subscriptions, and the value is fixed
            // when the view model is built.
            isHidden = viewData.hasDTCSubscriptions
            // Inside apply, this refers to the button, so the enclosing view model is passed
            // explicitly through the labelled this.
            action = {
                navigateToDtcPlanSelection(this@ManageIAPPlansViewModelImpl)
            }
        }

    /**
     * Shares the same viewData and listener as this view model, so navigation from the details
     * section reaches the same listener.
     */
    override val manageIAPPlansDetailsViewModel: ManageIAPPlansDetailsViewModel = ManageIAPPlansDetailsViewModelImpl(
        i18N = i18N,
        viewData = viewData,
        listener = listener,
        viewModelFactory = viewModelFactory,
        coroutineScope = coroutineScope
    )

    /**
     * Read once from viewData at construction and not observed afterwards.
     */
    override val isLoading: Boolean = viewData.isLoading

    // Falls back to listing all plans when no change-plan data is available
    private fun navigateToDtcPlanSelection(viewModel: ManageIAPPlansViewModelImpl) {
        // The payload is a JSON string produced with the IAPListNavigationData serializer, so the
        // destination must decode it with that same serializer; with no change-plan data, the
        // string encodes IAPListNavigationData(IAPSubscriptionFilter.AllPlans).
        viewModel.listener.navigateToDTCPlanSelection(
            Json.encodeToString(
                IAPListNavigationData.serializer(),
                viewModel.viewData.changePlanNavigationData ?: IAPListNavigationData(
                    IAPSubscriptionFilter.AllPlans
                )
            )
        )
    }
}
