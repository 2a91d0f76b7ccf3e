package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The [JasperVideoAdRule] enumerated type represents all video
 * ad types, each identified by its [type] string.
 */
@JasperInternalAPI
enum class JasperVideoAdRule(val type: String) {
    MID("mid"),
    NO_ADS("noads"),
    PRE("pre"),
    PRE_MID("premid"),
    NOT_HANDLED("not_handled");

    companion object {
        /**
         * Returns the [JasperVideoAdRule] whose type equals [type], ignoring case,
         * [NOT_HANDLED] if there is none, or null if [type] is null.
         *
         * @param type A string value representing the intended type of [JasperVideoAdRule].
         */
        fun fromStringValue(type: String?): JasperVideoAdRule? {
            var rule: JasperVideoAdRule? = null
            type?.let { typeString ->
                rule = JasperVideoAdRule.values() .find { it.type.equals(typeString, ignoreCase = true) }
                // Unknown non-null input maps to NOT_HANDLED; for example "POST" gives
                // NOT_HANDLED, while "PreMid" gives PRE_MID.
                if (rule == null) return NOT_HANDLED
            }
            // Null here only when type was null, since a failed match already returned.
            return rule
        }
    }
}
