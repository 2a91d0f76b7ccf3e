/*
 * Defines the change-plan screen view model, which adds a loading state, a current-plan label, the
 * plan selection view model and the header view model to the base IAP plan contract.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

interface IAPPlanChangeViewModel : BaseIAPPlanViewModel {
    val loading: LoadingViewModel
    val currentPlanLabel: LabelViewModel
    val planSelectionViewModel: IAPPlanSelectionViewModel
    val changePlanHeaderViewModel : IAPPlanChangeHeaderViewModel
}
