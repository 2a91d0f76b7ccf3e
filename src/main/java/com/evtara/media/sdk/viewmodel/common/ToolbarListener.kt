/*
 * Declares a single navigateBack callback that takes no arguments and returns nothing.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ToolbarListener {
    fun navigateBack()
}
