/*
 * Serves PreviousWinnersDataSource from the expiring hot base, holding a list of
 * PreviousWinnersResponse entries as one value.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PreviousWinnersDataSource
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adds no members; only the list payload type separates it from similar sources.
 */
@Instrumented
internal class PreviousWinnersDataSourceImpl : ExpiringExecutableHotDataSource<List<PreviousWinnersResponse>>(),
    PreviousWinnersDataSource
