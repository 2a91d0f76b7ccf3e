/*
 * Points at the production host, with a configuration URL that defaults to the base URL plus
 * /config.
 */
package com.zenvazo.grandpool.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GPEnvironmentProduction(configurationUrl: String?) : GPEnvironment {
    override val apiBaseUrl = "https://pool.example/grandpool"
    override val configurationUrl = configurationUrl ?: "$apiBaseUrl/config"
}
