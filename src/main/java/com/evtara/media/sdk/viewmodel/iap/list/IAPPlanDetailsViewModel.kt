/*
 * Declares the plan details screen's view model: two text components show the subscription's
 * duration and pricing, and two buttons with text content offer to cancel or change the plan.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

public interface IAPPlanDetailsViewModel : VMDViewModel {
    public val subscriptionDuration: VMDTextViewModel

    public val subscriptionPricing: VMDTextViewModel

    public val cancelPlanButton: VMDButtonViewModel<VMDTextContent>

    public val changePlanButton: VMDButtonViewModel<VMDTextContent>
}
