/*
 * Specializes ExecutableDataSource for a list of Standings and exposes it as StandingsDataSource.
 * The empty body leaves all behavior to the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.StandingsDataSource
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StandingsDataSourceImpl : ExecutableDataSource<List<Standings>>(), StandingsDataSource
