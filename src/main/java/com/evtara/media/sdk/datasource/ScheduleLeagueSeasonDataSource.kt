package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.widgets.ScheduleV2Response
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow counterpart of NextGenScheduleLeagueSeasonDataSource, returning ScheduleV2Response
 * lists wrapped in ExpiringValue.
 */
@Instrumented
interface ScheduleLeagueSeasonDataSource : DataSource<ExpiringExecutableDataSourceRequest<List<ScheduleV2Response>>, ExpiringValue<List<ScheduleV2Response>>>
