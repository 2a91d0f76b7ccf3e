/*
 * Manages the active sports environment and per-key overrides of its properties. It resolves the
 * Datacrunch and NextGen stats URLs, whether absolute or relative, against that environment.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey

interface EnvironmentRepository {
    val currentEnvironment: SportsEnvironment
    /**
     * Takes an environment id, independent of whichever environment is current.
     */
    fun baseEnvironment(environmentId: EnvironmentId): SportsEnvironment
    /**
     * Both setters suspend and report their outcome as a Boolean.
     */
    suspend fun setCurrentEnvironment(environmentId: EnvironmentId): Boolean
    suspend fun setEnvironmentOverrides(overrides: Map<EnvironmentPropertyKey, String>): Boolean
    val environmentOverrides: Map<EnvironmentPropertyKey, String>
    fun getDatacrunchUrl(absoluteOrRelativeUrl: String): String
    fun getNextGenStatsUrl(absoluteOrRelativeUrl: String): String
    /**
     * Kept separate from currentEnvironment, which setCurrentEnvironment can change.
     */
    val buildEnvironmentId: EnvironmentId
}
