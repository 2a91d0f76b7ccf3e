/*
 * Declares the plan change header view model, one logo image and five text labels that a screen
 * binds to.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface IAPPlanChangeHeaderViewModel : ViewModel {
    val logo: ImageViewModel
    val billingCycle: LabelViewModel
    val additionalText: LabelViewModel
    val price: LabelViewModel
    val renewalInformation: LabelViewModel
    val subscriptionName: LabelViewModel
}
