/*
 * Binds the generic data source to ScoringSummaryResponse, read through an expiring executable
 * request and returned as an ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GameLogDataSource : DataSource<ExpiringExecutableDataSourceRequest<ScoringSummaryResponse>, ExpiringValue<ScoringSummaryResponse>>
