package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The name is singular but the response type is RacingStandingsResponse. Each request yields one
 * response object.
 */
@Instrumented
interface RacingStandingDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<RacingStandingsResponse>, ExpiringValue<RacingStandingsResponse>>
