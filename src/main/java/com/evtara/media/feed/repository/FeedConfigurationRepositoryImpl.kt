/*
 * Single Koin instance backed by a MutableStateFlow that starts at null; each setConfiguration
 * overwrites the value, so collectors receive new configurations, while an equal value emits
 * nothing.
 */
package com.evtara.media.feed.repository

import com.evtara.media.feed.configuration.FeedConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
public class FeedConfigurationRepositoryImpl : FeedConfigurationRepository {
    override val configuration: MutableStateFlow<FeedConfiguration?> = MutableStateFlow(null)

    override fun setConfiguration(value: FeedConfiguration) {
        configuration.value = value
    }
}
