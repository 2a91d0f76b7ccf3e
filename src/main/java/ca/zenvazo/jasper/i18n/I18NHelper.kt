/*
 * Reads translation files from classpath resources under /translations-jasper/, decoded as UTF-8;
 * null when absent.
 */
package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.KWord

internal object I18NHelper : TranslationFileLoader {
    override fun loadTranslationFile(path: String): String? =
        KWord::class.java.getResource("/translations-jasper/$path")?.readBytes()?.decodeToString()
}
