// Stand-in for the maker's trikot kword library (translations that follow the language), written
// from the project's calls.
package com.dralanor.trikot.kword.streams

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

/** Translations as publishers: each emits again when the language changes. */
interface DynamicI18N {
    /** The language code in use; setting its value switches the language. */
    val language: BehaviorSubject<String>

    val currentI18N: I18N

    operator fun get(key: KWordKey): Publisher<String>

    fun t(key: KWordKey, vararg arguments: Pair<String, String>): Publisher<String>

    fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): Publisher<String>

    /** Drops the publishers kept for reuse. */
    fun reset()
}

/** One [I18N] for each language code; set [language] to switch. */
class MultiLanguageI18N(private val i18NByLanguage: Map<String, I18N>, private val initialLanguage: String) : DynamicI18N {
    override val language: BehaviorSubject<String> = BehaviorSubjectImpl(initialLanguage)

    private val i18N: Publisher<I18N> = language.map { currentFor(it) }

    private fun currentFor(code: String?) = i18NByLanguage[code] ?: i18NByLanguage.getValue(initialLanguage)

    override val currentI18N: I18N get() = currentFor(language.value)

    private val kept = mutableMapOf<KWordKey, Publisher<String>>()

    override fun get(key: KWordKey): Publisher<String> = synchronized(kept) { kept.getOrPut(key) { i18N.map { it[key] }.shared() } }

    override fun t(key: KWordKey, vararg arguments: Pair<String, String>): Publisher<String> = i18N.map { it.t(key, *arguments) }

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): Publisher<String> =
        i18N.map { it.t(key, count, *arguments) }

    override fun reset() {
        synchronized(kept) { kept.clear() }
    }
}
