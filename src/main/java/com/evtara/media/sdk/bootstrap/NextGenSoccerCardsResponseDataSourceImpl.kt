/*
 * Binds ExpiringExecutableFlowDataSource to NextGenSoccerCardsResponse and exposes it as
 * NextGenSoccerCardsResponseDataSource. The class adds no members, so its fetching and expiry come
 * entirely from the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenSoccerCardsResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenSoccerCardsResponse>(), NextGenSoccerCardsResponseDataSource
