/*
 * Looks up enum constants by name, by a custom key, by a string inside a list-valued key, or by
 * any of several keys, and cycles to the next constant. Each lookup scans enumValues in
 * declaration order and returns the first match, or the default when nothing matches. The nullable
 * "safe" variants return the given default, which is null unless supplied, also for a null input.
 * The non-null variants call them with the same default and add a final fallback so the result
 * type is not nullable.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.evtara.media.sdk.serialization.EnumWithMultipleKeys

@Suppress("UNCHECKED_CAST")
inline fun <reified T> safeValueOf(name: String): T? where T : Enum<T> =
    enumValues<T>().find { it.name == name }

inline fun <reified T> valueOf(name: String, default: T): T where T : Enum<T> =
    safeValueOf<T>(name) ?: default

@Suppress("UNCHECKED_CAST")
inline fun <reified T>
        safeValueOfCustomKey(name: String?, defaultValue: T? = null): T? where T : Enum<T>, T : EnumWithCustomKey<String> {
    if (name == null) return defaultValue
    // This String overload matches on toString() rather than customKey, ignoring case, so "LIVE"
    // and "live" pick the same constant.
    return enumValues<T>().firstOrNull { it.toString().equals(name, true) } ?: defaultValue
}

inline fun <reified T>
        valueOfCustomKey(name: String?, defaultValue: T): T where T : Enum<T>, T : EnumWithCustomKey<String> {
    return safeValueOfCustomKey(name, defaultValue) ?: defaultValue
}

inline fun <reified T, E>
        safeValueOfCustomKey(name: E?, defaultValue: T? = null): T? where T : Enum<T>, T : EnumWithCustomKey<E> {
    if (name == null) return defaultValue
    // This generic overload compares customKey with ==, so the match is exact and case-sensitive
    // for strings.
    return enumValues<T>().firstOrNull { it.customKey == name } ?: defaultValue
}

inline fun <reified T, E>
        valueOfCustomKey(name: E?, defaultValue: T): T where T : Enum<T>, T : EnumWithCustomKey<E> {
    return safeValueOfCustomKey(name, defaultValue) ?: defaultValue
}

/**
 * A constant whose key list is null counts as having no keys, so it never matches.
 */
inline fun <reified T> valueOfCustomKeyInList(name: String, defaultValue: T): T where T : Enum<T>, T : EnumWithCustomKey<List<String>> =
    enumValues<T>().firstOrNull { name in (it.customKey ?: emptyList()) } ?: defaultValue

inline fun <reified T> safeValueNullableOfKeys(name: String?, default: T? = null): T? where T : Enum<T>, T : EnumWithMultipleKeys<String> =
    if (name == null) default else enumValues<T>().firstOrNull { it.keys.contains(name) } ?: default

inline fun <reified T> safeValueOfKeys(name: String?, default: T): T where T : Enum<T>, T : EnumWithMultipleKeys<String> =
    safeValueNullableOfKeys(name, default) ?: default

inline fun <reified T : Enum<T>> T.next(): T {
    val values = enumValues<T>()
    // The modulo wraps the last constant to the first: with three constants, ordinal 2 gives (2 +
    // 1) % 3 = 0.
    return values[(this.ordinal + 1) % values.size]
}
