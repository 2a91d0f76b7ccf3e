/*
 * Binds the flow data source base to NextGenScoreByPeriodResponse and implements
 * NextGenScoreByPeriodDataSource with an empty body, so all behaviour is inherited unchanged.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenScoreByPeriodResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenScoreByPeriodDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenScoreByPeriodResponse>(),
    NextGenScoreByPeriodDataSource
