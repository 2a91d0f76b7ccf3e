/*
 * Binds ExpiringExecutableFlowDataSource to NextGenPlayerCareerStatsBySeasonResponse and exposes
 * it as NextGenPlayerCareerStatsBySeasonResponseDataSource. The class adds no members, so
 * fetching, expiry and flow emission all stay in the generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenPlayerCareerStatsBySeasonResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenPlayerCareerStatsBySeasonResponse>(),
    NextGenPlayerCareerStatsBySeasonResponseDataSource
