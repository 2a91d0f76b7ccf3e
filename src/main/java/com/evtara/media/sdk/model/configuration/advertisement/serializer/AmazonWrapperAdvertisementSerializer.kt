/*
 * Decodes an AmazonWrapperAdvertisement from a JSON object, reading appId, enabled and slots
 * through the inherited helpers. appId is the only required field. enabled falls back to false and
 * slots to an empty map.
 */
package com.evtara.media.sdk.model.configuration.advertisement.serializer

import com.evtara.media.sdk.model.configuration.advertisement.AmazonWrapperAdvertisement
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class AmazonWrapperAdvertisementSerializer internal constructor(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<AmazonWrapperAdvertisement>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AmazonWrapperAdvertisementSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AmazonWrapperAdvertisement {
        // Requires a JSON decoder and a JSON object value; otherwise the cast or jsonObject throws
        // before any field is read.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val appId = deserializePrimitiveString(jsonObject, APP_ID)
        // Example: {"appId":"a"} gives enabled false and empty slots. {"enabled":true} with no
        // appId throws a SerializationException with the message "appId is not a valid String".
        val enabled = deserializePrimitiveBool(jsonObject, ENABLED) ?: false
        val slots = deserializeMapString(jsonObject, SLOTS).orEmpty()
        // Without an appId no object can be built, so decoding fails.
        return if (appId != null) {
            AmazonWrapperAdvertisement(
                enabled = enabled,
                appId = appId,
                slots = slots
            )
        } else throw SerializationException("$APP_ID is not a valid String")
    }

    /**
     * Encoding uses the generated serializer, not these helpers.
     */
    override fun serialize(encoder: Encoder, value: AmazonWrapperAdvertisement) = encoder.encodeSerializableValue(AmazonWrapperAdvertisement.serializer(), value)

    private companion object {
        const val APP_ID = "appId"
        const val ENABLED = "enabled"
        const val SLOTS = "slots"
    }
}
