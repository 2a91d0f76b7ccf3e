@file:JvmName("JasperOfflineWatchPreferencesKt")

package ca.zenvazo.jasper.player.models

/**
 * Converts [JasperOfflineWatchPreferences] to [WatchPreferences].
 *
 * @return The [WatchPreferences] equivalent of this [JasperOfflineWatchPreferences].
 */
fun JasperOfflineWatchPreferences?.toWatchPreferences(): WatchPreferences {
    // Callable on a null receiver, which maps to NotSet instead of failing.
    return if (this != null) {
        WatchPreferences.Value(audioTrackLanguageCode, isDescribedVideo, textTrackLanguageCode)
    } else {
        WatchPreferences.NotSet
    }
}
