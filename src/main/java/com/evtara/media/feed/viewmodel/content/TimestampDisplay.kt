/*
 * Pairs a timestamp's shown text with its accessibility description.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TimestampDisplay(val text: String, val contentDescription: String)
