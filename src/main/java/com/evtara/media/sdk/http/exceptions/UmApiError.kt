package com.evtara.media.sdk.http.exceptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Both fields are optional; code prefers "code", then "error", else empty string.
 */
@Serializable
data class UmApiError(@SerialName("code") val rawCode: String? = null, val error: String? = null) {
    // Derived from rawCode or error; not part of the serialized form
    @Transient
    val code: String = rawCode ?: error ?: ""
}
