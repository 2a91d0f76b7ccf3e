package com.evtara.media.um.repository.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Made by the module's bootstrap, not scanned: starts from the host's configuration and keeps
 * the last one set through updateConfiguration.
 */
@Instrumented
class ConfigurationRepositoryImpl(
    initialConfiguration: UmConfiguration,
) : ConfigurationRepository {

    override var configuration: UmConfiguration = initialConfiguration
        private set

    override fun updateConfiguration(platform: UmPlatform, brand: UmBrand, environment: UmEnvironment) {
        configuration = UmConfiguration(platform = platform, brand = brand, environment = environment)
    }
}
