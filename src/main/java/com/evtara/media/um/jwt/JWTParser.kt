/*
 * Contract for turning a raw token string into a JWT value.
 */
package com.evtara.media.um.jwt

internal interface JWTParser {
    fun parse(token: String): JWT
}
