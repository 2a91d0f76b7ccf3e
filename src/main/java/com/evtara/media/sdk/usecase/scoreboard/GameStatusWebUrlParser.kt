/*
 * Declares one call that fills a URL template for a league and a game event status.
 */
package com.evtara.media.sdk.usecase.scoreboard

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus

interface GameStatusWebUrlParser {

  fun parseUrl(url: String, league: TeamEntity.League, eventStatus: SealedGameEventStatus): String
}
