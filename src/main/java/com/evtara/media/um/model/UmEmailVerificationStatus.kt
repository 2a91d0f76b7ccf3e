package com.evtara.media.um.model

import kotlinx.serialization.Serializable

@Serializable
enum class UmEmailVerificationStatus {
    UNVERIFIED,
    EMAIL_SENT,
    VERIFIED,
}
