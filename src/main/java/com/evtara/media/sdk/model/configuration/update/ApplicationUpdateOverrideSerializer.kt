/*
 * Builds an ApplicationUpdate from a JSON object by reading three string fields through the base
 * class helper, and writes it back with the generated serializer. All three values are read first
 * and checked only afterwards, so any single missing value fails the whole object.
 */
package com.evtara.media.sdk.model.configuration.update

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class ApplicationUpdateOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ApplicationUpdate>(platform, formFactor) {
    /**
     * The cast throws ClassCastException for a non-JSON decoder, and jsonObject throws if the
     * decoded element is not an object.
     */
    override fun deserialize(decoder: Decoder): ApplicationUpdate {
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Keys come from the property names, so renaming a property changes the JSON key that is
        // read.
        val versionName = jsonObject.deserializePrimitiveString(ApplicationUpdate::versionName.name)
        val updateTitle = jsonObject.deserializePrimitiveString(ApplicationUpdate::updateTitle.name)
        val updateMessage = jsonObject.deserializePrimitiveString(ApplicationUpdate::updateMessage.name)

        // Any null value aborts with a SerializationException that carries no message, and no
        // field has a default.
        return ApplicationUpdate(
            versionName = versionName
                ?: throw SerializationException(),
            updateTitle = updateTitle
                ?: throw SerializationException(),
            updateMessage = updateMessage
                ?: throw SerializationException(),
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ApplicationUpdateOverrideSerializer",
        PrimitiveKind.STRING,
    )

    /**
     * Encoding uses the generated serializer, so platform and form factor play no part in the
     * output.
     */
    override fun serialize(encoder: Encoder, value: ApplicationUpdate) {
        encoder.encodeSerializableValue(ApplicationUpdate.serializer(), value)
    }
}
