/*
 * Contract for a channel tile in the live grid: an identifiable view model exposing one button
 * whose content is an image descriptor.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface WatchHubScheduleChannelItemViewModel :
    VMDIdentifiableContent,
    VMDViewModel {

    val button: VMDButtonViewModel<VMDImageDescriptorContent>
}
