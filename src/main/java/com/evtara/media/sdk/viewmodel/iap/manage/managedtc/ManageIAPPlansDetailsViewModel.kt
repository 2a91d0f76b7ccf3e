/*
 * Contract for the details row of a managed in-app purchase plan. It exposes a logo, title/status
 * and subtitle texts, nested plan details, a manage button, loading and expanded flags, and
 * accessibility data. Views act on it only through setAccessibilityEnabled and toggleDetails.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managedtc

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageIAPPlansDetailsViewModel: BaseDeclarativeViewModel {

    val logo: VMDImageViewModel
    val subscriptionPurchaseTitleAndStatus: VMDTextViewModel
    val subscriptionSubtitleLabel: VMDTextViewModel
    val iapPlanDetailsViewModel: IAPPlanDetailsViewModel

    /**
     * Read-only here; BaseManageIAPPlansDetailsViewModelImpl overrides it as a flow-backed var
     * that can also be bound.
     */
    val isExpanded: Boolean

    val isLoading: Boolean

    val subscriptionAccessibility: AccessibilityViewData

    /**
     * Button content pairs a text with an image descriptor.
     */
    val manageButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

    fun setAccessibilityEnabled(enabled: Boolean)

    fun toggleDetails()

}
