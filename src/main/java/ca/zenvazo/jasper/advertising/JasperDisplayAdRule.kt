package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The [JasperDisplayAdRule] enumerated type represents all display
 * ad types, each with its [type] string and whether it displays a pause ad
 * and/or a banner.
 */
@JasperInternalAPI
enum class JasperDisplayAdRule(
    val type: String,
    val displayPause: Boolean,
    val displayBanner: Boolean,
) {
    /**
     * Lookup ignores case, so type strings must stay distinct regardless of case; the first match
     * wins.
     */
    PAUSE("pause", true, false),
    BANNER("banner", false, true),
    PAUSE_BANNER("pausebanner", true, true),
    NO_ADS("noads", false, false);

    companion object {
        /**
         * Returns the [JasperDisplayAdRule] whose type equals [type], ignoring case,
         * or null if there is none.
         *
         * @param type A string value representing the intended type of [JasperDisplayAdRule].
         */
        fun fromStringValue(type: String?): JasperDisplayAdRule? {
            // The inner return exits fromStringValue directly; null input and unmatched strings
            // both give null, unlike JasperVideoAdRule.
            return type?.let { typeString ->
                return JasperDisplayAdRule.values().find { it.type.equals(typeString, ignoreCase = true) }
            }
        }
    }
}
