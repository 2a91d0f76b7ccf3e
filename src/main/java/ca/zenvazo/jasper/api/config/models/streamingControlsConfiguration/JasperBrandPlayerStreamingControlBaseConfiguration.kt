package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBaseConfiguration

/**
 * Settings that follow the session rather than the brand (the audio channels to prefer).
 */
data class JasperBrandPlayerStreamingControlBaseConfiguration(
    val web: JasperBrandPlayerStreamingControlWebBaseConfiguration? = null,
)
