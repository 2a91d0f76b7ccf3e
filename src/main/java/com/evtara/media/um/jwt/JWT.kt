package com.evtara.media.um.jwt

import kotlinx.serialization.Serializable

/**
 * A JSON Web Token split by [JWTParser]: the decoded header and payload, and the signature part.
 */
@Serializable
data class JWT(
    val header: String,
    val payload: String,
    val signature: String,
)
