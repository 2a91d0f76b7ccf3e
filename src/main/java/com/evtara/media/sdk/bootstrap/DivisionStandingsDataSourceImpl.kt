/*
 * Fixes ExpiringExecutableHotDataSource to DivisionStandingsResponse so it can stand wherever
 * DivisionStandingsDataSource is required.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.DivisionStandingsDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The New Relic Instrumented annotation marks the class for that agent's instrumentation; the
 * class declares no logic of its own.
 */
@Instrumented
internal class DivisionStandingsDataSourceImpl : ExpiringExecutableHotDataSource<DivisionStandingsResponse>(), DivisionStandingsDataSource
