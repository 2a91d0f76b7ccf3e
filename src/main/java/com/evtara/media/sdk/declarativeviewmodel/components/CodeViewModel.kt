/*
 * View model exposing one read-only code value, with its format, to display.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CodeViewModel : VMDViewModel {
    val displayCode: Code
}
