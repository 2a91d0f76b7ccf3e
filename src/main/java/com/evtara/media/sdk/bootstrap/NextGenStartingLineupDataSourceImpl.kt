/*
 * Binds ExpiringExecutableFlowDataSource to NextGenStartingLineupResponse and exposes it as
 * NextGenStartingLineupDataSource. The class declares nothing of its own, leaving all behavior to
 * the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenStartingLineupDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenStartingLineupResponse>(), NextGenStartingLineupDataSource
