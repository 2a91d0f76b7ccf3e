/*
 * Exposes a current UmConfiguration and a call that updates it from a platform, brand and
 * environment. updateConfiguration returns Unit, so any result must be read back through the
 * configuration property.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface ConfigurationRepository {
    public val configuration: UmConfiguration

    public fun updateConfiguration(
        platform: UmPlatform,
        brand: UmBrand,
        environment: UmEnvironment
    )
}
