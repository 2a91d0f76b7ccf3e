/*
 * Provides GameScheduleDataSource by specialising the generic expiring hot base to the widget
 * ScheduleResponse model.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.GameScheduleDataSource
import com.evtara.media.sdk.model.widgets.ScheduleResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Has an empty body; behaviour is inherited wholesale from the parent class.
 */
@Instrumented
internal class GameScheduleDataSourceImpl: ExpiringExecutableHotDataSource<ScheduleResponse>(), GameScheduleDataSource
