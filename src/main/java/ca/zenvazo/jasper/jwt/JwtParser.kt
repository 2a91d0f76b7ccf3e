/*
 * Contract for turning a token into a JasperJwt, returning null when the token cannot be parsed.
 */
package ca.zenvazo.jasper.jwt

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface JwtParser {
    @Deprecated(message = "We should avoid prying the JWT payload")
    fun parse(token: String): JasperJwt?
}
