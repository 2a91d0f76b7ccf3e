/*
 * Binds ExpiringExecutableFlowDataSource to NextGenAtBatResponse and exposes it as
 * NextGenAtBatDataSource. The class adds no members, so its flow and expiry behavior comes
 * entirely from the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenAtBatDataSource
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenAtBatDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenAtBatResponse>(),
    NextGenAtBatDataSource
