/*
 * Declares a data source contract that yields a list of StandingsWildCard.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Uses a plain executable request, and the value is the bare list rather than an expiring one.
 */
@Instrumented
interface StandingsWildCardDataSource : DataSource<ExecutableDataSourceRequest<List<StandingsWildCard>>, List<StandingsWildCard>>
