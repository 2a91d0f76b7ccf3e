/*
 * Contract for one channel's row in the live grid: an identifiable view model whose shows list
 * holds the row's span-sized cells.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface WatchHubProgramViewModel :
    VMDViewModel,
    VMDIdentifiableContent {

    val shows: VMDListViewModel<IdentifiableGridSpanViewModel>
}
