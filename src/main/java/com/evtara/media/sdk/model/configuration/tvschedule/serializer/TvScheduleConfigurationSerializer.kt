/*
 * Decodes a TvScheduleConfiguration from a JSON object with a required liveCollectionUrl string
 * and an optional channels array, and encodes values through the type's generated serializer. Each
 * channel element is decoded with TvScheduleChannel's generated serializer, using the outer
 * decoder's Json instance. A missing URL makes the decode fail, while missing channels are
 * tolerated.
 */
package com.evtara.media.sdk.model.configuration.tvschedule.serializer

import com.evtara.media.sdk.model.configuration.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleChannel
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleConfiguration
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

/**
 * The serializer that allows to manage "TvScheduleConfiguration" overrides
 *
 * @property platform The platform
 * @property formFactor The form factor
 */
class TvScheduleConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<TvScheduleConfiguration>(
    platform,
    formFactor
) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "TvScheduleConfigurationSerializer",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: TvScheduleConfiguration) {
        encoder.encodeSerializableValue(
            TvScheduleConfiguration.serializer(),
            value
        )
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): TvScheduleConfiguration {
        // The cast requires a JSON format, since both decodeJsonElement and the json property
        // exist only on JsonDecoder.
        val jsonDecoder = (decoder as JsonDecoder)
        val json = jsonDecoder.json
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val liveCollectionUrl = jsonObject.deserializePrimitiveString(
            key = LIVE_COLLECTION_URL
        )

        // A null result for channels becomes an empty list, so a schedule with no channels key is
        // accepted and holds no channels.
        val channels = jsonObject.deserializeJsonArray(
            key = CHANNELS,
            json = json,
            serializer = TvScheduleChannel.serializer()
        ) ?: emptyList()

        // The URL check sits inside the constructor call, so it fires only after channels have
        // been read. {"channels": []} throws "liveCollectionUrl is not a valid String", and that
        // message is built from the key constant.
        return TvScheduleConfiguration(
            liveCollectionUrl = liveCollectionUrl ?: throw SerializationException("$LIVE_COLLECTION_URL is not a valid String"),
            channels = channels
        )
    }

    private companion object {
        const val LIVE_COLLECTION_URL = "liveCollectionUrl"
        const val CHANNELS = "channels"
    }
}
