/*
 * Maps errors raised while loading media to JasperPlayerError values, and routes platform player
 * errors either to a manifest check callback or into a player error subject. getMediaError only
 * classifies and logs at debug level. handlePlatformPlayerError logs at error level and does
 * nothing when the optional holds no value.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.usecase.impl.ContentPackageNotFoundError
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject

class JasperErrorHandlerUseCaseImpl : JasperErrorHandlerUseCase {
    companion object {
        private const val LOG_TAG = "JasperErrorHandlerUseCase"
    }

    /**
     * Checks run in order. CAPI manifest failures look up an error type by the response code and
     * fall back to UNKNOWN_CAPI_MANIFEST_RESPONSE when none matches. HTTP failures use the
     * conversion of their cause. A missing content package uses MANIFEST_NOT_FOUND with its code
     * as an integer. Anything else becomes CAPI_MEDIA_ERROR.
     */
    override fun getMediaError(error: Throwable): JasperPlayerError {
        JasperLogger.instance.d(LOG_TAG, "handleMediaError $error")
        return when (error) {
            is CapiManifestException -> JasperPlayerError(
                JasperPlayerErrorType.values().firstOrNull { it.code == error.capiManifestResponse.code } ?: JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE,
                null,
                error.capiManifestResponse.message,
                error.stackTraceToString(),
            )

            is HttpApiException -> error.cause.toJasperPlayerError
            is ContentPackageNotFoundError -> JasperPlayerError(
                JasperPlayerErrorType.MANIFEST_NOT_FOUND,
                JasperPlayerErrorType.MANIFEST_NOT_FOUND.code?.toInt(),
                error.message,
                error.stackTraceToString(),
            )
            else -> JasperPlayerError(
                JasperPlayerErrorType.CAPI_MEDIA_ERROR,
                null,
                error.message,
                error.stackTraceToString(),
            )
        }
    }

    override fun handlePlatformPlayerError(
        platformPlayerError: JasperOptional<JasperPlatformPlayerError>,
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        verifyManifestError: (JasperPlatformPlayerError) -> Unit,
    ) {
        val platformError = platformPlayerError.value ?: return
        JasperLogger.instance.e(LOG_TAG, "PlatformPlayerError ${platformError.type.name}/${platformError.code} -> ${platformError.message}")
        // Media source and forbidden HTTP errors go to verifyManifestError so the caller can check
        // the manifest; every other type is converted and pushed to the subject's subscribers.
        when (platformError.type) {
            JasperPlatformPlayerErrorType.MEDIA_SOURCE,
            JasperPlatformPlayerErrorType.HTTP_FORBIDDEN,
            -> verifyManifestError(platformError)
            else -> jasperPlayerError.value = platformError.toJasperPlayerError
        }
    }
}
