/*
 * Supplies RacingStandingDataSource by specialising the expiring hot base to
 * RacingStandingsResponse values.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.RacingStandingDataSource
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Behaviour is entirely inherited; the class contributes only the type argument and New Relic
 * annotation.
 */
@Instrumented
internal class RacingStandingDataSourceImpl : ExpiringExecutableHotDataSource<RacingStandingsResponse>(),
    RacingStandingDataSource
