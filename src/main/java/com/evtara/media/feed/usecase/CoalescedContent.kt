package com.evtara.media.feed.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Coalesced content
 * @property aggregatedResponse The list of contents
 * @property allInError Flag indicating if all requests failed
 */
@Instrumented
public class CoalescedContent(
    public val aggregatedResponse: List<AggregatedResponse>,
    public val allInError: Boolean,
)
