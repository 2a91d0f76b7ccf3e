/*
 * Holds one shared boolean that says whether league event details are visible; it starts as
 * hidden. setVisibility overwrites the value, and isVisible exposes it read-only, so collectors
 * get the current value first and then each change to a different value.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class LeagueEventDetailsVisibilityRepositoryImpl : LeagueEventDetailsVisibilityRepository {
    private val visibility = MutableStateFlow(false)
    override fun setVisibility(isVisible: Boolean) {
        visibility.value = isVisible
    }

    override fun isVisible(): Flow<Boolean> = visibility.asStateFlow()

}
