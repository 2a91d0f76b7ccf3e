/*
 * Serializable provider record: an identifier, display name and logo, all required strings.
 */
package com.evtara.media.sdk.model

import kotlinx.serialization.Serializable

@Serializable
public data class BduProvider(
    val id: String,
    val displayName: String,
    val logo: String
)
