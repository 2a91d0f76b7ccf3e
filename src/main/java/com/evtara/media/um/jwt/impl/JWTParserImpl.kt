/*
 * Splits a dot-separated token into three parts and decodes the first two into a JWT.
 */
package com.evtara.media.um.jwt.impl

import com.evtara.media.um.jwt.Base64Coder
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.jwt.JWTParser

internal class JWTParserImpl : JWTParser {
    override fun parse(token: String): JWT {
        // Trailing empty pieces are dropped, so "a.b.c." still counts as 3 parts, while "a.b" or
        // "a.b.c.d" throw.
        val parts = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        if (parts.size != 3) {
            throw RuntimeException("The token was expected to have 3 parts, but got " + parts.size + ".")
        }

        val header = parts[0]
        val body = parts[1]

        // Each part is mapped from the URL-safe alphabet to the standard one before decoding; the
        // third part is never decoded.
        return JWT(
            Base64Coder.decode(header.replace('-', '+').replace('_', '/')),
            Base64Coder.decode(body.replace('-', '+').replace('_', '/')),
            ""
        )
    }
}
