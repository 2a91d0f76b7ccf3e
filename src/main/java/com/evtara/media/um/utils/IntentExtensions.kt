/*
 * Puts a serialized string extra on an intent and returns the intent for chaining.
 */
package com.evtara.media.um.utils

import android.content.Intent

const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

fun Intent.extraSerializedData(serializedData: String): Intent {
    putExtra(KEY_SERIALIZED_DATA, serializedData)
    return this
}
