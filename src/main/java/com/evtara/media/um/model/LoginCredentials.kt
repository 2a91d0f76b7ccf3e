/*
 * Holds an email and password pair, serializable through kotlinx.serialization.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class LoginCredentials(
    val email: String,
    val password: String
)
