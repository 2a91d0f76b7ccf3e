/*
 * Turns each welcome data item into a local image descriptor for its first button's warning logo
 * and forwards it to the wrapped collector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WarningLogoDescriptorCollector<T>(private val collector: FlowCollector<VMDImageDescriptor.Local>) : FlowCollector<T> {
    override suspend fun emit(rawValue: T) {
        val data = rawValue as AccountWelcomeViewData
        // A missing logo falls back to VMDImageResource.none, so a descriptor is still emitted for
        // every item.
        val warningLogo = data.firstButtonWarningLogo ?: VMDImageResource.none
        collector.emit(VMDImageDescriptor.Local(warningLogo))
    }
}
