/*
 * Builds a public settings value from the internal settings record. Scalar fields are copied
 * across unchanged. The three caption-related fields arrive as JSON strings and are each decoded
 * with the shared JSON configuration from HttpConfiguration. If one of those strings fails to
 * decode, the failure is logged and only that field becomes null, so one malformed string does not
 * stop the rest of the settings from being built.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.http.HttpConfiguration

/**
 * Every field defaults to null, so a value built with no arguments carries no settings at all.
 */
data class JasperUserSettings(
    val textLanguage: String? = null,
    val audioLanguage: String? = null,
    val closedCaptionsActive: Boolean? = null,
    val describedVideoActive: Boolean? = null,
    val surroundSoundActive: Boolean? = null,
    val playbackSpeed: Float? = null,
    val volume: Int? = null,
    val muted: Boolean? = null,
    val wifiOnly: Boolean? = null,
    val qualityLevel: String? = null,
    val closedCaptionsStyle: JasperClosedCaptionsStyle? = null,
    val tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration? = null,
    val closedCaptionsCoordinates: JasperClosedCaptionsCoordinates? = null
) {
    companion object {
        /**
         * Returns null straight away, without logging, when the input is null. Otherwise it parses
         * the string as JSON. Any Throwable thrown while parsing is logged together with the raw
         * input, and null is returned.
         */
        private fun decodeClosedCaptionsCoordinates(encodedStyle: String?): JasperClosedCaptionsCoordinates? {
            var decodedCoordinates: JasperClosedCaptionsCoordinates? = null
            encodedStyle?.let {
                try {
                    decodedCoordinates =
                        HttpConfiguration.json.decodeFromString(
                            JasperClosedCaptionsCoordinates.serializer(),
                            it
                        )
                } catch (throwable: Throwable) {
                    // Catching Throwable rather than a narrower exception type turns any decoding
                    // failure into a null field, and the full input text goes into the log.
                    JasperLogger.Companion.instance.e(
                        "JasperUserSettings",
                        "Unable to decode closed captions coordinates from $it"
                    )
                }
            }
            // Still null here if the input was null or if decoding threw.
            return decodedCoordinates
        }

        /**
         * Same null and failure handling as decodeClosedCaptionsCoordinates, applied to the
         * general caption style string.
         */
        private fun decodeClosedCaptionsStyle(encodedStyle: String?): JasperClosedCaptionsStyle? {
            var decodedStyle: JasperClosedCaptionsStyle? = null
            encodedStyle?.let {
                try {
                    decodedStyle =
                        HttpConfiguration.json.decodeFromString(
                            JasperClosedCaptionsStyle.serializer(),
                            it
                        )
                } catch (throwable: Throwable) {
                    JasperLogger.Companion.instance.e(
                        "JasperUserSettings",
                        "Unable to decode closed captions styles from $it"
                    )
                }
            }
            return decodedStyle
        }

        /**
         * Same null and failure handling as the other decoders, applied to the TV caption style
         * string.
         */
        private fun decodeTvClosedCaptionsStyle(encodedStyle: String?): JasperTvCaptionsStyleConfiguration? {
            var tvClosedCaptionsStyleConfiguration: JasperTvCaptionsStyleConfiguration? = null
            encodedStyle?.let {
                try {
                    tvClosedCaptionsStyleConfiguration =
                        HttpConfiguration.json.decodeFromString(
                            JasperTvCaptionsStyleConfiguration.serializer(),
                            it
                        )
                } catch (throwable: Throwable) {
                    JasperLogger.Companion.instance.e(
                        "JasperUserSettings",
                        "Unable to decode TV closed captions styles from $it"
                    )
                }
            }
            return tvClosedCaptionsStyleConfiguration
        }

        /**
         * Runs the three caption fields through their private decoders. Those fields can therefore
         * be null in the result even when the internal record held a string for them.
         */
        fun fromInternalUserSettings(internalUserSettings: JasperInternalUserSettings): JasperUserSettings {
            return JasperUserSettings(
                textLanguage = internalUserSettings.textLanguage,
                audioLanguage = internalUserSettings.audioLanguage,
                closedCaptionsActive = internalUserSettings.closedCaptionsActive,
                describedVideoActive = internalUserSettings.describedVideoActive,
                surroundSoundActive = internalUserSettings.surroundSoundActive,
                playbackSpeed = internalUserSettings.playbackSpeed,
                volume = internalUserSettings.volume,
                muted = internalUserSettings.muted,
                wifiOnly = internalUserSettings.wifiOnly,
                qualityLevel = internalUserSettings.qualityLevel,
                closedCaptionsStyle = decodeClosedCaptionsStyle(internalUserSettings.closedCaptionsStyle),
                tvClosedCaptionsStyle = decodeTvClosedCaptionsStyle(internalUserSettings.tvClosedCaptionsStyle),
                closedCaptionsCoordinates = decodeClosedCaptionsCoordinates(internalUserSettings.closedCaptionsCoordinates)
            )
        }
    }
}
