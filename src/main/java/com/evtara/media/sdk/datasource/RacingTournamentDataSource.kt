package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source of one RacingTournamentResponse, wrapped in ExpiringValue.
 */
@Instrumented
interface RacingTournamentDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<RacingTournamentResponse>, ExpiringValue<RacingTournamentResponse>>
