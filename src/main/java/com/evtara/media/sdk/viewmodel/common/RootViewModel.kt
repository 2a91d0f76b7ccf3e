/*
 * Declares a view model that also exposes the content of its top app bar as a plain property.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RootViewModel : ViewModel {
    val topAppBarContent: TopAppBarContent
}
