package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerNewsReportResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source of one PlayerNewsReportResponse, wrapped in ExpiringValue.
 */
@Instrumented
interface PlayerNewsReportDataSource : DataSource<ExpiringExecutableDataSourceRequest<PlayerNewsReportResponse>, ExpiringValue<PlayerNewsReportResponse>>
