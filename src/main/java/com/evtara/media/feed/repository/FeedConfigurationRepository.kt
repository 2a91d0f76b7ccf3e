/*
 * Exposes the current feed configuration as observable state, null until one is set, plus a setter
 * that replaces it.
 */
package com.evtara.media.feed.repository

import com.evtara.media.feed.configuration.FeedConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
public interface FeedConfigurationRepository {
    public val configuration: StateFlow<FeedConfiguration?>
    public fun setConfiguration(value: FeedConfiguration)
}
