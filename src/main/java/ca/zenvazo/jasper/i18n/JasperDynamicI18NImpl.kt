/*
 * Serves translations for the current UI language from one prebuilt I18N per language.
 * Construction subscribes to the language stream and stores the latest value in an atomic ref,
 * which the synchronous get and t calls read. It also eagerly loads every language's JSON strings
 * and layers overrides on top. i18N exposes the same instances as a stream keyed by each emitted
 * language, and changing strings afterwards is rejected.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.KWordSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

internal class JasperDynamicI18NImpl(
    language: Publisher<JasperUILanguage>,
    translationFileLoader: TranslationFileLoader,
    private val overrides: Map<JasperUILanguage, Map<String, String>>,
    private val cancellableManager: CancellableManager,
) : JasperDynamicI18N {

    /**
     * Defaults to EN until the language stream emits.
     */
    private val currentLanguage: AtomicRef<JasperUILanguage> = atomic(JasperUILanguage.EN)

    /**
     * Runs after currentLanguage is initialised, so a value emitted synchronously on subscription
     * has a ref to land in.
     */
    init {
        subscribeToLanguage(language, currentLanguage)
    }

    /**
     * Built eagerly; a missing file throws IllegalStateException and malformed JSON fails
     * decoding, so construction fails instead of a later lookup.
     */
    private val i18nByLanguage: Map<JasperUILanguage, I18N> = JasperUILanguage.entries.associateWith {
        DefaultI18N().apply {
            val jsonFilePath = "translation-jasper.${it.code}.json"
            val jsonString = translationFileLoader.loadTranslationFile(jsonFilePath)
                ?: throw IllegalStateException("Unable to parse JSON at $jsonFilePath")
            changeLocaleStrings(withOverrides(Json.decodeFromString<Map<String, String>>(jsonString), it))
        }
    }

    /**
     * getValue cannot miss because the map has an entry for every JasperUILanguage.
     */
    private val i18nPublisher: Publisher<I18N> = language.map { i18nByLanguage.getValue(it) }.shared()

    override val i18N: Publisher<I18N>
        get() = i18nPublisher

    override fun get(key: KWordKey): String = currentI18N().get(key)

    /**
     * Strings are fixed at construction; both changeLocaleStrings overloads throw.
     */
    override fun changeLocaleStrings(source: KWordSource): Unit = throw IllegalStateException("Not supported")

    override fun t(key: KWordKey): String = currentI18N().t(key)

    /**
     * Applies external overrides on top of the SDK defaults loaded from JSON.
     */
    private fun withOverrides(
        strings: Map<String, String>,
        language: JasperUILanguage,
    ): Map<String, String> {
        val languageOverrides = overrides[language] ?: return strings
        // Override values replace JSON values with the same key. Example: JSON a=x with override
        // a=y gives a=y, while keys only in the JSON stay unchanged.
        return HashMap(strings).apply { putAll(languageOverrides) }
    }

    override fun changeLocaleStrings(strings: Map<String, String>): Unit = throw IllegalStateException("Not supported")

    override fun t(key: KWordKey, vararg arguments: Pair<String, String>): String = currentI18N().t(key, *arguments)

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String = currentI18N().t(key, count, *arguments)

    private fun currentI18N(): I18N = i18nByLanguage.getValue(currentLanguage.value)

    private fun subscribeToLanguage(language: Publisher<JasperUILanguage>, atomicLanguage: AtomicRef<JasperUILanguage>) {
        language.subscribe(cancellableManager) { atomicLanguage.compareAndSet(atomicLanguage.value, it) }
    }
}
