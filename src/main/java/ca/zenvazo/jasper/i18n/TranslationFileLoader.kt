/*
 * Supplies a translation file's text by path; null means unavailable.
 */
package ca.zenvazo.jasper.i18n

internal interface TranslationFileLoader {
    fun loadTranslationFile(path: String): String?
}
