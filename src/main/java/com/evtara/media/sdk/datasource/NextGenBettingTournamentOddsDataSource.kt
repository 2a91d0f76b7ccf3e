/*
 * Declares a flow data source for tournament odds. The request and the served expiring value both
 * wrap NextGenBettingTournamentOddsResponse, so what a request produces matches what the source
 * serves.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenBettingTournamentOddsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenBettingTournamentOddsResponse>, FlowDataSourceExpiringValue<NextGenBettingTournamentOddsResponse>>
