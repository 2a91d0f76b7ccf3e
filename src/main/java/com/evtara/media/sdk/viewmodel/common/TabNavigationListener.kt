/*
 * Declares one callback that navigates to a tab named by a string.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TabNavigationListener {
    fun navigateToTab(tab: String)
}
