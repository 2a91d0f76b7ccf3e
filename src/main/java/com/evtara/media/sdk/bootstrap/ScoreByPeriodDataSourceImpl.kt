/*
 * Binds ExpiringExecutableHotDataSource to ScoreByPeriodResponse and exposes it as
 * ScoreByPeriodDataSource. The class adds no members, so all fetching and expiry behavior comes
 * from the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ScoreByPeriodDataSource
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ScoreByPeriodDataSourceImpl :
    ExpiringExecutableHotDataSource<ScoreByPeriodResponse>(), ScoreByPeriodDataSource
