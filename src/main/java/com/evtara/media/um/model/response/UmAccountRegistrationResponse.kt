package com.evtara.media.um.model.response

import com.evtara.media.um.model.UmEmailVerificationStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UmAccountRegistrationResponse(
    val email: String,
    @SerialName("email_verification_status")
    val emailVerificationStatus: UmEmailVerificationStatus = UmEmailVerificationStatus.UNVERIFIED,
)
