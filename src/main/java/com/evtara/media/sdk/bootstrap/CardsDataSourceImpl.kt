/*
 * Serves SoccerCardsResponse data through CardsDataSource by inheriting the whole
 * ExpiringExecutableHotDataSource implementation.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.CardsDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.SoccerCardsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The body is empty, so changing behaviour means editing the base or adding overrides here.
 */
@Instrumented
internal class CardsDataSourceImpl : ExpiringExecutableHotDataSource<SoccerCardsResponse>(), CardsDataSource
