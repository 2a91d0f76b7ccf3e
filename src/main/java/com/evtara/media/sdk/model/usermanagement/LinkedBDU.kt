package com.evtara.media.sdk.model.usermanagement

import kotlinx.serialization.Serializable

/**
 * A TV provider (BDU) account linked to the user's site (DTC) account: the provider, whether the link
 * has expired (the provider no longer confirms the subscription), and the entitlements it brings.
 */
@Serializable
data class LinkedBDU(
    val providerId: String,
    val providerName: String? = null,
    val expired: Boolean = false,
    val entitlements: List<String> = emptyList(),
)

/** The account is linked as soon as one provider is, expired or not. */
fun isAccountLinked(linkedBdus: List<LinkedBDU>): Boolean = linkedBdus.isNotEmpty()

/** An expired link asks for a new token, whose entitlements no longer hold the provider's. */
fun isLinkExpired(linkedBdus: List<LinkedBDU>): Boolean = linkedBdus.any { it.expired }
