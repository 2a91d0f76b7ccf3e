package com.evtara.media.um.dtc.subscribe

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Data used to navigate to the DTC sign up flow, working alongside the [CreateAccountOptions] to
 * properly configure the following navigation screens.
 */
@Serializable
@Instrumented
data class UmCreateNavigationData(

    val email: String,

    val options: List<CreateAccountOptions> = listOf(CreateAccountOptions.PERSIST_TOKEN)
)
