/*
 * Splits a token on dots and Base64-decodes its first two sections into a JasperJwt; the third
 * section is never read or checked.
 */
package ca.zenvazo.jasper.jwt.impl

import ca.zenvazo.jasper.jwt.JasperJwt
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.utils.Base64Coder

class JasperJwtParserImpl : JwtParser {
    override fun parse(token: String): JasperJwt? {
        // Trailing empty pieces are dropped, so "a.b.c." still counts as three sections.
        val sections =
            token.split(Regex("\\."))
                .dropLastWhile { it.isEmpty() }
        if (sections.size != 3) {
            return null
        }
        val jsonHeader = sections[0]
        val jsonPayload = sections[1]
        val header = Base64Coder.decode(jsonHeader)
        val payload = Base64Coder.decode(jsonPayload)
        return JasperJwt(
            header,
            payload,
        )
    }
}
