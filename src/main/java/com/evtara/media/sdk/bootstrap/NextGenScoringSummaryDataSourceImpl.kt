/*
 * Binds the flow data source base to NextGenScoringSummaryResponse, whose model sits in the
 * datacrunch response package, and implements NextGenScoringSummaryDataSource without members.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenScoringSummaryDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenScoringSummaryResponse>(), NextGenScoringSummaryDataSource
