package ca.zenvazo.lib.vidi.player.cast

import java.io.Serializable

/**
 * The signed-in user's tokens and device id, sent to the receiver only when a "jwt" extra exists.
 */
data class CastUserManagement(val jwt: String, val refreshToken: String?, val did: String?) : Serializable
