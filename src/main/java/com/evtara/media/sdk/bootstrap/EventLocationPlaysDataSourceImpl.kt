/*
 * Exposes EventLocationPlaysResponse through EventLocationPlaysDataSource, with fetching and
 * holding of values left entirely to ExpiringExecutableHotDataSource.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventLocationPlaysDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * No overrides exist, so every member of the interface must already be satisfied by the inherited
 * base class.
 */
@Instrumented
internal class EventLocationPlaysDataSourceImpl : ExpiringExecutableHotDataSource<EventLocationPlaysResponse>(),
    EventLocationPlaysDataSource
