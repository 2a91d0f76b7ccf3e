/*
 * Declares a flow data source whose payload is a List of NextGenRacingTournamentCompetitor, a
 * model from the nextgensports package. The list is used by both the expiring request and the
 * expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenRacingTournamentDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenRacingTournamentCompetitor>>, FlowDataSourceExpiringValue<List<NextGenRacingTournamentCompetitor>>>
