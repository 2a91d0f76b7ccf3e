/*
 * Gives HTTP repositories a shared way to start requests, map their failures and build retry
 * policies. Both execute overloads log the method and URL, build a publisher through the injected
 * JasperHttpRequestFactory, start it, and register it with the caller's CancellableManager. One
 * overload deserializes the body with the given strategy, and the other yields it as a String.
 * Callers can chain wrapApiException so that HTTP response failures become HttpApiException tagged
 * with the subclass's apiId. executeLambda turns such a chain into a Promise.
 */
package ca.zenvazo.jasper.api.repository

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.LinearBackoffPolicy

import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.DeserializationStrategy

import org.reactivestreams.Publisher

@Instrumented
abstract class BaseHttpRepository(private val httpRequestFactory: JasperHttpRequestFactory) {
    /**
     * Each subclass supplies this value, and mapHttpError puts it into every HttpApiException it
     * creates.
     */
    internal abstract val apiId: String
    
    companion object {
        /**
         * getBackoffPolicy uses these defaults, each one separately, when the configuration or
         * that field is null.
         */
        const val DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS = 0
        const val DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS = 5000
        const val DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES = 3
        const val DEFAULT_BACKOFF_POLICY_RETRY_INTERVAL_IN_MILLISECONDS = 500

        /**
         * Logs the error first. For HttpResponseException it also logs the response body when
         * getBodyString returns one, then emits a wrapped HttpApiException. Any other Throwable is
         * re-emitted unchanged.
         */
        private fun <T> mapHttpError(callId: String?, repository: BaseHttpRepository, error: Throwable): Publisher<T> {
            JasperLogger.instance.e("JasperHttp", "$callId: API error ${error.message}")
            return when (error) {
                is HttpResponseException -> {
                    getBodyString(error.httpResponse)?.let {
                        JasperLogger.instance.e("JasperHttp", it)
                    }
                    Publishers.error(HttpApiException(repository.apiId, callId, error))
                }
                else -> Publishers.error(error)
            }
        }
    }

    internal fun <T> execute(
        request: RequestBuilder,
        deserializer: DeserializationStrategy<out T>,
        cancellableManager: CancellableManager,
        requestContext: JasperRequestContext? = null
    ): ExecutablePublisher<T> {
        JasperLogger.instance.d("JasperHttp", "${request.method.name}: ${request.buildUrl()}")
        // execute is called on the new publisher before it is added to cancellableManager and
        // returned.
        return httpRequestFactory
            .createHttpRequestPublisher(deserializer, request, requestContext = requestContext)
            .also(ExecutablePublisher<T>::execute)
            .also(cancellableManager::add)
    }

    /**
     * Logs errors of this publisher and wraps HTTP failures in an [HttpApiException].
     */
    fun <T : Any> Publisher<T>.wrapApiException(callId: String? = null): Publisher<T> {
        // Successful values pass through untouched; only a failure is swapped for mapHttpError's
        // error publisher.
        return onErrorResumeNext { e ->  mapHttpError(callId, this@BaseHttpRepository, e) }
    }


    internal fun execute(
        request: RequestBuilder,
        cancellableManager: CancellableManager,
        requestContext: JasperRequestContext? = null
    ): ExecutablePublisher<String> {
        JasperLogger.instance.d("JasperHttp", "${request.method.name}: ${request.buildUrl()}")
        return httpRequestFactory
            .createHttpRequestPublisher(request, requestContext = requestContext)
            .also(ExecutablePublisher<String>::execute)
            .also(cancellableManager::add)
    }

    internal fun <T : Any> executeLambda(
        executionBlock: (CancellableManager) -> Publisher<T>
    ): Promise<T> = Promise.from(ColdPublisher<T> { cm -> executionBlock(cm) })

    /**
     * Example: with a null configuration this gives LinearBackoffPolicy(0 ms, 5000 ms, 500 ms, 3).
     * A configuration that sets only maximumNumberOfRetries to 1 still gets 0, 5000 and 500 ms,
     * with 1 retry.
     */
    internal fun getBackoffPolicy(
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
    ) = LinearBackoffPolicy(
        (
            brandPlayerHttpBackoffPolicyConfiguration?.initialIntervalInMilliseconds
                ?: DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS
            ).toDuration(DurationUnit.MILLISECONDS),
        (
            brandPlayerHttpBackoffPolicyConfiguration?.maximumIntervalInMilliseconds
                ?: DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS
            ).toDuration(DurationUnit.MILLISECONDS),
        (
            brandPlayerHttpBackoffPolicyConfiguration?.retryIntervalInMilliseconds
                ?: DEFAULT_BACKOFF_POLICY_RETRY_INTERVAL_IN_MILLISECONDS
            ).toDuration(DurationUnit.MILLISECONDS),
        brandPlayerHttpBackoffPolicyConfiguration?.maximumNumberOfRetries ?: DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES
    )
}
