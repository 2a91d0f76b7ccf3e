/*
 * Adapts an upstream flow of Int values into a flow of AppearanceSetting by collecting the
 * upstream through an AppearanceSettingCollector that wraps the downstream collector.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class AppearanceSettingFlow(private val flow: Flow<Int>) : Flow<AppearanceSetting> {
    override suspend fun collect(collector: FlowCollector<AppearanceSetting>) {
        // A new collector wrapper is built on every collect call, so each collection runs the
        // upstream flow on its own.
        flow.collect(AppearanceSettingCollector(collector))
    }
}
