/*
 * Declares the single operation that assembles a JasperPlaybackInformation from session info,
 * content metadata, destination, default streaming control settings, player id, optional view size
 * and manifest content metadata. The implementation combines these with brand configuration,
 * device details and user settings.
 */
package ca.zenvazo.jasper.player.manifest

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.ManifestContentMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlaybackInformationUseCase {
    /**
     * Callers supply per-session state. The result also carries flags and restrictions that the
     * implementation derives from configuration, so two calls can differ if the configuration or
     * user settings change between them.
     */
    fun getPlaybackInformation(
        sessionInformation: JasperPlaybackSessionInfo,
        currentContentMetadata: JasperContentMetadata,
        destination: String,
        defaultStreamingControlConfiguration: JasperStreamingControlConfiguration,
        playerId: String,
        playerViewSize: JasperPlayerViewSize?,
        manifestContentMetadata: ManifestContentMetadata
    ): JasperPlaybackInformation
}
