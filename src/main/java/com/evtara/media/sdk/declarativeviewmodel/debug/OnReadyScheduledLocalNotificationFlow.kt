/*
 * Turns a stream of local-notifications configurations into a stream of text Code blocks by
 * delegating each value to OnReadyScheduledLocalNotificationFlowCollector, which reads
 * translations and the notification log from the debug view model.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnReadyScheduledLocalNotificationFlow(
    private val flow: Flow<LocalNotificationsConfiguration>,
    private val viewModel: DebugViewModelImpl
) : Flow<Code> {
    override suspend fun collect(collector: FlowCollector<Code>) {
        flow.collect(OnReadyScheduledLocalNotificationFlowCollector(collector, viewModel))
    }
}
