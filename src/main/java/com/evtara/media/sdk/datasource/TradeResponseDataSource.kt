/*
 * Declares a data source contract whose expiring executable request and expiring value both carry
 * a list of NextGenTrade.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TradeResponseDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<List<NextGenTrade>>, ExpiringValue<List<NextGenTrade>>>
