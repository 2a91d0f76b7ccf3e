package ca.zenvazo.jasper.api.config.snapshot

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import kotlinx.serialization.Serializable

/**
 * What the debug overlay exports of a player instance, to load it again elsewhere: the snapshot
 * format's version, the backend, the playing request, the brand configuration and the global
 * settings.
 */
@Serializable
data class JasperInstanceSnapshot(
    val version: String,
    @Serializable(with = JasperBackendConfigurationSerializer::class)
    val backendConfiguration: JasperBackendConfiguration,
    val streamingRequest: JasperPlaybackRequest.Streaming?,
    val brandConfiguration: JasperBrandConfiguration?,
    val globalConfiguration: JasperGlobalConfiguration,
)
