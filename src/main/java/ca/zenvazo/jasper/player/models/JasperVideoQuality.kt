/*
 * Maps named quality tiers to a vertical resolution and a peak bitrate, and looks them up by name.
 */
package ca.zenvazo.jasper.player.models

enum class JasperVideoQuality(val resolution: Int, val peakBitrate: Int) {
    ULTIMATE(resolution = 2160, peakBitrate = 14532096),
    BEST(resolution = 1080, peakBitrate = 7328000),
    GOOD(resolution = 720, peakBitrate = 3328000),
    DATASAVER(resolution = 540, peakBitrate = 1928000),
    LOWEST(resolution = 360, peakBitrate = 800000);

    companion object {
        /**
         * Matches names case-insensitively, so "good" gives GOOD. Null or unknown text gives null.
         */
        fun fromString(value: String?): JasperVideoQuality? {
            return values().find {
                it.name.equals(value, ignoreCase = true)
            }
        }
    }
}
