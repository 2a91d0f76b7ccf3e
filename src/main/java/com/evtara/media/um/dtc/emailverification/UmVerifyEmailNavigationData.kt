/*
 * Serializable navigation payload holding a token, an email address and its verification status,
 * plus account-creation options that default to an empty list.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import kotlinx.serialization.Serializable

@Serializable
data class UmVerifyEmailNavigationData(
    val token: Token.Value,
    val email: String,
    val status: UmEmailVerificationStatus,
    val createAccountOptions: List<CreateAccountOptions> = emptyList(),
)
