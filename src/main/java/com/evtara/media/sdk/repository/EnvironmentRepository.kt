package com.evtara.media.sdk.repository

import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey

interface EnvironmentRepository {
    fun getCurrentEnvironment(): SportsEnvironment
    fun baseEnvironment(environmentId: EnvironmentId): SportsEnvironment
    /**
     * Both suspending setters report success as a Boolean.
     */
    suspend fun setCurrentEnvironment(environmentId: EnvironmentId): Boolean
    suspend fun setEnvironmentOverrides(overrides: Map<EnvironmentPropertyKey, String>): Boolean
    fun getEnvironmentOverrides(): Map<EnvironmentPropertyKey, String>
    /**
     * Accepts either an absolute or a relative URL and returns the URL as a string.
     */
    fun getDatacrunchUrl(absoluteOrRelativeUrl: String): String
    fun getNextGenStatsUrl(absoluteOrRelativeUrl: String): String
    fun getBuildEnvironmentId(): EnvironmentId
}
