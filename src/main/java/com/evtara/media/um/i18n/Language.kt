/*
 * Lists the application's two languages, each with a lookup code and a display text, with English
 * as the default.
 */
package com.evtara.media.um.i18n

/**
 * Languages available in the application.
 */
public enum class Language(
    public val code: String,
    public val displayValue: String
) {
    ENGLISH("en", "EN"),
    FRENCH("fr", "FR");

    public companion object {
        public val DEFAULT: Language = ENGLISH

        public fun enumValues(): List<Language> {
            return entries
        }

        /**
         * Matches the code exactly; an unknown code makes first throw NoSuchElementException.
         */
        public fun fromCode(code: String): Language {
            return entries.first { it.code == code }
        }
    }
}
