/*
 * Bundle and Intent helpers: writes the serialized-data key, does typed serializable reads, and
 * builds a Bundle from a lambda.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Intent
import android.os.Bundle

fun Bundle.extraSerializedData(serializedData: String) = apply { putString("KEY_SERIALIZED_DATA", serializedData) }

/**
 * A wrong type throws ClassCastException, and a missing key throws when T is non-null.
 */
inline fun <reified T> Bundle.getSerializableCompat(key: String): T {
    @Suppress("DEPRECATION")
    return getSerializable(key) as T
}

inline fun <reified T> Intent.getSerializableExtraCompat(key: String): T {
    @Suppress("DEPRECATION")
    return getSerializableExtra(key) as T
}

fun (Bundle.() -> Unit).toBundle() = Bundle().apply { this@toBundle() }
