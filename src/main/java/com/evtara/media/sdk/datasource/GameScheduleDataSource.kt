/*
 * Binds the generic data source to ScheduleResponse, requested with an expiry and returned wrapped
 * in ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.widgets.ScheduleResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GameScheduleDataSource : DataSource<ExpiringExecutableDataSourceRequest<ScheduleResponse>, ExpiringValue<ScheduleResponse>>
