/*
 * View model contract for the player details screen, exposing a header and a floating bar.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsViewModel : RootViewModel, FloatingBarProvider {

    val header: PlayerDetailsHeaderViewModel

    /**
     * The controller calls this after its own onReady.
     */
    fun onReady()

}
