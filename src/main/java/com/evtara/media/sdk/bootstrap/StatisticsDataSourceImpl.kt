/*
 * Specializes ExecutableDataSource for a list of StatisticsResponse values and exposes it as
 * StatisticsDataSource. Request handling is inherited unchanged.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.StatisticsDataSource
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StatisticsDataSourceImpl : ExecutableDataSource<List<StatisticsResponse>>(), StatisticsDataSource
