/*
 * Models which favourites tab is selected: the general leagues tab, or one tab per specific
 * league.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface SelectedTab {
    data object Leagues : SelectedTab
    data class League(val league: TeamEntity.League) : SelectedTab
}
