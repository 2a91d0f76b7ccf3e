package com.evtara.media.um.configuration

import com.evtara.media.um.i18n.Language

/** A text given in both languages. */
data class UmLocalizedText(
    val en: String,
    val fr: String,
)

fun UmLocalizedText.getTranslatedValue(language: Language): String = when (language) {
    Language.ENGLISH -> en
    Language.FRENCH -> fr
}
