package com.evtara.media.um.model.response

import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Token
import kotlinx.datetime.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The login service's answer: an access token (a JWT), the token that refreshes it and its lifetime.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("expires_in")
    val expiresIn: Long,
)

/**
 * The access token's payload is read as [AccessToken]; the token is dated now.
 */
internal fun LoginResponse.toTokenValue(jwtParser: JWTParser, json: Json): Token.Value {
    val jwt = jwtParser.parse(accessToken)
    return Token.Value(
        accessToken = accessToken,
        accessTokenJWT = jwt,
        accessTokenInfo = json.decodeFromString(AccessToken.serializer(), jwt.payload),
        refreshToken = refreshToken,
        createdDate = Clock.System.now().toEpochMilliseconds(),
        expiresInSeconds = expiresIn,
    )
}
