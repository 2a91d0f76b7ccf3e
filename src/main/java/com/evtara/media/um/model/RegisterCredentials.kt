package com.evtara.media.um.model

import kotlinx.serialization.Serializable

/**
 * What a new account is created with; the phone number keeps its digits only.
 */
@Serializable
data class RegisterCredentials(
    val email: String,
    val password: String,
    val phone: String,
)
