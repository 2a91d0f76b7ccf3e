/*
 * Points the app at a numbered test configuration for a chosen environment. It selects the
 * environment in the repository, then writes a configuration URL override built from the
 * environment path prefix, the test number and the brand code, keeping the other existing
 * overrides.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Single

@Single
internal class OverrideEnvironmentUseCaseImpl(
    private val environmentRepository: EnvironmentRepository,
    private val brand: Brand
) : OverrideEnvironmentUseCase {
    override suspend fun overrideTestConfig(
        environmentId: EnvironmentId,
        testConfigNumber: Int
    ): Boolean = coroutineScope {
        environmentRepository.setCurrentEnvironment(environmentId)
        // Map addition keeps the current overrides and replaces any existing CONFIGURATION_URL
        // entry, because the right-hand map wins on duplicate keys; the Boolean returned here
        // becomes the method's result.
        environmentRepository.setEnvironmentOverrides(
            environmentRepository.environmentOverrides + mapOf(
                EnvironmentPropertyKey.CONFIGURATION_URL to buildConfigUrl(environmentId, testConfigNumber)
            )
        )
    }

    private fun buildConfigUrl(environmentId: EnvironmentId, testConfigNumber: Int) =
        "https://s3.amazonaws.com/shared.qa.studio.example/streaming-app/config/${environmentPathPrefix(environmentId)}${testConfigNumber}/merge/${brand.code}/config.json"

    /**
     * DEVELOPMENT and QA share the unprefixed path, so QA with test number 3 gives "3/merge/<brand
     * code>/config.json" after the base path, while PRODUCTION gives "prod/3/merge/...".
     */
    private fun environmentPathPrefix(environmentId: EnvironmentId) = when (environmentId) {
        EnvironmentId.DEVELOPMENT -> ""
        EnvironmentId.QA -> ""
        EnvironmentId.STAGING -> "staging/"
        EnvironmentId.PRODUCTION -> "prod/"
    }
}
