/*
 * Button view model for the navigation bar that also carries a style. The style is a plain value,
 * not a Publisher.
 */
package com.evtara.media.um.viewmodel.component

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmNavigationBarButtonViewModel : ButtonViewModel {
    val style: UmNavigationBarButtonStyle
}
