package com.zenvazo.grandpool.api

import kotlinx.serialization.Serializable

/**
 * An error the GrandPool API answered with; errorCode tells which (1000: group name taken,
 * 1002: user already registered).
 */
class GPApiException(val error: Error) : Exception(error.message) {
    @Serializable
    data class Error(
        val errorCode: Int,
        val message: String? = null,
    )
}
