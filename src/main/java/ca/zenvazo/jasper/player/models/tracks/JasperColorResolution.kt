/*
 * Maps a codec string to a color resolution, each level carrying a short string value. fromCodec
 * checks Dolby Vision prefixes first, then parses HEVC codec fields to choose between HDR10 and
 * SDR. Null and unrecognized codecs fall back to SDR.
 */
package ca.zenvazo.jasper.player.models.tracks

enum class JasperColorResolution(val value: String) {
    SDR(value = "SDR"),
    HDR10(value = "HDR"),
    DOLBY_VISION(value = "DOLBY");

    companion object {
        internal fun fromCodec(codec: String?): JasperColorResolution {
            val codecStr = codec ?: return SDR

            // Dolby Vision prefixes are tested before HEVC, so they win when both could apply.
            if (codecStr.startsWith("dvh") || codecStr.startsWith("dav") || codecStr.startsWith("dva") || codecStr.startsWith("dva1")) {
                return DOLBY_VISION
            }

            if (codecStr.startsWith("hev") || codecStr.startsWith("hvc")) {
                // Extracts the codec tag and the two numeric fields that follow it
                val parts = Regex("(hvc1|hev1|hevc)\\.(\\d+)\\.(\\d+)\\.").find(codecStr)

                if (parts != null) {
                    val profileName = parts.groupValues.getOrNull(1) ?: return SDR
                    val major = parts.groupValues.getOrNull(2)?.toIntOrNull() ?: return SDR
                    val minor = parts.groupValues.getOrNull(3)?.toIntOrNull() ?: return SDR

                    // For example, "hvc1.2.4.L153.B0" gives 2 and 4, so HDR10, while
                    // "hev1.2.1.L93.B0" gives SDR because 1 is below 2.
                    val isHdr = if (profileName == "hvc1") {
                        major >= 2 && minor >= 4
                    } else {
                        major >= 2 && minor >= 2
                    }

                    return if (isHdr) HDR10 else SDR

                }

                // An HEVC prefix without three dot-separated fields, such as a bare "hvc1", ends
                // here as SDR.
                return SDR
            }

            return SDR
        }
    }


}
