/*
 * Callback that receives the position of a tapped league season event.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
fun interface OnLeagueSeasonEventTappedListener {
    fun onEventTapped(index: Int)
}
