/*
 * Builds an OptimizelyAnalyticsConfiguration from a JSON object for the platform and form factor
 * held by the OverrideSerializer base. The three fields are read one at a time. Only enabled may
 * fall back to a default; a null environmentKey or sdkKey stops the decode. Encoding goes through
 * the class's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
public class OptimizelyAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<OptimizelyAnalyticsConfiguration>(platform, formFactor) {

    public override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptimizelyAnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    public override fun deserialize(decoder: Decoder): OptimizelyAnalyticsConfiguration {
        // The cast requires a JSON decoder, and jsonObject requires the element to be an object;
        // otherwise ClassCastException or IllegalArgumentException is thrown.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val enabled = jsonObject.deserializePrimitiveBool("enabled")
        val environmentKey = jsonObject.deserializePrimitiveString("environmentKey")
        val sdkKey = jsonObject.deserializePrimitiveString("sdkKey")

        // Constructed only to read the default for enabled, which is false. For example,
        // {"environmentKey":"e","sdkKey":"s"} yields enabled false.
        val defaults = OptimizelyAnalyticsConfiguration()
        // Positional arguments must match the constructor order. A null for either key throws
        // SerializationException before any instance is built.
        return OptimizelyAnalyticsConfiguration(
            enabled ?: defaults.enabled,
            environmentKey ?: throw SerializationException(),
            sdkKey ?: throw SerializationException(),
        )
    }

    public override fun serialize(encoder: Encoder, value: OptimizelyAnalyticsConfiguration) {
        encoder.encodeSerializableValue(OptimizelyAnalyticsConfiguration.serializer(), value)
    }
}
