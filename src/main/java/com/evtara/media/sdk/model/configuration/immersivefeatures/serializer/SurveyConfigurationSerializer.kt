/*
 * Decodes survey settings, a URL string and a snooze time in seconds, from a JSON object into a
 * Survey. The two values come from the string and integer helpers of OverrideSerializer, and
 * encoding goes through Survey's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.Survey
import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class SurveyConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<Survey>(platform, formFactor) {

    private companion object {
        const val URL = "url"
        const val SNOOZE_TIME_IN_SECONDS = "snoozeTimeInSeconds"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SurveyConfigurationSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Requires a JsonDecoder and an object element, otherwise the cast or jsonObject throws.
     * Neither result is defaulted, so a null from either helper reaches Survey as null.
     */
    override fun deserialize(decoder: Decoder): Survey =
        with((decoder as JsonDecoder).decodeJsonElement().jsonObject) {
            Survey(
                url = deserializePrimitiveString(URL),
                snoozeTimeInSeconds = deserializePrimitiveInt(SNOOZE_TIME_IN_SECONDS)
            )
        }

    /**
     * Uses Survey's generated serializer, so output is not produced through these key lookups.
     */
    override fun serialize(encoder: Encoder, value: Survey) =
        encoder.encodeSerializableValue(Survey.serializer(), value)
}
