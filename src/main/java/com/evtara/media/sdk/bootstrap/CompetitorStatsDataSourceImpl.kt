/*
 * Binds ExpiringExecutableHotDataSource to CompetitorStatsResponse and exposes it as
 * CompetitorStatsDataSource. The class adds no members, so all fetching and expiry behavior comes
 * from the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.CompetitorStatsDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CompetitorStatsDataSourceImpl :
    ExpiringExecutableHotDataSource<CompetitorStatsResponse>(), CompetitorStatsDataSource
