/*
 * Turns failures into JasperPlayerError values for the player. getMediaError maps a thrown error
 * by its concrete type, matching server codes against JasperPlayerErrorType codes where they
 * exist. monitorPlatformPlayerError subscribes to the platform player's optional error stream
 * under the injected cancellable manager. It passes each value to handlePlatformPlayerError, which
 * either resolves the error through the error data adapter against the manifest metadata or
 * converts it directly, then reports the result through onError.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.impl.ContentPackageNotFoundError
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerError
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.ErrorHandler
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperRequestRelatedData
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.exception.HttpNetworkUnreachableException
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ErrorHandlerImpl(
    private val errorDataAdapter: ErrorDataAdapter,
    private val i18n: I18N,
    private val cancellableManager: CancellableManager
) : ErrorHandler {
    override fun getMediaError(error: Throwable): JasperPlayerError {
        JasperLogger.instance.d(TAG, "handleMediaError $error")
        // The first matching branch wins, and an error of any type not listed becomes
        // UNKNOWN_MEDIA_ERROR with no platform code.
        return when (error) {
            is JasperLicenseServerError -> {
                // The numeric server code is compared as a string with each error type's code; for
                // example, code 403 matches a type whose code is "403", and no match falls back to
                // LICENSE_SERVER_MANIFEST_UNKNOWN.
                JasperPlayerError(
                    type = JasperPlayerErrorType.values().find { errorType ->
                        errorType.code == error.code.toString()
                    } ?: JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNKNOWN,
                    platformCode = error.code,
                    message = error.message,
                    stackTrace = error.stackTraceToString()
                )
            }
            is CapiManifestException -> {
                // The manifest response code is already a string and is matched as is, and no
                // platform code is kept for this case.
                JasperPlayerError(
                    type = JasperPlayerErrorType.values().find { errorType ->
                        errorType.code == error.capiManifestResponse.code
                    } ?: JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE,
                    platformCode = null,
                    message = error.capiManifestResponse.message,
                    stackTrace = error.stackTraceToString()
                )
            }
            is HttpApiException -> {
                // The wrapped cause is converted first; when manifest request data is present, its
                // content id and content package id are attached as request data, otherwise the
                // converted error is returned unchanged.
                val errorData = error.cause.toJasperPlayerError
                error.manifestRequestData?.let {
                    errorData.copy(
                        requestRelatedData = JasperRequestRelatedData(
                            contentId = it.contentId,
                            contentPackageId = it.contentPackageId
                        )
                    )
                } ?: errorData
            }
            is HttpResponseNoInternetConnectionException,
            is HttpNetworkUnreachableException -> {
                // Both no-connection and unreachable-network failures collapse to CONNECTION_LOST.
                JasperPlayerError(
                    type = JasperPlayerErrorType.CONNECTION_LOST,
                    platformCode = null,
                    message = error.message,
                    stackTrace = error.stackTraceToString()
                )
            }
            is ContentPackageNotFoundError -> {
                // platformCode is this error type's own code parsed as an integer, and it is null
                // when that code is missing or not numeric.
                JasperPlayerError(
                    type = JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE,
                    platformCode = JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE.code?.toIntOrNull(),
                    message = error.message,
                    stackTrace = error.stackTraceToString()
                )
            }
            else -> {
                JasperPlayerError(
                    type = JasperPlayerErrorType.UNKNOWN_MEDIA_ERROR,
                    platformCode = null,
                    message = error.message,
                    stackTrace = error.stackTraceToString()
                )
            }
        }
    }

    companion object {
        private const val TAG = "ErrorHandlerImpl"
    }

    internal fun handlePlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperOptional<JasperPlatformPlayerError>,
        onError: (JasperPlayerError) -> Unit
    ) {
        // An empty optional produces no callback at all.
        platformPlayerError.value?.let { playerError ->
            JasperLogger.instance.e(TAG, "PlatformPlayerError ${playerError.type.name}/${playerError.code} -> ${playerError.message}")

            when (playerError.type) {
                // Forbidden and media-source errors are resolved through the adapter using the
                // manifest metadata stream instead of being converted directly.
                JasperPlatformPlayerErrorType.HTTP_FORBIDDEN,
                JasperPlatformPlayerErrorType.MEDIA_SOURCE -> {
                    // The resolved error reaches onError only through onSuccess of the adapter's
                    // result.
                    errorDataAdapter.handleManifestError(
                        manifestMetadata,
                        playerError
                    ).onSuccess { error ->
                        // A manifest error without a message gets the generic overlay message
                        onError(
                            if (error.type == JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST && error.message == null) {
                                error.copy(message = i18n.get(JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE))
                            } else {
                                error
                            }
                        )
                    }
                    return
                }
                else -> {
                    // All other platform error types are converted directly and reported at once.
                    onError(playerError.toJasperPlayerError)
                }
            }
        }
    }

    override fun monitorPlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: Publisher<JasperOptional<JasperPlatformPlayerError>>,
        onError: (JasperPlayerError) -> Unit
    ) {
        // The subscription is tied to the injected cancellable manager rather than returned to the
        // caller, and each call adds another subscription to it.
        platformPlayerError.subscribe(
            cancellableManager = cancellableManager
        ) { error ->
            handlePlatformPlayerError(manifestMetadata, error, onError)
        }
    }
}
