/*
 * Adapts a collector of DataState logo values so it can take plain LogoType emissions, converting
 * each logo with the dataStateValue extension before forwarding it.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class CarouselLogoCollector(private val collector: FlowCollector<DataState<LogoType, Throwable>>) : FlowCollector<LogoType> {
    override suspend fun emit(value: LogoType) {
        collector.emit(value.dataStateValue)
    }
}
