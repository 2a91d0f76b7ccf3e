/*
 * Exposes the tab navigation view model used for the floating bar.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FloatingBarProvider {
    val floatingBarViewModel: TabNavigationViewModel
}
