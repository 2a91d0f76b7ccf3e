/*
 * Declares a data source contract that takes an expiring executable request for a
 * StartingLineupResponse and yields an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.StartingLineupResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartingLineupDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<StartingLineupResponse>, ExpiringValue<StartingLineupResponse>>
