package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

/**
 * tvOS buffering for one segment length; this player reads none of its fields (like the iOS error
 * strategy).
 */
@Serializable
class JasperBrandPlayerStreamingControlTvosBufferingConfiguration
