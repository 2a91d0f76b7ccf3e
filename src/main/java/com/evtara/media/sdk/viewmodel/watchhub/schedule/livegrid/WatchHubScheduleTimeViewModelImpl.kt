/*
 * Creates a time-header cell from a label string, which supplies both the displayed text and the
 * identifier.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class WatchHubScheduleTimeViewModelImpl(
    coroutineScope: CoroutineScope,
    text: String
) : WatchHubScheduleTimeViewModel, VMDViewModelImpl(coroutineScope) {

    override val time: VMDTextViewModel = VMDComponents.Text.withContent(text, coroutineScope)

    // Each time slot spans 30 minutes
    override val span = 30

    /**
     * Two slots built with the same label would share an identifier.
     */
    override val identifier = text
}
