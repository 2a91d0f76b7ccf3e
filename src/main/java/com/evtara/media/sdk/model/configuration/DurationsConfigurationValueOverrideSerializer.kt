/*
 * Decodes DurationsConfiguration.Value from a JSON object key by key, so that a partial object
 * still yields a full Value, and encodes through the generated serializer. Each missing or null
 * key takes the default that a no-argument Value carries.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Suppress("UNUSED")
@Instrumented
internal class DurationsConfigurationValueOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<DurationsConfiguration.Value>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DurationsConfigurationValueOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DurationsConfiguration.Value {
        // Only JSON decoders are accepted; any other decoder fails the cast with
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder

        val obj = jsonDecoder.decodeJsonElement().jsonObject

        // A null from any of these reads leads to the fallback below.
        val leaguesDrawerInstructionsDelayMs = obj.deserializePrimitiveLong("leaguesDrawerInstructionsDelayMs")
        val gameStatusEventHeaderRefreshIntervalMs = obj.deserializePrimitiveLong("gameStatusEventHeaderRefreshIntervalMs")
        val multiViewGameStatusEventHeaderRefreshIntervalMs = obj.deserializePrimitiveLong("multiViewGameStatusEventHeaderRefreshIntervalMs")
        val immersiveLandscapeDrawerHideDelayMs = obj.deserializePrimitiveLong("immersiveLandscapeDrawerHideDelayMs")
        // The safe cast yields null when the decoded result is not a Map, and that null then falls
        // back to the empty default.
        @Suppress("UNCHECKED_CAST")
        val refreshPolicies = obj.deserializeMapObject(
            "refreshPolicies",
            jsonDecoder.json,
            RefreshPolicy.serializer()
        ) as? Map<String, RefreshPolicy>

        // Any key that is missing or decodes to null takes this instance's default: 2000, 30000,
        // 30000, null, or an empty map.
        val fallbackValue = DurationsConfiguration.Value()

        // For example, an object holding only leaguesDrawerInstructionsDelayMs set to 500 becomes
        // Value(500, 30000, 30000, null, empty map). The landscape hide delay needs no fallback,
        // as its default is already null.
        return DurationsConfiguration.Value(
            leaguesDrawerInstructionsDelayMs = leaguesDrawerInstructionsDelayMs
                ?: fallbackValue.leaguesDrawerInstructionsDelayMs,
            gameStatusEventHeaderRefreshIntervalMs = gameStatusEventHeaderRefreshIntervalMs
                ?: fallbackValue.gameStatusEventHeaderRefreshIntervalMs,
            multiViewGameStatusEventHeaderRefreshIntervalMs = multiViewGameStatusEventHeaderRefreshIntervalMs
                ?: fallbackValue.multiViewGameStatusEventHeaderRefreshIntervalMs,
            immersiveLandscapeDrawerHideDelayMs = immersiveLandscapeDrawerHideDelayMs,
            refreshPolicies = refreshPolicies ?: fallbackValue.refreshPolicies
        )
    }

    /**
     * Encoding writes the whole object through the generated Value serializer, not key by key.
     */
    override fun serialize(encoder: Encoder, value: DurationsConfiguration.Value) {
        encoder.encodeSerializableValue(DurationsConfiguration.Value.serializer(), value)
    }
}
