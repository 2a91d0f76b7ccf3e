package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerCareerStatsBySeasonResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow source whose value is wrapped in ExpiringValue, unlike PlayerBioDataSource, which
 * returns the bare response.
 */
@Instrumented
interface PlayerCareerStatsBySeasonDataSource : DataSource<ExpiringExecutableDataSourceRequest<PlayerCareerStatsBySeasonResponse>, ExpiringValue<PlayerCareerStatsBySeasonResponse>>
