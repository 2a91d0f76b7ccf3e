/*
 * Contract for building schedule rows from next-gen game statuses, one method for the main game
 * and one for other games. It accepts only NextGenGameStatus, narrower than the sealed status type
 * the row classes take.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface ScheduleWidgetViewModelFactory {
    /**
     * Returns the row type that shows both teams.
     */
    public fun createMainGameViewModel(
        gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
        leagueDatacrunchId: String,
        competitorId: Int?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): ScheduleMainGameViewModel

    /**
     * Returns the compact row type that shows the opponent.
     */
    public fun createOtherGameViewModel(
        gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
        leagueDatacrunchId: String,
        competitorId: Int?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): ScheduleOtherGameViewModel
}
