/*
 * Defines the manage-subscriptions screen contract: a top app bar plus a state view model typed
 * with DataStateViewModel in its first two slots and GenericErrorViewModel in its third.
 * DataStateViewModel groups the title and subtitle labels with a plans view model and an optional
 * BDU view model.
 */
package com.evtara.media.sdk.viewmodel.iap.manage

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageSubscriptionsViewModel : BaseDeclarativeViewModel {
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>
    val topAppBarContent: TopAppBarContent

    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        val manageIAPPlansViewModel: ManageIAPPlansViewModel
        /**
         * This is nullable, so the data can omit the BDU section, while the non-null plans view
         * model is always present.
         */
        val manageBDUViewModel: ManageBDUViewModel?
        val titleLabel: VMDTextViewModel
        val subtitleLabel: VMDTextViewModel
    }
}
