/*
 * Points at the staging host, using a configuration URL when given or else the base URL plus
 * /config.
 */
package com.zenvazo.grandpool.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GPEnvironmentLocal(configurationUrl: String?) : GPEnvironment {
    override val apiBaseUrl: String = "https://pool-staging.example/grandpool"
    override val configurationUrl: String = configurationUrl ?: "$apiBaseUrl/config"
}
