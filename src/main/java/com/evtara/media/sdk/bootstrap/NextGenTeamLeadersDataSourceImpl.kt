/*
 * Binds ExpiringExecutableFlowDataSource to NextGenTeamLeadersResponse and exposes it as
 * NextGenTeamLeadersDataSource. It adds no members, so every behavior comes from the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenTeamLeadersDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenTeamLeadersResponse>(), NextGenTeamLeadersDataSource
