package ca.zenvazo.lib.vidi.player.utils

import java.util.Locale

/**
 * Content and interface languages; the names are what brand config and cast data carry, upper-cased.
 */
enum class Language { EN, FR }

/**
 * Two-letter codes; the when must cover every Language value to compile.
 */
fun Language.toBrandConfigLanguage(): String = when (this) {
    Language.EN -> "en"
    Language.FR -> "fr"
}

fun Language.toLocale(): Locale = when (this) {
    Language.EN -> Locale.ENGLISH
    Language.FR -> Locale.FRENCH
}
