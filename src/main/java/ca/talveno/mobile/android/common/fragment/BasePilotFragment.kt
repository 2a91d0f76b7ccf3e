package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.common.utils.extraSerializedData
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Replaces any existing arguments with a bundle holding only the JSON-encoded navigation data.
 * Returns the same fragment for chaining.
 */
fun <ND> Fragment.addNavigationData(
    navigationData: ND,
    serializationStrategy: SerializationStrategy<ND>,
): Fragment =
    apply {
        val bundle =
            Bundle().apply {
                extraSerializedData(Json.encodeToString(serializationStrategy, navigationData))
            }
        arguments = bundle
    }
