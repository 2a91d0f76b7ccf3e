/*
 * Specializes ExecutableDataSource for a list of StandingsWildCard values and exposes it as
 * StandingsWildCardDataSource. The class declares no members of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.StandingsWildCardDataSource
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StandingsWildCardDataSourceImpl : ExecutableDataSource<List<StandingsWildCard>>(),
    StandingsWildCardDataSource
