/*
 * Parameterizes the flow data source base with NextGenBettingRecordsResponse and implements
 * NextGenBettingRecordsDataSource, overriding nothing and taking no constructor arguments.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenBettingRecordsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenBettingRecordsResponse>(),
    NextGenBettingRecordsDataSource
