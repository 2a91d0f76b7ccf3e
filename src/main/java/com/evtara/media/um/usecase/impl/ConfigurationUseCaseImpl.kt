package com.evtara.media.um.usecase.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.ConfigurationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * A session belongs to one brand and environment, so changing them signs the user out.
 */
@Single
@Instrumented
internal class ConfigurationUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val tokenRepository: TokenRepository,
) : ConfigurationUseCase {
    override fun updateConfigurationAndLogout(platform: UmPlatform, brand: UmBrand, environment: UmEnvironment) {
        configurationRepository.updateConfiguration(platform, brand, environment)
        tokenRepository.clearData()
    }
}
