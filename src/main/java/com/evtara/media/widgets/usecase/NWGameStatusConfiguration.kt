/*
 * Holds the teams a game status widget covers, whether images are fetched (off by default) and a
 * result limit that defaults to Int.MAX_VALUE.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.service.NWGamesWidgetTeam

data class NWGameStatusConfiguration(
    val teams: List<NWGamesWidgetTeam>,
    val fetchImages: Boolean = false,
    val limit: Int = Int.MAX_VALUE
) {

}
