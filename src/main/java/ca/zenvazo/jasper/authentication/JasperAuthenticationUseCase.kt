/*
 * Internal API exposing the auth token as reactive streams: a bearer header value wrapped in
 * DataState, an authenticated flag, and a deprecated JWT payload read.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.jwt.JwtPayload
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
public interface JasperAuthenticationUseCase {
    @Deprecated("We should avoid prying the JWT payload")
    public val jwtPayload: JwtPayload?

    public val bearerAuthToken: Publisher<DataState<JasperOptional<String>, Throwable>>

    /**
     * Emits whether the current state carries a token value.
     */
    public val isAuthenticated: Publisher<Boolean>
}
