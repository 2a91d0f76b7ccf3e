/*
 * Exposes a team's featured stats as a list of stat view models.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsViewModel : ViewModel {
    val stats: ListViewModel<StatViewModel>
}
