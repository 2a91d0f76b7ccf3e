/*
 * Points at the staging host, with a configuration URL that defaults to the base URL plus /config
 * when none is passed.
 */
package com.zenvazo.grandpool.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GPEnvironmentStaging(configurationUrl: String?) : GPEnvironment {
    override val apiBaseUrl: String = "https://pool-staging.example/grandpool"
    override val configurationUrl: String = configurationUrl ?: "$apiBaseUrl/config"
}
