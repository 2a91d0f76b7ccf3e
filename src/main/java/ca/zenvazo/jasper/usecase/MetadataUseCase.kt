/*
 * Builds the metadata needed to play content in stages. Content metadata arrives as a stream of
 * data states, manifest metadata is built from that content stream, and the WebVTT validation
 * state is built from the manifest stream, so each step consumes the publisher returned by the
 * step before it. Offline playback skips the streams and builds both kinds of metadata
 * synchronously from identifiers or an offline request plus the backend configuration.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface MetadataUseCase {
    fun buildContentMetadata(
        contentId: String,
        playbackLanguage: String,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation? = null,
        playbackSessionContext: JasperPlaybackSessionContext,
    ): Publisher<DataState<JasperContentMetadata, Throwable>>

    /**
     * Receives the access token as a function that may return null, not as a fixed string;
     * forOfflineDownload defaults to false.
     */
    fun buildManifestMetadata(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        accessToken: () -> String?,
        useWebVTTClosedCaptions: Boolean,
        isDescribedVideoEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean = false,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
    ): Publisher<DataState<JasperManifestMetadata, Throwable>>

    fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?,
    ): Publisher<JasperManifestWebVTTValidationState>

    /**
     * Returns plain values instead of publishers, so no loading or error state is reported.
     */
    fun buildOfflineManifestMetadata(
        contentId: String,
        destination: String,
        language: String,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperManifestMetadata

    fun buildOfflineContentMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperContentMetadata
}
