/*
 * Binds ExpiringExecutableHotDataSource to ScoringSummaryResponse and exposes it as
 * ScoringSummaryDataSource. The class adds no members, so all fetching and expiry behavior comes
 * from the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.ScoringSummaryDataSource
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ScoringSummaryDataSourceImpl :
    ExpiringExecutableHotDataSource<ScoringSummaryResponse>(), ScoringSummaryDataSource
