package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerStatsResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source of one PlayerStatsResponse, wrapped in ExpiringValue.
 */
@Instrumented
interface PlayerStatsDataSource : DataSource<ExpiringExecutableDataSourceRequest<PlayerStatsResponse>, ExpiringValue<PlayerStatsResponse>>
