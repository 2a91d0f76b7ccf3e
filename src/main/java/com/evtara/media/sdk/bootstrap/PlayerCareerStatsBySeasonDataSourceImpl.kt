/*
 * Implements PlayerCareerStatsBySeasonDataSource by fixing the generic expiring hot data source to
 * PlayerCareerStatsBySeasonResponse values.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PlayerCareerStatsBySeasonDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerCareerStatsBySeasonResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Internal and member-free, this type exists so the interface can be satisfied by the shared base.
 */
@Instrumented
internal class PlayerCareerStatsBySeasonDataSourceImpl: ExpiringExecutableHotDataSource<PlayerCareerStatsBySeasonResponse>(), PlayerCareerStatsBySeasonDataSource
