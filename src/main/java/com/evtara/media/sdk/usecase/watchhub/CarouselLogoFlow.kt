/*
 * Presents a flow of LogoType as a flow of DataState values: each collect call starts a new
 * collection of the source flow and sends every logo through a CarouselLogoCollector.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class CarouselLogoFlow(private val flow: Flow<LogoType>) : Flow<DataState<LogoType, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<LogoType, Throwable>>) {
        flow.collect(CarouselLogoCollector(collector))
    }
}
