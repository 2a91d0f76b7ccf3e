package ca.zenvazo.lib.vidi.player.utils

import java.io.Serializable

/**
 * The user's access token and the refresh token that renews it, as the player hands them to the
 * cast receiver (inside an AuthToken).
 */
data class JWT(
    val jwt: String,
    val refreshToken: String
) : Serializable
