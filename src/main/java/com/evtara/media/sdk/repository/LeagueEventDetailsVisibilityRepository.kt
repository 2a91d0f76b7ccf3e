/*
 * Holds one boolean flag: setVisibility writes it, and isVisible exposes it as a Flow that
 * observers can collect.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface LeagueEventDetailsVisibilityRepository {
    fun setVisibility(isVisible: Boolean)
    fun isVisible(): Flow<Boolean>
}
