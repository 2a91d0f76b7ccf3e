/*
 * Lets callers check for a production build, read the current sports environment and the list of
 * environments, and see which properties of a given environment can be overridden. It also lets
 * them switch to another environment.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.environment.EnvironmentViewData
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.model.domain.EnvironmentProperty
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey

interface EnvironmentUseCase {
    val isProductionBuild: Boolean
    val currentEnvironment: SportsEnvironment
    val environments: List<EnvironmentViewData>
    fun getOverridableProperties(environmentId: EnvironmentId): List<EnvironmentProperty>
    /**
     * This is a suspend function, so it must be called from a coroutine. overrides maps each
     * EnvironmentPropertyKey to its replacement String, and an empty map is a valid argument.
     */
    suspend fun setCurrentEnvironment(
        environmentId: EnvironmentId,
        overrides: Map<EnvironmentPropertyKey, String>,
    )
}
