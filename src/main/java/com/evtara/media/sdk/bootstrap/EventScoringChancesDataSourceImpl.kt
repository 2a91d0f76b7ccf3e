/*
 * Pairs EventScoringChancesDataSource with the expiring hot base class, specialised to
 * EventScoringChancesResponse payloads.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventScoringChancesDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * All state and calls come from ExpiringExecutableHotDataSource, since this declaration adds no
 * fields or methods.
 */
@Instrumented
internal class EventScoringChancesDataSourceImpl : ExpiringExecutableHotDataSource<EventScoringChancesResponse>(), EventScoringChancesDataSource
