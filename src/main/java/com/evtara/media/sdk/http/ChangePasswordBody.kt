/*
 * Serializable request body holding the current and replacement password for a change.
 */
package com.evtara.media.sdk.http

import kotlinx.serialization.Serializable

@Serializable
internal data class ChangePasswordBody(
    val oldPassword: String,
    val newPassword: String
)
