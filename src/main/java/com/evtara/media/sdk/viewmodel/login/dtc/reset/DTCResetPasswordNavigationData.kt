/*
 * Serializable navigation payload carrying the email for a password reset.
 */
package com.evtara.media.sdk.viewmodel.login.dtc.reset

import kotlinx.serialization.Serializable

@Serializable
data class DTCResetPasswordNavigationData(val email: String)
