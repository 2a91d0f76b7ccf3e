package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmEmailVerificationCodeBody(
    val code: String,
)
