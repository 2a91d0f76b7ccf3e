package ca.zenvazo.lib.vidi.player.utils

import java.util.Locale

/**
 * Two-letter codes; the when must cover every Language value to compile.
 */
fun Language.toBrandConfigLanguage(): String = when (this) {
    Language.ENGLISH -> "en"
    Language.FRENCH -> "fr"
}

fun Language.toLocale(): Locale = when (this) {
    Language.ENGLISH -> Locale.ENGLISH
    Language.FRENCH -> Locale.FRENCH
}
