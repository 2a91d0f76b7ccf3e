/*
 * Names the app's environments, each with the text value used to look it up.
 */
package com.evtara.media.sdk.environment

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * ID used to retrieve the environment setting.
 */
@Instrumented
enum class EnvironmentId(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    QA("qa"),
    DEVELOPMENT("development");

    fun isProduction() = this == PRODUCTION

    @Instrumented
    companion object {
        fun forValue(value: String): EnvironmentId {
            // The match is exact and case-sensitive: "qa" gives QA, while "QA" or an unknown value
            // makes first throw NoSuchElementException.
            return values().first { it.value == value }
        }
    }
}
