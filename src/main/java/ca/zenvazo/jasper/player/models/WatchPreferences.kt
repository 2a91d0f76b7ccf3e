package ca.zenvazo.jasper.player.models

/**  A sealed [WatchPreferences] interface defines preferences for media watching.
 * It includes different implementations to handle various preference scenarios:
 * - A data class [Value] to hold specific preference settings like
 *      - audio track language code,
 *      - text track language code, &
 *      - described video flag
 * - A data object [NotSet] to combine/manage scenarios where no preferences are set.
 */
sealed interface WatchPreferences
{
    /** [Value] is a data class representing specific watch preferences.
     */
    data class Value(
        val audioTrackLanguageCode: String,
        val isDescribedVideo: Boolean,
        val textTrackLanguageCode: String?
    ) : WatchPreferences

    // A data object, so equality and toString are stable for every reference. This is separate
    // from a Value holding empty fields.
    data object NotSet : WatchPreferences
}
