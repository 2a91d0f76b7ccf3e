package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Uses the non-flow DataSource with ExpiringExecutableDataSourceRequest and ExpiringValue, unlike
 * the flow-based NextGen sources.
 */
@Instrumented
interface PlayerActivityReportDataSource : DataSource<ExpiringExecutableDataSourceRequest<PlayerActivityReportResponse>, ExpiringValue<PlayerActivityReportResponse>>
