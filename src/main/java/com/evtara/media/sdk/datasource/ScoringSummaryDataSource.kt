/*
 * Declares a data source contract that takes an expiring executable request for a
 * ScoringSummaryResponse and yields it as an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoringSummaryDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<ScoringSummaryResponse>, ExpiringValue<ScoringSummaryResponse>>
