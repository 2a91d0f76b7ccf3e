package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlBaseConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every part is nullable and defaults to null, so an empty instance is valid and each reader must
 * handle a missing part rather than assume one is present.
 */
@JasperInternalAPI
@Instrumented
data class JasperStreamingControlConfiguration(
    val errorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
    val bufferingConfiguration: JasperResolvedBrandPlayerStreamingControlBufferingConfiguration? = null,
    val playbackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null,
    val baseConfiguration: JasperBrandPlayerStreamingControlBaseConfiguration? = null
)
