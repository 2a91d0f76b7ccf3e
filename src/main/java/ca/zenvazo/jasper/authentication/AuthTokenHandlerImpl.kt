/*
 * Tracks the current auth token as a DataState and decides, when the player reports an
 * auth-related error, whether to ask a registered observer for a fresh token. handleError moves
 * the state to pending, stamps the request time and calls onTokenExpired. setAuthToken then
 * replaces the state with data, which ends the pending phase. The observer is held weakly.
 * Requests are limited to one per 120 seconds through an atomic timestamp, which is cleared
 * whenever the observer is replaced through the public setter.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubjectImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.WeakReference
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

@Instrumented
internal class AuthTokenHandlerImpl : AuthTokenHandler {

    private companion object {
        /**
         * Only these three error types lead to a refresh; any other error returns false from
         * handleError and leaves the state untouched.
         */
        private val retryableErrorTypes = listOf(
            JasperPlayerErrorType.HTTP_UNAUTHORIZED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR,
        )
    }

    /**
     * Held weakly, so once the client's observer is collected, canRequestNewToken turns false.
     */
    private var observer: WeakReference<JasperAuthTokenObserver>? = null

    private val tokenRequestTime: AtomicRef<Instant?> = atomic<Instant?>(null)

    /**
     * Starts as data holding NotSet, so no refresh can be requested until a real Value has been
     * set.
     */
    override val authTokenDataState =
        JasperImmutableBehaviorSubjectImpl<DataState<JasperAuthToken, Throwable>>(
            Publishers.behaviorSubject(DataState.data(JasperAuthToken.NotSet)),
        )

    /**
     * Unlike the interface overload, this one keeps the last request timestamp, so the 120-second
     * window still applies.
     */
    fun setAuthTokenObserver(ref: WeakReference<JasperAuthTokenObserver>?) {
        this.observer = ref
    }

    override fun setAuthTokenObserver(observer: JasperAuthTokenObserver?) {
        JasperLogger.instance.d("AuthTokenHandler", "Observer set")
        this.observer = if (observer != null) WeakReference(observer) else null
        // Clearing the timestamp lets a newly set observer get a refresh request at once, even
        // inside the window.
        setTokenRequestTime(null)
    }

    /**
     * All three must hold: a live observer, a current token that is a Value, and no request in the
     * last 120 seconds.
     */
    private fun canRequestNewToken(): Boolean = observer?.get() != null &&
        authTokenDataState.value?.value() is JasperAuthToken.Value &&
        !isWithinErrorWindow()

    private fun getTokenRequestTime(): Instant? = this.tokenRequestTime.value

    // A new token is not requested again within 120 seconds of the previous request
    @OptIn(ExperimentalTime::class)
    private fun isWithinErrorWindow(): Boolean = getTokenRequestTime()?.let { lastRequestTime ->
        val now = Clock.System.now()
        // For example, a request at 10:00:00 and an error at 10:01:30 give 90 seconds, which is
        // under 120, so the request is blocked. With no stored timestamp the result is false.
        val timeSinceLastRequest = now - lastRequestTime
        timeSinceLastRequest < 120.seconds
    } ?: false

    private fun setTokenRequestTime(instant: Instant?) {
        tokenRequestTime.value = instant
    }

    fun getAuthTokenObserver(): WeakReference<JasperAuthTokenObserver>? = observer

    override fun handleError(errorType: JasperPlayerErrorType): Boolean {
        if (!retryableErrorTypes.contains(errorType)) return false

        // While a refresh is pending, repeated errors report as handled without sending another
        // request.
        if (authTokenDataState.value?.isPending() == true) {
            JasperLogger.instance.d(
                "AuthTokenHandler",
                "Waiting for new token to be set",
            )
            return true
        }

        if (canRequestNewToken()) {
            JasperLogger.instance.d(
                "AuthTokenHandler",
                "Requesting new token for error: $errorType",
            )

            // The old token is kept as the pending value, and pending is set before the observer
            // is called. If the observer sets a token synchronously, the state therefore ends as
            // data.
            authTokenDataState.value =
                DataState.pending(authTokenDataState.value?.value())
            setTokenRequestTime(Clock.System.now())
            observer?.get()?.onTokenExpired()

            return true
        } else {
            JasperLogger.instance.d(
                "AuthTokenHandler",
                "Cannot handle error: $errorType, no observer set or within error handling window",
            )

            // Only the first failure writes an error state, so an existing error is not replaced.
            // A null state is left unchanged.
            if (authTokenDataState.value?.isError() == false) {
                authTokenDataState.value =
                    DataState.error(
                        Throwable(
                            "No JasperAuthTokenObserver set to handle auth token expiration or within error handling window",
                        ),
                        authTokenDataState.value?.value(),
                    )
            }
        }

        return false
    }

    override fun isData(): Boolean = authTokenDataState.value?.isData() == true

    override fun setAuthToken(authToken: JasperAuthToken) {
        JasperLogger.instance.d("AuthTokenHandler", "AuthToken set")
        authTokenDataState.value = DataState.data(authToken)
    }
}
