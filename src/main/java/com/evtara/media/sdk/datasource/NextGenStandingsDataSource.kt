/*
 * Flow-based data source contract whose payload is one NextGenStanding.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Shares the standing model package with the cup group source but uses a different payload type.
 */
@Instrumented
interface NextGenStandingsDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenStanding>, FlowDataSourceExpiringValue<NextGenStanding>>
