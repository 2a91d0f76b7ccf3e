/*
 * Ties the flow data source base to NextGenTeamInjuriesResponse and implements
 * NextGenTeamInjuriesDataSource, leaving construction and every operation to the base class.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTeamInjuriesDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenTeamInjuriesDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenTeamInjuriesResponse>(),
    NextGenTeamInjuriesDataSource
