/*
 * Checks a manifest URL through the data adapter and turns the result into a
 * VerifyManifestResponse. It also converts a platform player error into a JasperPlayerError shaped
 * by that result. verifyManifestError waits for a settled manifest metadata state and verifies it,
 * or reads the error that state carries. It then maps the response: SUCCESS passes the platform
 * error through, and anything else looks up an error type by its code. Verification failures are
 * resolved as response values rather than left as errors.
 */
package ca.zenvazo.jasper.api.capi.helper

import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.VerifyManifestResponse
import ca.zenvazo.jasper.utils.isHttpErrorCode

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Holds only the adapter and keeps no state between calls, so one instance can serve repeated
 * verifications.
 */
@Instrumented
internal class CapiManifestVerifier(private val manifestDataAdapter: CapiManifestDataAdapter) {

    /**
     * The adapter's success payload is discarded and replaced by SUCCESS. Any failure is turned
     * into a resolved response by resolveThrowable.
     */
    fun verifyManifest(
        manifestMetadata: JasperManifestMetadata,
    ): Promise<VerifyManifestResponse> =
        manifestDataAdapter
            .verifyManifest(manifestMetadata.manifestUrl)
            .onSuccessReturn { response -> resolveSuccess(response) }
            .onErrorReturn { throwable -> resolveThrowable(throwable) }

    /**
     * Pending states are filtered out, so only Data or Error states reach verifyDataState. The two
     * chained onSuccessReturn steps first verify the state and then map the result onto the
     * platform error.
     */
    fun verifyManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError,
        cancellableManager: CancellableManager,
    ): Promise<JasperPlayerError> =
        Promise
            .from(
                manifestMetadata
                    .filter { !it.isPending() },
                cancellableManager,
            )
            .onSuccessReturn { dataState ->
                verifyDataState(dataState)
            }
            .onSuccessReturn { verifyManifestResponse ->
                toPlayerErrorPromise(platformPlayerError, verifyManifestResponse)
            }

    /**
     * Data triggers a fresh verification request. An Error holding a CapiManifestException reuses
     * the code and message the service already returned, without another request. Other errors and
     * states give a default response, which goes through findErrorType unless it equals SUCCESS.
     */
    private fun verifyDataState(dataState: DataState<JasperManifestMetadata, Throwable>): Promise<VerifyManifestResponse> =
        when (dataState) {
            is DataState.Data -> verifyManifest(dataState.value)
            is DataState.Error -> Promise.resolve(
                when (val error = dataState.error) {
                    is CapiManifestException -> VerifyManifestResponse(
                        error.capiManifestResponse.code,
                        error.capiManifestResponse.message
                    )
                    else -> VerifyManifestResponse()
                }
            )
            else -> Promise.resolve(VerifyManifestResponse())
        }

    /**
     * The parameter is ignored, because any successful adapter response counts as SUCCESS.
     */
    private fun resolveSuccess(it: VerifyManifestResponse) = Promise.resolve(VerifyManifestResponse.SUCCESS)

    /**
     * A 403 has its body parsed for the service's own code and message. Other HTTP errors use the
     * numeric status as the code; for example, a 404 gives code "404". Non-HTTP throwables get a
     * fixed text code, which findErrorType maps to UNKNOWN_VERIFY_MANIFEST unless some error type
     * carries that exact text.
     */
    private fun resolveThrowable(throwable: Throwable) =
        Promise.resolve(
            when (throwable) {
                is HttpResponseException -> {
                    if (throwable.isHttpErrorCode(403)) {
                        parseHttpResponseError(throwable)
                    } else {
                        VerifyManifestResponse(
                            throwable.httpResponse.statusCode.toString(),
                            throwable.message
                        )
                    }
                }
                else -> VerifyManifestResponse("Unknown manifest error code", throwable.message)
            }
        )

    /**
     * A missing or blank body, or a null deserialization result, falls back to the HTTP status
     * code and the exception message.
     */
    private fun parseHttpResponseError(throwable: HttpResponseException): VerifyManifestResponse {
        val responseBodyString = throwable.httpResponse
            .bodyString
            ?.takeIf { it.isNotBlank() }

        return responseBodyString?.let {
            CapiManifestResponse.deserialize(it)
        }?.let {
            VerifyManifestResponse(it.code, it.message)
        } ?: VerifyManifestResponse(throwable.httpResponse.statusCode.toString(), throwable.message)
    }

    private fun toPlayerErrorPromise(
        platformPlayerError: JasperPlatformPlayerError,
        verifyManifestResponse: VerifyManifestResponse,
    ): Promise<JasperPlayerError> {
        // Equality with SUCCESS decides the branch; a successful verification adds nothing, so the
        // platform error is converted unchanged.
        val error = if (verifyManifestResponse == VerifyManifestResponse.SUCCESS) {
            platformPlayerError.toJasperPlayerError
        } else {
            val errorType = findErrorType(verifyManifestResponse.code)
            JasperLogger.instance.e("ManifestHelper", "Manifest error $errorType")
            // Keeps the platform error's code, while the type and message come from the
            // verification response.
            JasperPlayerError(errorType, platformPlayerError.code, verifyManifestResponse.message)
        }

        return Promise.resolve(error)
    }

    /**
     * A null code, or no entry whose code equals the string exactly, gives
     * UNKNOWN_VERIFY_MANIFEST. For example, "403" matches only an entry whose code is "403".
     */
    private fun findErrorType(responseCode: String?): JasperPlayerErrorType = responseCode
        ?.let { code -> JasperPlayerErrorType.entries.firstOrNull { it.code == code } }
        ?: JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST

    companion object
}
