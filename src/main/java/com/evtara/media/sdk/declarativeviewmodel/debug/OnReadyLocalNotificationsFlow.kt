/*
 * Turns a stream of Configuration values into a stream of their local-notifications sections by
 * wrapping each downstream collector in OnReadyLocalNotificationsFlowCollector.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnReadyLocalNotificationsFlow(
    private val flow: Flow<Configuration>
) : Flow<LocalNotificationsConfiguration> {
    override suspend fun collect(collector: FlowCollector<LocalNotificationsConfiguration>) {
        // The flow is cold: each collect call collects the upstream flow again from the start.
        flow.collect(OnReadyLocalNotificationsFlowCollector(collector))
    }
}
