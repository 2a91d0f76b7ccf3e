/*
 * Derives the bitrate cap for one playback from the brand's performance-restrictions
 * configuration, picking the live or VOD section by the isLive flag. The cap applies only when
 * that section is enabled and its device list contains the platform model. The maximum bitrate is
 * copied through either way, so callers must check restrictedByMaximumBitrate before using it.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandPerformanceRestrictionsBitrate
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.api.config.models.devicesOrDefault
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.maximumBitrateInKbpsOrDefault
import ca.zenvazo.jasper.extension.contains

@JasperInternalAPI
data class JasperPlaybackPerformanceRestrictions(
    val restrictedByMaximumBitrate: Boolean,
    val maximumBitrateInKbps: Int,
) {

    companion object {

        private val defaultRestrictions = JasperPlaybackPerformanceRestrictions(
            restrictedByMaximumBitrate = false,
            maximumBitrateInKbps = 0
        )

        /**
         * DEFAULT always returns the same shared instance, with no restriction and a zero bitrate.
         */
        val DEFAULT: JasperPlaybackPerformanceRestrictions
            get() = defaultRestrictions

        fun buildDataRestrictions(
            isLive: Boolean,
            platformModel: String?,
            configuration: JasperBrandPlayerPerformanceRestrictionsConfiguration?
        ): JasperPlaybackPerformanceRestrictions {
            // A null configuration, or a missing live or VOD section, falls back to the default
            // bitrate settings rather than failing.
            val liveRestriction = configuration?.live?.bitrate ?: JasperBrandPerformanceRestrictionsBitrate.DEFAULT
            val vodRestriction = configuration?.vod?.bitrate ?: JasperBrandPerformanceRestrictionsBitrate.DEFAULT

            // Device models are matched ignoring case
            return JasperPlaybackPerformanceRestrictions(
                restrictedByMaximumBitrate = if (isLive) {
                    // An empty device list restricts nothing, because any on an empty list is
                    // false.
                    liveRestriction.enabledOrDefault && liveRestriction.devicesOrDefault.any { it.equals(platformModel, true) }
                } else {
                    vodRestriction.enabledOrDefault && vodRestriction.devicesOrDefault.any { it.equals(platformModel, true) }
                },
                maximumBitrateInKbps = if (isLive) {
                    liveRestriction.maximumBitrateInKbpsOrDefault
                } else {
                    vodRestriction.maximumBitrateInKbpsOrDefault
                }
            )
        }
    }
}
