/*
 * Forwards the localNotifications property of each Configuration it receives to the wrapped
 * collector, making exactly one emission per upstream value.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import kotlinx.coroutines.flow.FlowCollector

class OnReadyLocalNotificationsFlowCollector(
    private val collector: FlowCollector<LocalNotificationsConfiguration>
) : FlowCollector<Configuration> {
    override suspend fun emit(value: Configuration) {
        // Suspends until the downstream collector has finished with the value.
        collector.emit(value.localNotifications)
    }
}
