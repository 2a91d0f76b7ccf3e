/*
 * Flow-based data source contract whose payload is a list of NextGenTrade.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Both type arguments use a non-null List, so a source with no trades has to express that as a
 * list, possibly empty.
 */
@Instrumented
interface NextGenTradeResponseDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenTrade>>, FlowDataSourceExpiringValue<List<NextGenTrade>>>
