/*
 * Resolves which streaming quality to request by combining a stored user choice, a global cap from
 * PlayerUtil and an in-memory fallback. Each Quality entry carries a numeric bond code saved in
 * preferences, a playback code string and two cast display names. setQuality writes both the
 * preference and the fallback, and getQuality reads them back in priority order.
 */
package ca.zenvazo.lib.vidi.player

import ca.zenvazo.lib.vidi.player.utils.PlayerUtil

class VideoQuality(val preferences: VideoPlayerPreferences) {
    /**
     * Fallback used only when the stored code matches no entry; starts at DEFAULT and follows
     * setQuality.
     */
    private var selectedQuality: Quality = DEFAULT

    enum class Quality(
        val bondQuality: Int,
        val playbackQuality: String,
        private val bondChromecastQualityName : String,
        private val playbackChromecastQualityName : String) {
        NONE(0x00, "", "", ""),
        DATA_SAVER(0x11, "fd", BOND_GOOD_STRING, PLAYBACK_DATA_SAVER_STRING),
        GOOD(0x12, "fe", BOND_BETTER_STRING, PLAYBACK_GOOD_STRING),
        BEST(0x13, "ff", BOND_BEST_STRING, PLAYBACK_BEST_STRING),
        ULTIMATE(0x14, "ff", BOND_ULTIMATE_STRING, PLAYBACK_ULTIMATE_STRING),

        X_DATA_SAVER(0x21, "fd", BOND_GOOD_STRING, PLAYBACK_DATA_SAVER_STRING),

        X_GOOD(0x22, "fe", BOND_BETTER_STRING, PLAYBACK_GOOD_STRING),

        X_BEST(0x23, "ff",  BOND_BEST_STRING, PLAYBACK_BEST_STRING),

        X_ULTIMATE(0x24, "ff", BOND_ULTIMATE_STRING, PLAYBACK_ULTIMATE_STRING)
        ;

        /**
         * Example: GOOD gives "playback good" when true and "better" when false.
         */
        fun chromecastName(enablePlaybackEndpoint: Boolean) : String {
            return if (enablePlaybackEndpoint) playbackChromecastQualityName else bondChromecastQualityName
        }

        /**
         * True only for the four X_ entries.
         */
        fun shouldEnableMcaFlag() : Boolean {
            return listOf(
                X_DATA_SAVER,
                X_GOOD,
                X_BEST,
                X_ULTIMATE
            ).contains(this)
        }
    }

    fun getQuality(): Quality {
        /* First check prefs */
        var quality = getEnumValueFromBondQuality(preferences.videoQuality)

        // A non-NONE PlayerUtil.maxQuality replaces the stored choice outright, whether it is
        // higher or lower. Example: a stored 0x12 reads as GOOD, but a maxQuality of BEST returns
        // BEST. With maxQuality NONE and a stored 0x15, the lookup gives NONE and the fallback is
        // returned.
        if (PlayerUtil.maxQuality != Quality.NONE) {
            quality = PlayerUtil.maxQuality
        } else if (quality == Quality.NONE) {
            quality = selectedQuality
        }

        return quality
    }

    fun setQuality(quality: Quality) {
        this.preferences.videoQuality = quality.bondQuality
        this.selectedQuality = quality
    }

    /**
     * Formats as two uppercase hex digits: GOOD gives "0x12" and NONE gives "0x00".
     */
    fun bondQualityAsString() : String {
        return java.lang.String.format("0x%02X", getQuality().bondQuality)
    }

    companion object {
        private const val BOND_BEST_STRING = "best"
        private const val BOND_ULTIMATE_STRING = "ultimate"
        private const val BOND_BETTER_STRING = "better"
        private const val BOND_GOOD_STRING = "good"

        private const val PLAYBACK_BEST_STRING = "playback best"
        private const val PLAYBACK_ULTIMATE_STRING = "playback ultimate"
        private const val PLAYBACK_GOOD_STRING = "playback good"
        private const val PLAYBACK_DATA_SAVER_STRING = "playback data saver"

        val DEFAULT = Quality.BEST


        @JvmStatic
        fun getEnumValueFromBondQuality(bondQuality: Int): Quality {
            return try {
                // Bond codes are distinct across entries, so the first match is the only one.
                // first throws when nothing matches, and that is turned into NONE.
                return Quality.values().first { it.bondQuality == bondQuality }
            } catch ( e: NoSuchElementException) {
                Quality.NONE
            }
        }
    }
}
