/*
 * Singleton declarative content marking a loading state.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object LoadingVMDContent : VMDContent
