/*
 * Declares a data source contract that yields a list of Standings.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Uses a plain executable request and returns the bare list, with no expiring wrapper.
 */
@Instrumented
interface StandingsDataSource : DataSource<ExecutableDataSourceRequest<List<Standings>>, List<Standings>>
