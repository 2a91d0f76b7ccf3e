/*
 * Flow-based data source contract whose payload is a list of NextGenScheduleV2Response.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The request and the emitted value are typed on the same list payload, so changing one type means
 * changing both.
 */
@Instrumented
interface NextGenScheduleLeagueSeasonDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenScheduleV2Response>>, FlowDataSourceExpiringValue<List<NextGenScheduleV2Response>>>
