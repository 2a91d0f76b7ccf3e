/*
 * Bundles a token value and an email verification status, compared by value.
 */
package com.evtara.media.um.model

public data class UmEmailVerificationResponse(
    val token: Token.Value,
    val status: UmEmailVerificationStatus,
)
