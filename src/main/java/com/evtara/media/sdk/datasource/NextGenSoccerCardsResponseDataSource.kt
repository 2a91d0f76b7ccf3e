/*
 * Flow-based data source contract that emits a NextGenSoccerCardsResponse wrapped in
 * FlowDataSourceExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adds no members; implementations satisfy FlowDataSource with exactly this request and value
 * pairing.
 */
@Instrumented
interface NextGenSoccerCardsResponseDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenSoccerCardsResponse>, FlowDataSourceExpiringValue<NextGenSoccerCardsResponse>>
