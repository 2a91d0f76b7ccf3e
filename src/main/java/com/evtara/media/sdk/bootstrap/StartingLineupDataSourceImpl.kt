/*
 * Supplies StartingLineupDataSource through the shared expiring hot base class, typed to
 * StartingLineupResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.StartingLineupDataSource
import com.evtara.media.sdk.model.datacrunch.response.StartingLineupResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Declares no members, so it behaves identically to the typed parent.
 */
@Instrumented
internal class StartingLineupDataSourceImpl : ExpiringExecutableHotDataSource<StartingLineupResponse>(), StartingLineupDataSource
