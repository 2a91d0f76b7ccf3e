/*
 * Flow-based data source contract for NextGenTournamentStatus.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The payload is one status object, used unchanged as the type argument of both the request and
 * the emitted value.
 */
@Instrumented
interface NextGenTournamentStatusDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenTournamentStatus>, FlowDataSourceExpiringValue<NextGenTournamentStatus>>
