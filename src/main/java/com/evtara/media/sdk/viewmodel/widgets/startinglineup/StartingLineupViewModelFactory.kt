/*
 * Declares how the starting lineup widget obtains a player details view model from player data
 * plus its invalid and hidden flags.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinglineup

import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartingLineupViewModelFactory {
    fun createPlayerDetailsViewModel(
        playerDetailsData: PlayerDetailsData,
        isInvalid: Boolean,
        hidden: Boolean
    ): WidgetPlayerDetailsViewModel
}
