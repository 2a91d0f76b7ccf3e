/*
 * Builds Widevine DRM session managers for media3 playback in two modes. The offline path uses the
 * framework MediaDrm with a callback that answers every provisioning and key request with an empty
 * array, so playback depends on the key set id passed to setMode. The online path wraps the
 * licence URL, the data source's factory and the error handler in a JasperMediaDrmCallback. It
 * also lets the data source pick the MediaDrm provider from the DRM level and installs a custom
 * load-error policy.
 */
package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback

import ca.zenvazo.jasper.common.player.JasperDRMLoadErrorHandlingPolicy
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.player.JasperMediaDrmCallback
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.UUID

@OptIn(UnstableApi::class)
@Instrumented
internal object AndroidDrmSessionManagerFactory {

    fun createOfflineDrmSessionManager(
        keySetId: ByteArray?
    ): DefaultDrmSessionManager {
        val mediaDrmCallback = object : MediaDrmCallback {
            override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray = byteArrayOf()
            override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray = byteArrayOf()
        }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(mediaDrmCallback)
            .apply {
                // MODE_PLAYBACK with a key set id makes the manager use those stored keys for the
                // session.
                setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId)
            }
    }

    fun createOnlineDrmSessionManager(
        widevineDrmLicenceServerUrl: String?,
        dataSource: PlayerDataSource,
        errorHandler: ErrorHandler,
        drmLevel: JasperDrmLevel?
    ): DefaultDrmSessionManager {
        JasperLogger.instance.d("AndroidDrmSessionManagerFactory", "DRM Licence URL: $widevineDrmLicenceServerUrl")
        // A null URL becomes an empty string here, so the callback always receives a non-null
        // value.
        val licenseServerUrl = widevineDrmLicenceServerUrl.orEmpty()
        val mediaDrmCallback = JasperMediaDrmCallback(licenseServerUrl, dataSource.buildDataSourceFactory(), errorHandler)

        // Logs only when a DRM level is given and it carries a security level.
        drmLevel?.securityLevel?.let { JasperLogger.instance.d("AndroidDrmSessionManagerFactory", "Forced DRM: $it") }

        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, dataSource.createMediaDrmProvider(drmLevel))
            .setLoadErrorHandlingPolicy(JasperDRMLoadErrorHandlingPolicy())
            .build(mediaDrmCallback)
    }
}
