package ca.zenvazo.jasper.api.model

/**
 * The kind of a content, by the type value the content API gives it.
 */
enum class JasperContentType(val value: String) {
    EPISODE("episode"),
    EVENT("event"),
    SPORTS("sports"),
    STORY("story"),
    MOVIE("feature"),
    EXTRA("extra"),
    LIVE("stream"),
    SEGMENT("segment"),
    PROMO("promo");

    companion object {
        /** Null for a null or unknown value; case is ignored. */
        fun fromStringValue(value: String?): JasperContentType? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
