/*
 * Splits a compact JWT on dots and Base64-decodes the header and payload into a JasperJwt. The
 * third segment is not used.
 */
package ca.zenvazo.jasper.jwt.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.jwt.JasperJwt
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.utils.Base64Coder
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
class JwtParserImpl : JwtParser {

    @Deprecated(message = "We should avoid prying the JWT payload")
    override fun parse(token: String): JasperJwt? {
        // Trailing empty segments are removed first. So "h.p.s." still counts as three parts,
        // while "h.p." becomes two parts and returns null.
        val parts = token.split(".").dropLastWhile { it.isEmpty() }
        if (parts.size != 3) return null
        val header = parts[0]
        val payload = parts[1]
        return JasperJwt(header = Base64Coder.decode(header), payload = Base64Coder.decode(payload))
    }
}
