/*
 * Flow of local image descriptors for the first button's warning logo, built by running the source
 * through a WarningLogoDescriptorCollector on each collect; a missing logo still yields a
 * descriptor wrapping VMDImageResource.none.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WarningLogoDescriptorFlow(private val source: Flow<AccountWelcomeViewData?>) : Flow<VMDImageDescriptor.Local> {
    override suspend fun collect(collector: FlowCollector<VMDImageDescriptor.Local>) {
        source.collect(WarningLogoDescriptorCollector(collector))
    }
}
