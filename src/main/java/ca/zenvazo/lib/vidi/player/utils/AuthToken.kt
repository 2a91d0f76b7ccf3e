/*
 * Wraps a nullable JWT value as an auth token.
 */
package ca.zenvazo.lib.vidi.player.utils

data class AuthToken(
    val jwt: JWT?
)
