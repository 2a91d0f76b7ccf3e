/*
 * Implements PlayerStatsDataSource by reusing ExpiringExecutableHotDataSource, typed to
 * PlayerStatsResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PlayerStatsDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerStatsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Empty body, so all behaviour, including any stored value, comes from the parent class.
 */
@Instrumented
internal class PlayerStatsDataSourceImpl : ExpiringExecutableHotDataSource<PlayerStatsResponse>(),
    PlayerStatsDataSource
