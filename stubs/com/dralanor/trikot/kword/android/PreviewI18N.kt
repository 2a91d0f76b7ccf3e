// Stand-in for the maker's trikot kword library (translations for previews), written from the
// project's calls.
package com.dralanor.trikot.kword.android

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KwordLoader
import java.io.File
import java.io.FileNotFoundException

/** Translations read from the JSON file at [path]; throws [FileNotFoundException] if it is missing. */
class PreviewI18N(path: String) : DefaultI18N() {
    init {
        val file = File(path)
        if (!file.exists()) throw FileNotFoundException(path)
        changeLocaleStrings(KwordLoader.parse(file.readText()))
    }
}
