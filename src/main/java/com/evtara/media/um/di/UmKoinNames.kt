/*
 * Qualifier names for Koin definitions that are requested by name, not by type alone.
 */
package com.evtara.media.um.di

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object UmKoinNames {
    const val SUBSCRIPTION_INFO_DATA_SOURCE_TYPE = "SUBSCRIPTION_INFO_DATA_SOURCE_TYPE"
    const val UM_JSON = "UM_JSON"
    const val REMOTE_CONFIGURATION = "REMOTE_CONFIGURATION"
}
