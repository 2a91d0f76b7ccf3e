/*
 * Defines the base that every tracker row builds on: an identifiable view model with a
 * call-to-action button and a loading flag.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * FreeAgencyTrackerRowViewModel and TradeTrackerRowViewModel both extend this, and
 * TrackerTableSectionViewModel bounds its row type by it.
 */
interface TrackerRowViewModel: VMDIdentifiableContent, VMDViewModel {
    val callToAction: VMDButtonViewModel<VMDTextImagePairContent>
    val isLoading: Boolean
}
