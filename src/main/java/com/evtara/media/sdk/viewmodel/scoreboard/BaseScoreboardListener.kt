/*
 * Declares navigation callbacks for scoreboard items on top of HighlightListener: to a league
 * season or event details from a ScoreboardEvent, or to a deep-link string.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener

public interface BaseScoreboardListener : HighlightListener {

    public fun navigateToLeagueSeason(scoreboardEvent: ScoreboardEvent)

    public fun navigateToEventDetails(scoreboardEvent: ScoreboardEvent)

    public fun navigateToDeepLink(deepLink: String)
}
