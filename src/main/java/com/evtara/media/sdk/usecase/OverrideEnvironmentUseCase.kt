/*
 * Suspends while overriding the test config number for an environment and returns a Boolean
 * result.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.environment.EnvironmentId

interface OverrideEnvironmentUseCase {
    suspend fun overrideTestConfig(environmentId: EnvironmentId, testConfigNumber: Int): Boolean
}
