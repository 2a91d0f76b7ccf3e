/*
 * Binds the flow data source base to NextGenTeamDetailsResponse and exposes it as
 * NextGenTeamDetailsDataSource, adding no state or overrides to the inherited behaviour.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTeamDetailsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenTeamDetailsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenTeamDetailsResponse>(),
    NextGenTeamDetailsDataSource
