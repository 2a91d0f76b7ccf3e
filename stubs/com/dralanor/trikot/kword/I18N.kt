// Stand-in for the maker's trikot kword library (translations looked up by key), written from the
// project's calls: only the members they use.
package com.dralanor.trikot.kword

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

interface KWordKey {
    val translationKey: String
}

/** Strings by key, for [I18N.changeLocaleStrings]. */
interface KWordSource {
    val strings: Map<String, String>
}

interface I18N {
    operator fun get(key: KWordKey): String

    fun t(key: KWordKey): String

    /** The text with each `{name}` replaced by the value paired with `name`. */
    fun t(key: KWordKey, vararg args: Pair<String, String>): String

    /** As [t], for [count] things: the key `<key>_<count>` if there is one, else `<key>_plural` unless count is 1; `{count}` is replaced too. */
    fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String

    fun changeLocaleStrings(source: KWordSource)

    fun changeLocaleStrings(strings: Map<String, String>)
}

/** Translations held in memory; a missing key reads as the key itself. */
open class DefaultI18N : I18N {
    @Volatile
    private var strings: Map<String, String> = emptyMap()

    override fun get(key: KWordKey): String = strings[key.translationKey] ?: key.translationKey

    override fun t(key: KWordKey): String = get(key)

    override fun t(key: KWordKey, vararg args: Pair<String, String>): String = fill(get(key), args.toList())

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String {
        val name = key.translationKey
        val text = strings["${name}_$count"] ?: strings["${name}_plural"]?.takeIf { count != 1 } ?: get(key)
        return fill(text, listOf("count" to count.toString()) + arguments)
    }

    private fun fill(text: String, arguments: List<Pair<String, String>>) =
        arguments.fold(text) { filled, (name, value) -> filled.replace("{$name}", value) }

    override fun changeLocaleStrings(source: KWordSource) = changeLocaleStrings(source.strings)

    override fun changeLocaleStrings(strings: Map<String, String>) {
        this.strings = strings
    }
}

/** The app-wide translations. */
object KWord : I18N by DefaultI18N()

/** Fills an [I18N] from the app's JSON translation files (`{"key": "text", ...}`). */
object KwordLoader {
    /**
     * Reads `<base path>/translation.<code>.json` from the class path for each base path and code,
     * in order (later files win over earlier ones), and gives the strings to [i18N].
     */
    fun setCurrentLanguageCodes(i18N: I18N, basePaths: List<String>, vararg codes: String) {
        val strings = mutableMapOf<String, String>()
        basePaths.forEach { basePath ->
            codes.forEach { code ->
                val path = "/${basePath.trim('/')}/translation.$code.json"
                KwordLoader::class.java.getResource(path)?.readText()?.let { strings.putAll(parse(it)) }
            }
        }
        i18N.changeLocaleStrings(strings)
    }

    internal fun parse(json: String): Map<String, String> =
        Json.parseToJsonElement(json).jsonObject.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }
}
