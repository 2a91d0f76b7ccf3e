/*
 * Holds an English and a French string and returns one of them for a language, a language code, a
 * brand, a locale identifier or a dynamic i18n source. The code and brand lookups convert their
 * input and then call the other overloads. The reactive versions map each language code emitted by
 * the i18n source to the matching text.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.um.i18n.Language
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.serialization.Serializable
import org.reactivestreams.Publisher

@Serializable
data class LocalizeText(
    val en: String,
    val fr: String
) : java.io.Serializable {

    /**
     * Lets callers write text[brand], which uses the brand's locale to pick the text.
     */
    operator fun get(brand: Brand) = this.getTranslatedValue(brand)

}

// region Get Translated Value
fun LocalizeText.getTranslatedValue(language: Language): String = when(language) {
    Language.ENGLISH -> this.en
    Language.FRENCH -> this.fr
}

fun LocalizeText.getTranslatedValue(languageCode: String): String = getTranslatedValue(Language.fromCode(languageCode))

fun LocalizeText.getTranslatedValue(brand: Brand): String = getTranslatedValue(brand.locale)

fun LocalizeText.getTranslatedValue(localeIdentifier: LocaleIdentifier): String = when (localeIdentifier) {
    LocaleIdentifier.EN_CA -> this.en
    LocaleIdentifier.FR_CA -> this.fr
}

/**
 * Emits one text for each language code that i18N.language emits, so subscribers get the new text
 * whenever a new code arrives.
 */
fun LocalizeText.getTranslatedValue(i18N: DynamicI18N): Publisher<String> =
    i18N.language.map { code ->
        this.getTranslatedValue(code)
    }

/**
 * Same stream as the publisher version, exposed as a coroutine Flow.
 */
fun LocalizeText.getTranslatedValueFlow(i18N: DynamicI18N): Flow<String> =
    getTranslatedValue(i18N).asFlow()
// endregion

/** Null when both texts are empty. */
fun LocalizeText.takeIfNotEmpty(): LocalizeText? = takeIf { en.isNotEmpty() || fr.isNotEmpty() }
