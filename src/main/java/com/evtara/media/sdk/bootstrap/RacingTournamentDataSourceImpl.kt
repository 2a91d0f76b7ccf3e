/*
 * Implements RacingTournamentDataSource through ExpiringExecutableHotDataSource, carrying
 * RacingTournamentResponse payloads.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.RacingTournamentDataSource
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * No fields or methods are declared, so edits to behaviour belong in the parent class.
 */
@Instrumented
internal class RacingTournamentDataSourceImpl : ExpiringExecutableHotDataSource<RacingTournamentResponse>(),
    RacingTournamentDataSource
