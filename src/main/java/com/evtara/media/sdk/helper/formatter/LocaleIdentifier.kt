/*
 * Lists the supported locales with their language tag, language code and name; fromLanguage
 * matches the code exactly, so "FR" returns null.
 */
package com.evtara.media.sdk.helper.formatter

enum class LocaleIdentifier(
    val locale: String,
    val language: String,
    val languageDescription: String
) {
    EN_CA("en-CA", "en", "english"),
    FR_CA("fr-CA", "fr", "french");

    companion object {
        fun fromLanguage(language: String): LocaleIdentifier? {
            return entries.find { it.language == language }
        }
    }
}
