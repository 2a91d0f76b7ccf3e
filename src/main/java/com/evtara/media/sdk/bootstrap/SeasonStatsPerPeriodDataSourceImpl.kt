/*
 * Implements SeasonStatsPerPeriodDataSource by fixing ExpiringExecutableHotDataSource to
 * SeasonStatsPerPeriodResponse, adding no logic of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.SeasonStatsPerPeriodDataSource
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Internal visibility limits direct use to this module; other code sees it as
 * SeasonStatsPerPeriodDataSource.
 */
@Instrumented
internal class SeasonStatsPerPeriodDataSourceImpl : ExpiringExecutableHotDataSource<SeasonStatsPerPeriodResponse>(), SeasonStatsPerPeriodDataSource
