/*
 * Stores and reads Intent extras, either a raw string under KEY_SERIALIZED_DATA or typed values as
 * JSON through the navigation parser. A round trip needs the same serializer on both sides.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Intent

import com.evtara.media.sdk.factories.JsonParserFactory

import kotlinx.serialization.KSerializer

fun Intent.extraSerializedData(serializedData: String): Intent = apply {
    putExtra("KEY_SERIALIZED_DATA", serializedData)
}

/**
 * A missing extra yields null, and malformed JSON throws from decodeFromString.
 */
fun <T> Intent.getJsonExtra(name: String, serializer: KSerializer<T>): T? =
    getStringExtra(name)
        ?.let { serializedData ->
            JsonParserFactory.navigation.decodeFromString(
                serializer,
                serializedData
            )
        }

/**
 * A null value stores a null string extra.
 */
fun <T> Intent.putJsonExtra(name: String, value: T?, serializer: KSerializer<T>): Intent =
    putExtra(
        name,
        value?.let { JsonParserFactory.navigation.encodeToString(serializer, it) }
    )
