/*
 * Holds an override of audio language, described-video and text track choices, and converts it
 * into either the online WatchPreferences form or the offline preferences form; when disabled,
 * both conversions discard the stored values.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperOfflineWatchPreferences
import ca.zenvazo.jasper.player.models.WatchPreferences

@JasperInternalAPI
data class JasperCustomWatchPreferencesOverride(
    val enabled: Boolean = false,
    val audioTrackLanguageCode: String = "en",
    val isDescribedVideo: Boolean = false,
    val textTrackLanguageCode: String? = null
) {
    /**
     * Disabled yields NotSet rather than the "en" defaults, so the fields matter only while
     * enabled is true.
     */
    internal fun toWatchPreferences(): WatchPreferences {
        return if (enabled) {
            WatchPreferences.Value(audioTrackLanguageCode, isDescribedVideo, textTrackLanguageCode)
        } else {
            WatchPreferences.NotSet
        }
    }

    /**
     * The offline counterpart of NotSet is null.
     */
    fun toOfflineWatchPreferences(): JasperOfflineWatchPreferences? =
        if (enabled) {
            JasperOfflineWatchPreferences(
                audioTrackLanguageCode,
                isDescribedVideo,
                textTrackLanguageCode
            )
        } else {
            null
        }
}
