/*
 * Returns the string itself, or the given fallback (empty by default) when null.
 */
package com.zenvazo.grandpool.extensions

fun String?.orDefault(value: String = ""): String {
    return this ?: value
}
