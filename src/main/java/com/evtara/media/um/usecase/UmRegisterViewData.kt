package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus

/**
 * A new account: the token of the login that followed its registration, its email and whether
 * that email is verified.
 */
data class UmRegisterViewData(
    val token: Token.Value,
    val email: String,
    val emailVerificationStatus: UmEmailVerificationStatus,
)
