package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorSeverity
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import java.util.UUID

/**
 * Sends the DRM requests to the license server through the player's data sources (which build the
 * license payload). A failed key request is reported as a LICENSE error, with the server's HTTP
 * code when it gave one, then thrown on to the player as usual.
 */
@OptIn(UnstableApi::class)
internal class JasperMediaDrmCallback(
    licenseServerUrl: String,
    dataSourceFactory: DataSource.Factory,
    private val errorHandler: ErrorHandler,
) : MediaDrmCallback {
    private val httpCallback = HttpMediaDrmCallback(licenseServerUrl, dataSourceFactory)

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        httpCallback.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray =
        try {
            httpCallback.executeKeyRequest(uuid, request)
        } catch (exception: MediaDrmCallbackException) {
            errorHandler.setError(
                JasperPlatformPlayerError(
                    type = JasperPlatformPlayerErrorType.LICENSE,
                    code = (exception.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode,
                    message = exception.message,
                    stackTrace = exception.stackTraceToString(),
                    severity = JasperPlatformPlayerErrorSeverity.CRITICAL,
                )
            )
            throw exception
        }
}
