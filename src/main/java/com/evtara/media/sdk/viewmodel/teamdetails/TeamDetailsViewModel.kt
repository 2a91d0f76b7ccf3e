/*
 * Root view model of the team details screen. It also provides a floating bar and exposes the
 * header view model.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamDetailsViewModel : RootViewModel, FloatingBarProvider {
    val headerViewModel: TeamDetailsHeaderViewModel
}
