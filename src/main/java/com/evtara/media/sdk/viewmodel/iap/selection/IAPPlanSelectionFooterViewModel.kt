/*
 * Declares the plan selection footer as three label view models: price, billing cycle and total.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface IAPPlanSelectionFooterViewModel : ViewModel {
    val price: LabelViewModel
    val billingCycle: LabelViewModel
    val totalLabel: LabelViewModel
}
