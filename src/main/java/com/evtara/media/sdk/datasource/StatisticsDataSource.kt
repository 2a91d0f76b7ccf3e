/*
 * Declares a data source contract for a list of StatisticsResponse, using a plain executable
 * request and no expiring wrapper.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsDataSource : DataSource<ExecutableDataSourceRequest<List<StatisticsResponse>>, List<StatisticsResponse>>
