// Stand-in for the maker's trikot foundation library (string normalizing), written from the
// project's calls: text compared without its accents.
package com.dralanor.trikot.foundation.strings

import java.text.Normalizer

private val marks = Regex("\\p{Mn}+")

/** The text without diacritics, for example "Éloïse" gives "Eloise". */
fun String.normalize(): String = marks.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
