/*
 * Binds the flow data source base to NextGenComparativeStatsResponse and exposes it through
 * NextGenComparativeStatsDataSource; with no members of its own, any change in behaviour belongs
 * in the base class.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenComparativeStatsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenComparativeStatsResponse>(),
    NextGenComparativeStatsDataSource
