/*
 * Persists the player's user settings in a named preference store. Each setting is a property
 * whose getter reads and whose setter writes straight through, with nothing cached in this class.
 * Most settings are booleans. Video quality is an int holding a VideoQuality bond code, the
 * control rack delay is a long, and skip breaks are a string set surfaced as a list. The store
 * name and keys are fixed in the companion, so all instances use the same name and keys.
 */
package ca.zenvazo.lib.vidi.player

import android.content.Context
import ca.zenvazo.lib.shared.persistence.Preferences

/**
 * Used to manage the player's preferences
 */
class VideoPlayerPreferences(context: Context) {
    private val preferences: Preferences = Preferences(context, PREFS_NAME)
    var isChromecastDisabled: Boolean
        get() {
            return preferences.getBoolean(IS_CHROMECAST_DISABLED)
        }
        set(value) {
            preferences.putBoolean(IS_CHROMECAST_DISABLED, value)
        }

    var isSurroundEnabled: Boolean
        get() {
            return preferences.getBoolean(IS_SURROUND_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_SURROUND_ENABLED, value)
        }

    var isZoomEnabled: Boolean
        get() {
            return preferences.getBoolean(IS_ZOOM_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_ZOOM_ENABLED, value)
        }

    var areAdsDisabled: Boolean
        get() {
            return preferences.getBoolean(ARE_ADS_DISABLED)
        }
        set(value) {
            preferences.putBoolean(ARE_ADS_DISABLED, value)
        }

    /**
     * Read once by VideoPlayerLayerProvider at construction to decide whether to build the
     * developer layer.
     */
    var isDeveloperViewEnabled: Boolean
        get() {
            return preferences.getBoolean(IS_DEVELOPER_VIEW_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_DEVELOPER_VIEW_ENABLED, value)
        }

    /**
     * Holds Quality.bondQuality as written by VideoQuality.setQuality, for example 0x12 for GOOD.
     * VideoQuality maps a value that matches no entry to NONE when reading.
     */
    var videoQuality: Int
        get() {
            return preferences.getInt(VIDEO_QUALITY)
        }
        set(value) {
            preferences.putInt(VIDEO_QUALITY, value)
        }

    var isCaptioningEnabled: Boolean
        get() {
            return preferences.getBoolean(IS_CAPTIONING_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_CAPTIONING_ENABLED, value)
        }

    var isVideoDescriptionEnabled: Boolean
        get() {
            return preferences.getBoolean(IS_VIDEO_DESCRIPTION_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_VIDEO_DESCRIPTION_ENABLED, value)
        }

    var isCellularAllowed: Boolean
        get() {
            return preferences.getBoolean(IS_CELLULAR_ALLOWED)
        }
        set(value) {
            preferences.putBoolean(IS_CELLULAR_ALLOWED, value)
        }

    var isUpNextEnabled : Boolean
        get() {
            return preferences.getBoolean(IS_UPNEXT_ENABLED)
        }
        set(value) {
            preferences.putBoolean(IS_UPNEXT_ENABLED, value)
        }

    /**
     * Checks for the key itself in the underlying shared preferences, so it separates a
     * never-written up-next flag from a stored one, whatever the getter returns by default.
     */
    fun isUpNextSet(): Boolean {
        return preferences.getSharedPreferences().contains(IS_UPNEXT_ENABLED)
    }

    /**
     * Control rack visibility delay; any negative value is stored as -1
     */
    var controlRackVisibilityDelay: Long
        get() {
            return preferences.getLong(CONTROL_RACK_VISIBILITY_DELAY)
        }
        set(value) {
            // Example: -5 and -1 are both stored as -1, while 0 and 3000 are stored unchanged.
            if (value < 0) {
                preferences.putLong(CONTROL_RACK_VISIBILITY_DELAY, -1)
            } else {
                preferences.putLong(CONTROL_RACK_VISIBILITY_DELAY, value)
            }
        }

    /**
     * Stored as a set, so duplicates vanish on write: setting [a, a, b] reads back two entries.
     */
    var enabledSkipBreaks: List<String>
        get() {
            return preferences.getStringSet(IS_SKIP_BREAK_ENABLED).toList()
        }
        set(value) {
            preferences.putStringSet(IS_SKIP_BREAK_ENABLED, value.toSet())
        }

    /**
     * Renaming PREFS_NAME or any key points reads at a new slot, so values saved under the old
     * name are no longer seen.
     */
    companion object {
        private const val PREFS_NAME = "bml_player_preferences"
        private const val IS_CHROMECAST_DISABLED = "is_chromecast_disabled"
        private const val IS_CAPTIONING_ENABLED = "is_captioning_enabled"
        private const val IS_SURROUND_ENABLED = "is_surround_enabled"
        private const val IS_ZOOM_ENABLED = "is_zoom_enabled"
        private const val CONTROL_RACK_VISIBILITY_DELAY = "control_rack_visibility_delay"
        private const val ARE_ADS_DISABLED = "are_ads_disabled"
        private const val VIDEO_QUALITY = "video_quality"
        private const val IS_CELLULAR_ALLOWED = "is_cellular_allowed"
        private const val IS_SKIP_BREAK_ENABLED = "is_skip_break_enabled"
        private const val IS_VIDEO_DESCRIPTION_ENABLED = "is_video_description_enabled"
        private const val IS_DEVELOPER_VIEW_ENABLED = "is_developer_view_enabled"
        private const val IS_UPNEXT_ENABLED = "is_upnext_enabled"
    }
}
