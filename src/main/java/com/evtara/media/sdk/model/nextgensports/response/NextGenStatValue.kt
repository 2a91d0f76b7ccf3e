package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * One stat as the server formats it (a number, "3/7", a time, ...).
 */
@Serializable
data class NextGenStatValue(
    val value: String? = null,
)
