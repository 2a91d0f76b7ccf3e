/*
 * Contract for holding the auth token state and reacting to auth-related player errors. Clients
 * register a token-expiry observer through it.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubject
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AuthTokenHandler {
    val authTokenDataState: JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>

    /**
     * In the implementation, true means the error is being handled by waiting for or requesting a
     * new token, and false means the player should treat it as final.
     */
    fun handleError(errorType: JasperPlayerErrorType): Boolean

    fun isData(): Boolean

    fun setAuthToken(authToken: JasperAuthToken)

    fun setAuthTokenObserver(observer: JasperAuthTokenObserver?)
}
