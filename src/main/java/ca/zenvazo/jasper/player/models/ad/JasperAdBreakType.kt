package ca.zenvazo.jasper.player.models.ad

/**
 * Represents the types of ad breaks supported by Jasper.
 *
 * - [PRE_ROLL]: An ad placed at the very beginning of the media content, playing before the main content starts.
 * - [POST_ROLL]: An ad placed at the end of the media content, playing after the main content has finished.
 * - [MID_ROLL]: Ads placed at specific points during the playback of the media content.
 *
 * @property stringType: A string representing the type of ad break, used when parsing ad type strings.
 *
 */
enum class JasperAdBreakType(val stringType: String) {
    /**
     * Matching is by prefix after lowercasing, so "Preroll_1" gives PRE_ROLL. No type string is a
     * prefix of another, so the order of the checks in parse does not matter.
     */
    PRE_ROLL("preroll"),
    MID_ROLL("midroll"),
    POST_ROLL("postroll"),
    /**
     * Fallback for any string that matches no prefix; parse never tests this entry's own string.
     */
    UNKNOWN("");

    companion object {
        /**
         * Parses the ad type string and returns the corresponding [JasperAdBreakType].
         *
         * @return The first [JasperAdBreakType] whose string the lowercased input starts with, else [UNKNOWN].
         */
        internal fun parse(type: String): JasperAdBreakType {
            return when {
                type.lowercase().startsWith(PRE_ROLL.stringType) -> PRE_ROLL
                type.lowercase().startsWith(MID_ROLL.stringType) -> MID_ROLL
                type.lowercase().startsWith(POST_ROLL.stringType) -> POST_ROLL
                else -> UNKNOWN
            }
        }
    }
}
