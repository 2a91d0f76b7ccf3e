/*
 * Declares a data source contract that maps an expiring executable request for a
 * SeasonStatsPerPeriodResponse to an expiring value of it.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonStatsPerPeriodDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<SeasonStatsPerPeriodResponse>, ExpiringValue<SeasonStatsPerPeriodResponse>>
