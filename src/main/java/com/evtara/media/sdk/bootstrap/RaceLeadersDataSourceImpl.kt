/*
 * Binds RaceLeadersDataSource to the generic ExpiringExecutableHotDataSource with
 * RaceLeadersResponse as its payload.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.RaceLeadersDataSource
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every interface member must come from the base, since this class declares none.
 */
@Instrumented
internal class RaceLeadersDataSourceImpl : ExpiringExecutableHotDataSource<RaceLeadersResponse>(),
    RaceLeadersDataSource
