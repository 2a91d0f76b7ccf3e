/*
 * Serializable email and password pair used as login credentials.
 */
package com.evtara.media.sdk.viewmodel.login.dtc

import kotlinx.serialization.Serializable

@Serializable
data class LoginCredentials(val email: String, val password: String)
