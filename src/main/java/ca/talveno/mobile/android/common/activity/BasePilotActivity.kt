package ca.talveno.mobile.android.common.activity

import android.content.Intent
import com.dralanor.trikot.viewmodels.extraSerializedData
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <ND> Intent.addNavigationData(
    navigationData: ND,
    serializationStrategy: SerializationStrategy<ND>
): Intent {
    // This encodes with the default Json instance, not the navigation parser, so readers need a
    // compatible configuration.
    return extraSerializedData(this, Json.encodeToString(serializationStrategy, navigationData))
}
