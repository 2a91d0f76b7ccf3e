/*
 * Holds a JWT's header and payload segments as strings, produced by JwtParserImpl after Base64
 * decoding. It is serializable but marked deprecated and internal API.
 */
package ca.zenvazo.jasper.jwt

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Deprecated(message = "This class is deprecated to prevent prying the JWT payload")
@Serializable
@Instrumented
data class JasperJwt(val header: String, val payload: String)
