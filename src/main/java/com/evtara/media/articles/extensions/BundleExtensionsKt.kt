/*
 * Reads a Bundle value by key, using the typed getParcelable on API 33 and later and the
 * deprecated get below it.
 */
package com.evtara.media.articles.extensions

import android.os.Build
import android.os.Bundle

internal fun Bundle.getObject(key: String): Any? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, Any::class.java)
    } else {
        @Suppress("deprecation")
        get(key)
    }
}
