/*
 * Pairs a raw timeline response with the TimelineData built from it, so both travel together as
 * one immutable value.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TimelineResponseWithData(val response: NextGenEventTimelineResponse, val timelineData: TimelineData)
