/*
 * Holds a player's streaming control settings as five optional sections (live and VOD error
 * strategy, live and VOD buffering, and playback), decoded from JSON by kotlinx.serialization. The
 * mergeWith extension layers one configuration over another section by section. It hands each
 * non-null section to that section type's own mergeWith, so a partial override changes only the
 * sections it carries.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes, and an empty
 * object decodes to a value equal to DEFAULT.
 */
@Serializable
data class JasperBrandPlayerStreamingControlConfiguration(val liveErrorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
                                                          val vodErrorStrategyConfiguration: JasperBrandPlayerStreamingControlErrorStrategyConfiguration? = null,
                                                          val liveBufferingConfiguration: JasperBrandPlayerStreamingControlBufferingConfiguration? = null,
                                                          val vodBufferingConfiguration: JasperBrandPlayerStreamingControlBufferingConfiguration? = null,
                                                          val playbackConfiguration: JasperBrandPlayerStreamingPlaybackConfiguration? = null) {

    companion object {
        /**
         * These four enabled flags are compile-time constants, all false, kept apart from DEFAULT,
         * whose sections are null rather than filled in.
         */
        const val LIVE_ERROR_STRATEGY_CONFIGURATION_ENABLED_DEFAULT = false
        const val LIVE_BUFFERING_CONFIGURATION_ENABLED_DEFAULT = false
        const val VOD_ERROR_STRATEGY_CONFIGURATION_ENABLED_DEFAULT = false
        const val VOD_BUFFERING_CONFIGURATION_ENABLED_DEFAULT = false
        /**
         * All four live and VOD sub-configurations are null here.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlConfiguration()
    }

}

/**
 * Merges [other] over this configuration: each section [other] sets is merged over this one's.
 */
fun JasperBrandPlayerStreamingControlConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlConfiguration): JasperBrandPlayerStreamingControlConfiguration {
    // A null receiver returns other unchanged, so any section that other leaves null stays null
    // and has nothing to fall back to.
    if (this == null) return other
    // Example: if this holds live buffering A and VOD buffering B, and other holds live buffering
    // C but no VOD buffering, the result has A.mergeWith(C) and B. The section merge still runs
    // when this side's section is null.
    return JasperBrandPlayerStreamingControlConfiguration(
        liveErrorStrategyConfiguration = other.liveErrorStrategyConfiguration?.let { liveErrorStrategyConfiguration.mergeWith(it) } ?: liveErrorStrategyConfiguration,
        vodErrorStrategyConfiguration = other.vodErrorStrategyConfiguration?.let { vodErrorStrategyConfiguration.mergeWith(it) } ?: vodErrorStrategyConfiguration,
        liveBufferingConfiguration = other.liveBufferingConfiguration?.let { liveBufferingConfiguration.mergeWith(it) } ?: liveBufferingConfiguration,
        vodBufferingConfiguration = other.vodBufferingConfiguration?.let { vodBufferingConfiguration.mergeWith(it) } ?: vodBufferingConfiguration,
        playbackConfiguration = other.playbackConfiguration?.let { playbackConfiguration.mergeWith(it) } ?: playbackConfiguration,
    )
}
