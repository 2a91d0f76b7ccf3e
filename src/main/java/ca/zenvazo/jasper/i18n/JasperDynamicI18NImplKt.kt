/*
 * Extension functions turn a stream of I18N instances, such as i18N from JasperDynamicI18N, into a
 * stream of strings, resolving the key again for each emitted instance. JvmName fixes the Java
 * facade class name.
 */
@file:JvmName("JasperDynamicI18NImplKt")

package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal fun Publisher<I18N>.t(key: KWordKey): Publisher<String> = map { it.t(key) }

internal fun Publisher<I18N>.t(
    key: KWordKey,
    vararg arguments: Pair<String, String>,
): Publisher<String> = map { it.t(key, *arguments) }

internal fun Publisher<I18N>.get(key: KWordKey): Publisher<String> = map { it.get(key) }

internal fun Publisher<I18N>.t(
    key: KWordKey,
    count: Int,
    vararg arguments: Pair<String, String>,
): Publisher<String> = map { it.t(key, count, *arguments) }
