/*
 * Keeps a set of playback preferences, among them languages, caption state, style and position,
 * described video, mute, speed, quality, surround sound, volume and Wi-Fi-only, as nullable values
 * in a key-value Settings store. Each property reads its own key through a typed getter that
 * returns null when the key is absent. Assigning null deletes the key rather than storing a value.
 * All properties share one Settings instance that is created on first use of any of them.
 */
package ca.zenvazo.jasper.settings

import com.russhwolf.settings.Settings
import com.russhwolf.settings.set
import kotlinx.atomicfu.AtomicRef

/**
 * The reference may hold null, and it is read only once, when the first property is touched.
 */
class UserSettingsRepositoryImpl(
    private val settingsReference: AtomicRef<Settings?>,
) : JasperInternalUserSettings {

    // Falls back to the platform default settings when no instance was provided
    private val settingsLazy = lazy {
        // Evaluated a single time, so a Settings placed into the reference after that first access
        // is never picked up, and a fallback Settings() created here stays in use for the life of
        // this object.
        settingsReference.value ?: Settings()
    }

    /**
     * Every getter and setter goes through this property, so the first read or write of any
     * setting triggers the lazy block; Kotlin's default lazy is synchronized, so concurrent first
     * calls still yield one instance.
     */
    private val settings: Settings
        get() = settingsLazy.value

    override var audioLanguage: String?
        get() = settings.getStringOrNull(AUDIO_LANGUAGE_KEY)
        set(value) {
            // Removing the key on null keeps "never set" distinct from a stored false or empty
            // string: a later read returns null, not a default.
            if (value == null) {
                settings.remove(AUDIO_LANGUAGE_KEY)
            } else {
                // The imported set operator picks the put method from the value's static type,
                // here a String, which must match the getStringOrNull used to read it back.
                settings[AUDIO_LANGUAGE_KEY] = value
            }
        }

    override var closedCaptionsActive: Boolean?
        get() = settings.getBooleanOrNull(CC_ACTIVE_KEY)
        set(active) {
            if (active == null) {
                settings.remove(CC_ACTIVE_KEY)
            } else {
                // A Boolean is stored through the same operator, so this key must keep being read
                // with getBooleanOrNull.
                settings[CC_ACTIVE_KEY] = active
            }
        }

    override var closedCaptionsCoordinates: String?
        get() = settings.getStringOrNull(CLOSED_CAPTIONS_COORDINATES_KEY)
        set(value) {
            if (value == null) {
                settings.remove(CLOSED_CAPTIONS_COORDINATES_KEY)
            } else {
                settings[CLOSED_CAPTIONS_COORDINATES_KEY] = value
            }
        }

    override var closedCaptionsStyle: String?
        get() = settings.getStringOrNull(CLOSED_CAPTIONS_STYLE_KEY)
        set(value) {
            if (value == null) {
                settings.remove(CLOSED_CAPTIONS_STYLE_KEY)
            } else {
                settings[CLOSED_CAPTIONS_STYLE_KEY] = value
            }
        }

    override var describedVideoActive: Boolean?
        get() = settings.getBooleanOrNull(DESCRIBED_VIDEO_ACTIVE_KEY)
        set(active) {
            if (active == null) {
                settings.remove(DESCRIBED_VIDEO_ACTIVE_KEY)
            } else {
                settings[DESCRIBED_VIDEO_ACTIVE_KEY] = active
            }
        }

    override var muted: Boolean?
        get() = settings.getBooleanOrNull(MUTED_KEY)
        set(value) {
            if (value == null) {
                settings.remove(MUTED_KEY)
            } else {
                settings[MUTED_KEY] = value
            }
        }

    /**
     * Speed is kept as a Float, so a value such as 1.5f round-trips through getFloatOrNull
     * unchanged.
     */
    override var playbackSpeed: Float?
        get() = settings.getFloatOrNull(PLAYBACK_SPEED_KEY)
        set(value) {
            if (value == null) {
                settings.remove(PLAYBACK_SPEED_KEY)
            } else {
                settings[PLAYBACK_SPEED_KEY] = value
            }
        }

    override var qualityLevel: String?
        get() = settings.getStringOrNull(QUALITY_LEVEL_KEY)
        set(value) {
            if (value == null) {
                settings.remove(QUALITY_LEVEL_KEY)
            } else {
                settings[QUALITY_LEVEL_KEY] = value
            }
        }

    override var surroundSoundActive: Boolean?
        get() = settings.getBooleanOrNull(SURROUND_SOUND_ACTIVE_KEY)
        set(active) {
            if (active == null) {
                settings.remove(SURROUND_SOUND_ACTIVE_KEY)
            } else {
                settings[SURROUND_SOUND_ACTIVE_KEY] = active
            }
        }

    override var textLanguage: String?
        get() = settings.getStringOrNull(TEXT_LANGUAGE_KEY)
        set(value) {
            if (value == null) {
                settings.remove(TEXT_LANGUAGE_KEY)
            } else {
                settings[TEXT_LANGUAGE_KEY] = value
            }
        }

    override var tvClosedCaptionsStyle: String?
        get() = settings.getStringOrNull(TV_CLOSED_CAPTIONS_STYLE_KEY)
        set(value) {
            if (value == null) {
                settings.remove(TV_CLOSED_CAPTIONS_STYLE_KEY)
            } else {
                settings[TV_CLOSED_CAPTIONS_STYLE_KEY] = value
            }
        }

    /**
     * The Int is written as given, with no clamping, so whatever range the caller uses is what is
     * read back.
     */
    override var volume: Int?
        get() = settings.getIntOrNull(VOLUME_KEY)
        set(value) {
            if (value == null) {
                settings.remove(VOLUME_KEY)
            } else {
                settings[VOLUME_KEY] = value
            }
        }

    override var wifiOnly: Boolean?
        get() = settings.getBooleanOrNull(WIFI_ONLY_KEY)
        set(value) {
            if (value == null) {
                settings.remove(WIFI_ONLY_KEY)
            } else {
                settings[WIFI_ONLY_KEY] = value
            }
        }

    /**
     * These strings are the stored key names; changing one leaves values saved under the old name
     * unreadable by this class.
     */
    companion object {
        private const val AUDIO_LANGUAGE_KEY = "jasper_audio_language"
        private const val CC_ACTIVE_KEY = "jasper_cc_active"
        private const val CLOSED_CAPTIONS_COORDINATES_KEY = "jasper_closed_captions_coordinates"
        private const val CLOSED_CAPTIONS_STYLE_KEY = "jasper_closed_captions_style"
        private const val DESCRIBED_VIDEO_ACTIVE_KEY = "jasper_described_video_active"
        private const val MUTED_KEY = "jasper_muted"
        private const val PLAYBACK_SPEED_KEY = "jasper_playback_speed"
        private const val QUALITY_LEVEL_KEY = "jasper_quality_level"
        private const val SURROUND_SOUND_ACTIVE_KEY = "jasper_surround_sound_active"
        private const val TEXT_LANGUAGE_KEY = "jasper_text_language"
        private const val TV_CLOSED_CAPTIONS_STYLE_KEY = "jasper_tv_closed_captions_style"
        private const val VOLUME_KEY = "jasper_volume"
        private const val WIFI_ONLY_KEY = "jasper_wifi_only"
    }
}
