package com.evtara.media.um.dtc.subscribe

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Used internally by [UmCreateNavigationData] to configure the following navigation screens.
 */
@Serializable
@Instrumented
enum class CreateAccountOptions {

    /**
     * Indicates that the sign up token should be kept for the following screens.
     */
    PERSIST_TOKEN
}
