/*
 * Specializes ExpiringExecutableFlowDataSource for NextGenPlayerGameLogResponse and exposes it as
 * NextGenPlayerGameLogResponseDataSource. It has no body, so all of its behavior is inherited from
 * the generic flow base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenPlayerGameLogResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenPlayerGameLogResponse>(), NextGenPlayerGameLogResponseDataSource
