/*
 * Binds ExpiringExecutableFlowDataSource to NextGenCupGroupStandingResponse and exposes it as
 * NextGenStandingsCupGroupDataSource. The class declares nothing of its own, leaving all behavior
 * to the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsCupGroupDataSource
import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenStandingsCupGroupDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenCupGroupStandingResponse>(), NextGenStandingsCupGroupDataSource
