/*
 * Inserts in place at a valid index, and appends for any other index, including one equal to size.
 */
package com.evtara.media.sdk.extensions

fun <T : Any?> MutableList<T>.insertAtOrAppend(index: Int, element: T) {
    if (index < 0 || index >= size) {
        add(element)
    } else {
        add(index, element)
    }
}
