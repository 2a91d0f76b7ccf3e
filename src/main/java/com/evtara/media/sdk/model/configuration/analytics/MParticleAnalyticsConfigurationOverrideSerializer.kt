/*
 * Builds an MParticleAnalyticsConfiguration from a JSON object for the platform and form factor
 * held by the OverrideSerializer base. Decoding reads five fields one at a time. Only enabled
 * falls back to a default; any other field that comes back null fails the decode. Encoding hands
 * the value to the class's generated serializer.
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
public class MParticleAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<MParticleAnalyticsConfiguration>(platform, formFactor) {

    /**
     * Declared as a primitive string descriptor, but deserialize never consults it and reads a
     * whole JSON element instead.
     */
    public override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MParticleAnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    public override fun deserialize(decoder: Decoder): MParticleAnalyticsConfiguration {
        // Works only with a JSON decoder. Any other Decoder makes the cast throw
        // ClassCastException, and an element that is not an object makes jsonObject throw
        // IllegalArgumentException.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val enabled = jsonObject.deserializePrimitiveBool("enabled")
        val key = jsonObject.deserializePrimitiveString("key")
        val secret = jsonObject.deserializePrimitiveString("secret")
        val dataPlanVersion = jsonObject.deserializePrimitiveInt("dataPlanVersion")
        val dataPlanId = jsonObject.deserializePrimitiveString("dataPlanId")

        // Built only to supply the fallback for enabled. For example,
        // {"key":"k","secret":"s","dataPlanVersion":2,"dataPlanId":"p"} takes enabled from this
        // default and the other four values as given.
        val defaults = MParticleAnalyticsConfiguration()
        // Arguments are positional, so they must follow the constructor order. A null key, secret,
        // dataPlanVersion or dataPlanId throws SerializationException with no message.
        return MParticleAnalyticsConfiguration(
            enabled ?: defaults.enabled,
            key ?: throw SerializationException(),
            secret ?: throw SerializationException(),
            dataPlanVersion ?: throw SerializationException(),
            dataPlanId ?: throw SerializationException(),
        )
    }

    /**
     * Output follows the generated serializer's field rules, not the lookups used when decoding.
     */
    public override fun serialize(encoder: Encoder, value: MParticleAnalyticsConfiguration) {
        encoder.encodeSerializableValue(MParticleAnalyticsConfiguration.serializer(), value)
    }
}
