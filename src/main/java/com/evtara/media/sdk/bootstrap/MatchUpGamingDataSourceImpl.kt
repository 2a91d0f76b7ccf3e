/*
 * Binds MatchUpGamingDataSource to the generic ExpiringExecutableHotDataSource, with
 * MatchUpGamingResponse as the held value type.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.MatchUpGamingDataSource
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Declares nothing itself, so any change in caching or fetching happens in the base class.
 */
@Instrumented
internal class MatchUpGamingDataSourceImpl : ExpiringExecutableHotDataSource<MatchUpGamingResponse>(), MatchUpGamingDataSource
