/*
 * Returns the list typed as List<String> when every element is a String, otherwise None; an empty
 * list gives Some.
 */
package com.welredor.android.engine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

internal object StringListOption : (List<*>) -> Option<List<String>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>): Option<List<String>> = if (list.all { it is String }) {
        Some(list as List<String>)
    } else {
        None
    }
}
