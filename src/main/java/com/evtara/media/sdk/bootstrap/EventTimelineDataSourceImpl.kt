/*
 * Binds ExpiringExecutableHotDataSource to EventTimelineResponse and exposes it as
 * EventTimelineDataSource. The class adds no members, so every behavior is inherited from the
 * generic base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventTimelineDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class EventTimelineDataSourceImpl :
    ExpiringExecutableHotDataSource<EventTimelineResponse>(), EventTimelineDataSource
