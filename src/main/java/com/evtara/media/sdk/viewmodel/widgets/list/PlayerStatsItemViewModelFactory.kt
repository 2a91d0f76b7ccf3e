/*
 * Ties the list-row factory base to PlayerStatsData input and the player stats sport
 * configuration.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsWidgetConfiguration

abstract class PlayerStatsItemViewModelFactory :
        ListWidgetItemViewModelFactory<ListWidgetItemViewModelFactory.PlayerStatsData, PlayerStatsWidgetConfiguration.SportConfiguration>()
