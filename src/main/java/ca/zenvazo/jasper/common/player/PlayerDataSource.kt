/*
 * Builds the Media3 data sources, media sources and DRM provider for one playback, all configured
 * from the given JasperPlaybackInformation. A single shared HTTP data source factory carries the
 * user agent, the bandwidth meter as transfer listener, optional timeouts and an Authorization
 * header; content and subtitle sources are built on it. When the manifest metadata asks for it,
 * buildDataSourceFactory instead returns a resolving factory that rewrites each request body into
 * a license server payload. createMediaSource sets the auth header before creating the source, so
 * a token passed there applies to that factory's requests.
 */
package ca.zenvazo.jasper.common.player

import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.licenseserver.factory.JasperLicenseServerPayloadFactory
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

import io.ktor.http.HttpHeaders
import io.ktor.util.encodeBase64

@OptIn(UnstableApi::class)
class PlayerDataSource(
    private val playbackInformation: JasperPlaybackInformation,
    private val bandwidthMeter: DefaultBandwidthMeter,
) {

    /**
     * Creates the license server body from the base64 request body plus manifest, content and
     * location data.
     */
    private val licenseServerPayloadFactory = JasperBootstrap.licenseServerPayloadFactory

    private val streamingControlConfiguration = playbackInformation.streamingControlConfiguration
    /**
     * Reused by the content and subtitle methods below and changed in place by
     * setAuthorizationHeader. buildDataSourceFactory calls createHttpDataSourceFactory again, so
     * its factories are separate instances.
     */
    private val httpDataSourceFactory = createHttpDataSourceFactory()
    private val loadErrorHandlingPolicy = JasperMediaSourceLoadErrorHandlingPolicy(streamingControlConfiguration)

    /**
     * Timeouts change only when the error strategy is present and enabled; if it is enabled but
     * the Android block or one of its values is null, that value falls back to 8000 ms.
     */
    private fun applyErrorStrategyTimeouts(
        factory: DefaultHttpDataSource.Factory,
    ): DefaultHttpDataSource.Factory {
        val isErrorStrategyEnabled = streamingControlConfiguration
            ?.errorStrategyConfiguration
            ?.enabled == true
        if (!isErrorStrategyEnabled) return factory
        val errorStrategyConfiguration = streamingControlConfiguration
            ?.errorStrategyConfiguration
            ?.android
        return factory
            .setConnectTimeoutMs(errorStrategyConfiguration?.connectionTimeoutInMilliseconds ?: DEFAULT_CONNECT_TIMEOUT_MS)
            .setReadTimeoutMs(errorStrategyConfiguration?.readTimeoutInMilliseconds ?: DEFAULT_READ_TIMEOUT_MS)
    }

    private fun createHttpDataSourceFactory(): DefaultHttpDataSource.Factory =
        applyErrorStrategyTimeouts(DefaultHttpDataSource.Factory())
            .setUserAgent(USER_AGENT)
            .setTransferListener(bandwidthMeter)

    /**
     * The resolver runs for each request; the upstream factory is a fresh HTTP factory with the
     * same settings as the shared one.
     */
    private fun createResolvingDataSourceFactory(): DataSource.Factory {
        return ResolvingDataSource.Factory(
            /* upstreamFactory = */ createHttpDataSourceFactory(),
            /* resolver = */ { dataSpec -> buildLicensePayloadSpec(dataSpec) },
        )
    }

    /**
     * The resolving factory is used only when the manifest metadata's
     * shouldUseFlexmonLicenseServerPayload flag is set; otherwise a fresh HTTP factory is
     * returned.
     */
    fun buildDataSourceFactory(): DataSource.Factory = when {
        playbackInformation.manifestMetadata.shouldUseFlexmonLicenseServerPayload ->
            createResolvingDataSourceFactory()

        else -> createHttpDataSourceFactory()
    }

    /**
     * The original body is base64-encoded, handed to the payload factory, and the returned string
     * replaces the body as bytes. A request with no body passes null as base64Payload.
     */
    private fun buildLicensePayloadSpec(dataSpec: DataSpec): DataSpec {
        val postDataEncoded = dataSpec.httpBody?.encodeBase64()
        val manifestMetadata = playbackInformation.manifestMetadata
        val contentMetadata = playbackInformation.contentMetadata

        // Only streaming requests carry a location, so offline playback always sends a null
        // encryptedLocation.
        val location = when (val request = playbackInformation.playbackRequest) {
            is JasperPlaybackRequest.Streaming -> request.location

            is JasperPlaybackRequest.Offline -> null // offline requests have no location
        }

        val customData = licenseServerPayloadFactory.createPayload(
            base64Payload = postDataEncoded,
            manifestMetadata = manifestMetadata,
            contentMetadata = contentMetadata,
            encryptedLocation = location?.encryptedLocation,
        )

        return dataSpec
            .buildUpon()
            .setHttpBody(customData.encodeToByteArray())
            .build()
    }

    fun createAdsMediaSource(
        contentMediaSource: MediaSource,
        adMediaSourceFactory: MediaSource.Factory,
        adTag: String,
        adsLoader: AdsLoader,
        adViewProvider: AdViewProvider,
        contentId: String,
    ): AdsMediaSource {
        // contentId serves as the ads identifier and the ad tag string is parsed into the URI that
        // the ads loader loads.
        return AdsMediaSource(
            /* mediaSource = */ contentMediaSource,
            /* adTagDataSpec = */ DataSpec(adTag.toUri()),
            /* adsId = */ contentId,
            /* mediaSourceFactory = */ adMediaSourceFactory,
            /* adsLoader = */ adsLoader,
            /* adViewProvider = */ adViewProvider,
        )
    }

    /**
     * Returns the framework's default provider when no level is given or when creating or
     * configuring the Widevine instance fails with one of the two caught exceptions; those
     * failures are logged rather than thrown.
     */
    fun createMediaDrmProvider(drmLevel: JasperDrmLevel?): ExoMediaDrm.Provider {
        @Suppress("TooGenericExceptionCaught")
        try {
            val drmSecurityLevel = drmLevel?.securityLevel ?: return FrameworkMediaDrm.DEFAULT_PROVIDER
            val frameworkMediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)

            // The instance is released before rethrowing so a rejected security level does not
            // keep the DRM session open; the outer catch then logs and falls back to the default.
            try {
                frameworkMediaDrm.setPropertyString(PROPERTY_SECURITY_LEVEL, drmSecurityLevel)
            } catch (ex: IllegalArgumentException) {
                frameworkMediaDrm.release()
                throw ex
            }
            return ExoMediaDrm.AppManagedProvider(frameworkMediaDrm)
        } catch (ex: IllegalArgumentException) {
            Log.e(PlayerDataSource::class.java.simpleName, "Failed to set DRM security level.", ex)
        } catch (ex: UnsupportedDrmException) {
            Log.e(PlayerDataSource::class.java.simpleName, "Failed to create DRM instance.", ex)
        }

        return FrameworkMediaDrm.DEFAULT_PROVIDER
    }

    /**
     * Call order matters: setAuthorizationHeader updates the shared factory before any source
     * factory is created from it. A null token leaves whatever header an earlier call set.
     */
    fun createMediaSource(
        uri: Uri,
        drmSessionManager: DrmSessionManager,
        mediaItem: MediaItem,
        bearerAuthToken: String?,
    ): MediaSource {
        // plug in auth headers
        setAuthorizationHeader(bearerAuthToken)

        // The type is inferred from the URI; DASH, HLS and OTHER (progressive) get the shared
        // factory, the custom error policy and the given DRM manager. Any other inferred type,
        // such as SmoothStreaming or RTSP, throws IllegalStateException.
        return when (val type = Util.inferContentType(uri)) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(httpDataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setDrmSessionManagerProvider { drmSessionManager }
                .createMediaSource(mediaItem)

            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(httpDataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setDrmSessionManagerProvider { drmSessionManager }
                .createMediaSource(mediaItem)

            C.CONTENT_TYPE_OTHER ->
                ProgressiveMediaSource.Factory(httpDataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(mediaItem)

            else -> error("Unsupported type: $type")
        }
    }

    /**
     * Builds a WebVTT subtitle source on the shared factory; a null language becomes "en", and the
     * duration is left unset.
     */
    fun getVttMediaSource(
        uri: Uri,
        vttLang: String?,
    ): MediaSource {
        val vttMediaItem = MediaItem.SubtitleConfiguration.Builder(uri)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage(vttLang ?: "en")
            .build()

        return SingleSampleMediaSource.Factory(httpDataSourceFactory)
            .createMediaSource(
                /* subtitleConfiguration = */ vttMediaItem,
                /* durationUs = */ C.TIME_UNSET,
            )
    }

    /**
     * Replaces the factory's default request properties with a single Authorization entry holding
     * the token exactly as given.
     */
    fun setAuthorizationHeader(bearerAuthToken: String?) {
        bearerAuthToken?.let {
            httpDataSourceFactory.setDefaultRequestProperties(mapOf(HttpHeaders.Authorization to it))
        }
    }

    private companion object {
        private const val DEFAULT_LIBRARY_NAME = "jasper"
        private const val DEFAULT_CONNECT_TIMEOUT_MS = 8000
        private const val DEFAULT_READ_TIMEOUT_MS = 8000
        private const val PROPERTY_SECURITY_LEVEL = "securityLevel"
        /**
         * Built once when the companion is initialised, embedding the device's Android release
         * string.
         */
        private val USER_AGENT = "(Linux;Android ${Build.VERSION.RELEASE})ExoPlayerLib/1.7.1.0004-$DEFAULT_LIBRARY_NAME"
    }
}
