/*
 * Contract for the league season details root screen. It exposes an event header and an immersive
 * AR header, gets retry and floating-bar support from its parent interfaces, and has an onReady
 * entry point.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueSeasonDetailsViewModel : RootViewModel, RetryableViewModel, FloatingBarProvider {
    val header: LeagueSeasonEventViewModel
    val immersiveARHeaderViewModel: ImmersiveARHeaderViewModel
    fun onReady()
}
