/*
 * Binds ExpiringExecutableFlowDataSource to NextGenPlayerStatsResponse and exposes it as
 * NextGenPlayerStatsResponseDataSource. The class adds no members, so its fetching and expiry come
 * entirely from the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenPlayerStatsResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenPlayerStatsResponse>(), NextGenPlayerStatsResponseDataSource
