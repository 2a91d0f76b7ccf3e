/*
 * Represents a token as either a serializable value holding the access token, its parsed forms and
 * a refresh token, or the NotSet singleton when there is none.
 */
package com.evtara.media.um.model

import com.evtara.media.um.jwt.JWT
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds

sealed class Token {
    @Serializable
    data class Value(
        val accessToken: String,
        val accessTokenJWT: JWT,
        val accessTokenInfo: AccessToken,
        val refreshToken: String,
        val createdDate: Long,
        val expiresInSeconds: Long
    ) : Token() {
        /**
         * Recomputed from expiresInSeconds on each read, so 3600 gives one hour; createdDate is
         * not used here.
         */
        @OptIn(ExperimentalTime::class)
        val expiresIn: Duration
            get() = expiresInSeconds.seconds
    }

    object NotSet : Token()
}
