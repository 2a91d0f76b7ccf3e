/*
 * Declares the state of the provider management screen: a loading flag, a title, a button for
 * adding a provider, and the nested view model for the linked provider's details.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageBDUViewModel : BaseDeclarativeViewModel {
    val isLoading: Boolean
    val titleLabel: VMDTextViewModel
    val addProviderButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
    /**
     * Expansion and the change and unlink dialog navigation for the linked provider are handled by
     * this nested model.
     */
    val manageBDUDetailsViewModel: ManageBDUDetailsViewModel
}
