package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.SportsItem

/**
 * Converts a sports item, for light or dark display, into row data; a null result means no row.
 */
interface LeagueListItemUseCase {
    fun createItemData(item: SportsItem, isDark: Boolean): LeagueListItemData?
}
