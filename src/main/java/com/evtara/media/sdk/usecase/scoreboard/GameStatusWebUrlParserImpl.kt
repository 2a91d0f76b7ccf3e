/*
 * Fills the placeholders of a URL template from a game event status and its league, using the
 * injected brand to pick the localized game identifier; Koin provides it as a single instance.
 */
package com.evtara.media.sdk.usecase.scoreboard

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import org.koin.core.annotation.Single

@Single
class GameStatusWebUrlParserImpl(
  private val brand: Brand
) : GameStatusWebUrlParser {
  override fun parseUrl(url: String, league: TeamEntity.League, eventStatus: SealedGameEventStatus): String {
    // String.replace swaps every occurrence of each placeholder, so a template without one of them
    // is left as is for that one; the event id uses globalId with eventId given to orDefault, and
    // the league uses its nextGen identifier with datacrunchId given to orDefault.
    return url.replace(GAME_CODE, eventStatus.localizedSeoIdentifier.get(brand))
      .replace(EVENT_ID, eventStatus.globalId?.toString().orDefault(eventStatus.eventId))
      .replace(LEAGUE, league.cmsIdentifiers?.nextGen.orDefault(league.datacrunchId))
  }

  private companion object {
    const val GAME_CODE = "{gameCode}"
    const val EVENT_ID = "{eventId}"
    const val LEAGUE = "{league}"
  }
}
