package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source of one RaceLeadersResponse, wrapped in ExpiringValue.
 */
@Instrumented
interface RaceLeadersDataSource : DataSource<ExpiringExecutableDataSourceRequest<RaceLeadersResponse>, ExpiringValue<RaceLeadersResponse>>
