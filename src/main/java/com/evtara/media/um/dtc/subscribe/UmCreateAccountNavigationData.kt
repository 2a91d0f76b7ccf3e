package com.evtara.media.um.dtc.subscribe

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Data used to open the DTC sign up's first screen (the email), with the [CreateAccountOptions]
 * handed on to the following screens.
 */
@Serializable
@Instrumented
data class UmCreateAccountNavigationData(
    val options: List<CreateAccountOptions> = listOf(CreateAccountOptions.PERSIST_TOKEN)
)
