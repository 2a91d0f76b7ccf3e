/*
 * Turns the handler's token state into derived streams: a bearer header string, an authenticated
 * flag, and a deprecated on-demand decode of the JWT payload. All three read
 * authTokenHandler.authTokenDataState. The bearer stream drops repeated states before mapping
 * them. isAuthenticated maps each state to a boolean first and then drops repeats, so only changes
 * in that flag are emitted.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.jwt.JwtPayload
import ca.zenvazo.jasper.jwt.impl.JwtParserImpl
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

@Instrumented
internal class AuthenticationUseCaseImpl(
    private val authTokenHandler: AuthTokenHandler,
    private val jwtParser: JwtParser = JwtParserImpl(),
) : JasperAuthenticationUseCase {
    /**
     * Lenient parsing that ignores unknown keys, so extra claims in the payload do not make
     * decoding fail.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    @Deprecated("We should avoid prying the JWT payload")
    override val jwtPayload: JwtPayload?
        get() = currentAccessToken()?.let { accessToken ->
            val jwt = jwtParser.parse(accessToken)
            // A token that fails to parse gives a null payload, and a decode failure is logged and
            // also gives null.
            jwt?.let { token ->
                try {
                    json.decodeFromString(JwtPayload.serializer(), token.payload)
                } catch (e: Exception) {
                    JasperLogger.instance.e("JasperJwt", e.message ?: "Invalid jwt token")
                    null
                }
            }
        }

    override val bearerAuthToken: Publisher<DataState<JasperOptional<String>, Throwable>> =
        authTokenHandler.authTokenDataState
            .distinctUntilChanged()
            .map { mapToBearerToken(it) }

    private fun mapToBearerToken(it: DataState<JasperAuthToken, Throwable>): DataState<JasperOptional<String>, Throwable> =
        if (JasperConfiguration.customContentOverride.enabled) {
            DataState.data(JasperOptional(null))
        } else {
            // mapValue keeps the pending or error kind. For example, a Value with accessToken
            // "abc" becomes "Bearer abc", and NotSet becomes empty.
            it.mapValue { authToken ->
                if (authToken is JasperAuthToken.Value) {
                    JasperOptional("Bearer ${authToken.accessToken}")
                } else {
                    JasperOptional(null)
                }
            }
        }

    /**
     * A pending state that still carries an old Value counts as authenticated.
     */
    override val isAuthenticated: Publisher<Boolean> = authTokenHandler.authTokenDataState
        .map { hasAccessToken(it) }
        .distinctUntilChanged()

    @Suppress("UNCHECKED_CAST")
    private fun currentAccessToken(): String? = (
        authTokenHandler.authTokenDataState.value
            ?.value() as? JasperAuthToken.Value
        )?.accessToken

    private fun hasAccessToken(it: DataState<JasperAuthToken, Throwable>): Boolean = it.value() is JasperAuthToken.Value
}
