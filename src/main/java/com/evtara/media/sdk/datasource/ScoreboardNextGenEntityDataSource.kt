package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The payload is a non-null Map, so a source with no events still emits a map, which may be empty,
 * and each value in it is a non-null list.
 */
@Instrumented
interface ScoreboardNextGenEntityDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<Map<String, List<SealedGameEventStatus.NextGenEvent>>>, FlowDataSourceExpiringValue<Map<String, List<SealedGameEventStatus.NextGenEvent>>>>
