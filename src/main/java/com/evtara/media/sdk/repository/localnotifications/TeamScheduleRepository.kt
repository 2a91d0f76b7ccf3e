/*
 * Defines the contract for loading one team's schedule within a league as a Reactive Streams
 * publisher of data states.
 */
package com.evtara.media.sdk.repository.localnotifications

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TeamScheduleRepository {

    fun fetchSchedule(league: TeamEntity.League, team: TeamEntity.Team): Publisher<DataState<NextGenScheduleResponse, Throwable>>
}
