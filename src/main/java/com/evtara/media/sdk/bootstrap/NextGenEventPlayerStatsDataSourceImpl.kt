/*
 * Binds the flow data source base to NextGenEventPlayerStats, imported from the model package
 * rather than its response subpackage, and exposes it as NextGenEventPlayerStatsDataSource.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenEventPlayerStatsDataSource
import com.evtara.media.sdk.model.nextgensports.NextGenEventPlayerStats
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenEventPlayerStatsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenEventPlayerStats>(),
    NextGenEventPlayerStatsDataSource
