/*
 * Unlike the other classes here, extends ExecutableDataSource directly, typed to lists of
 * EventVideoInfo.Value, and adds nothing beyond the EventHighlightsDataSource interface.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventHighlightsDataSource
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EventHighlightsDataSourceImpl : ExecutableDataSource<List<EventVideoInfo.Value>>(),
    EventHighlightsDataSource
