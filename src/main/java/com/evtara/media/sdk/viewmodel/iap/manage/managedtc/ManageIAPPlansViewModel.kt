/*
 * Declares what the manage-plans screen exposes: a title, an add-subscription button with text and
 * image content, the nested details view model, and a loading flag.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managedtc

import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ManageIAPPlansViewModel : VMDViewModel {
    val titleLabel: VMDTextViewModel

    val addSubscriptionButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

    val manageIAPPlansDetailsViewModel: ManageIAPPlansDetailsViewModel

    val isLoading: Boolean
}
