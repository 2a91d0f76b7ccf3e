/*
 * Declares the two URLs that each deployment environment must supply.
 */
package com.zenvazo.grandpool.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPEnvironment {
    val apiBaseUrl: String
    val configurationUrl: String
}
