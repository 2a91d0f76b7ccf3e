/*
 * Reads an OptInColor from a JSON object using the base class's string lookup, and writes it with
 * the class's generated serializer. Platform and form factor are only forwarded to
 * OverrideSerializer.
 */
package com.evtara.media.sdk.model.configuration.optin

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
class OptInColorOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInColor>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptInColorOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInColor {
        // Throws ClassCastException for non-JSON decoders, and IllegalArgumentException when the
        // element isn't an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val backgroundColor = deserializePrimitiveString(jsonObject, "backgroundColor")
        val textColor = deserializePrimitiveString(jsonObject, "textColor")
        // Defaults used for fields absent from the override
        val defaultColor = OptInColor()

        // A null backgroundColor lookup aborts with SerializationException, while a null textColor
        // falls back to the default null. For example, lookups of "x" and null give
        // OptInColor("x", null).
        return OptInColor(
            backgroundColor = backgroundColor ?: throw SerializationException(),
            textColor = textColor ?: defaultColor.textColor
        )
    }

    /**
     * Encoding skips the override lookup and writes every field through the generated serializer.
     */
    override fun serialize(encoder: Encoder, value: OptInColor) {
        encoder.encodeSerializableValue(OptInColor.serializer(), value)
    }
}
