/*
 * Decodes a SportsArcxpConfiguration from a JSON object in which every key is optional. Any entry
 * whose helper yields null is filled from a default-constructed instance. Plain strings, the
 * collection data adapter enum and the list of default page sections are each read with their own
 * helper from the base class, which also receives the platform and form factor. Encoding goes
 * through the data class's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.arcxp

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class SportsArcxpConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SportsArcxpConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SportsArcxpConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): SportsArcxpConfiguration {
        // The cast also smart-casts decoder, which is why decoder.json can be used below. A
        // decoder that is not a Json decoder throws ClassCastException here.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val baseUrl = jsonObject.deserializePrimitiveString("baseUrl")
        // Decoded with the enum's serializer, so the JSON value must be a SerialName string, such
        // as viewApi for VIEW_API.
        val collectionDataAdapter =
            jsonObject.deserializeJsonObject(
                "collectionDataAdapter",
                decoder.json,
                SportsArcxpConfigurationCollectionDataAdapter.serializer()
            )
        val outboundFeedsPath = jsonObject.deserializePrimitiveString("outboundFeedsPath")
        val mobileHierarchy = jsonObject.deserializePrimitiveString("mobileHierarchy")
        val resizerV2BaseUrl = jsonObject.deserializePrimitiveString("resizerV2BaseUrl")
        val videoApiBaseUrl = jsonObject.deserializePrimitiveString("videoApiBaseUrl")
        val viewApiBaseUrl = jsonObject.deserializePrimitiveString("viewApiBaseUrl")
        val viewApiKey = jsonObject.deserializePrimitiveString("viewApiKey")
        val viewApiWebsite = jsonObject.deserializePrimitiveString("viewApiWebsite")
        // The safe cast turns any result that is not a List into null, and that null then selects
        // the default list.
        val feedDefaultPageSections =
            jsonObject.deserializeJsonArray("feedDefaultPageSections", decoder.json, String.serializer()) as? List<String>

        // Built once per call so that each field below falls back on its own. For example,
        // {"baseUrl":"b"} gives baseUrl b, with every other field taken from this instance.
        val defaultConfiguration = SportsArcxpConfiguration()
        return SportsArcxpConfiguration(
            baseUrl = baseUrl ?: defaultConfiguration.baseUrl,
            collectionDataAdapter = collectionDataAdapter ?: defaultConfiguration.collectionDataAdapter,
            outboundFeedsPath = outboundFeedsPath ?: defaultConfiguration.outboundFeedsPath,
            mobileHierarchy = mobileHierarchy ?: defaultConfiguration.mobileHierarchy,
            resizerV2BaseUrl = resizerV2BaseUrl ?: defaultConfiguration.resizerV2BaseUrl,
            videoApiBaseUrl = videoApiBaseUrl ?: defaultConfiguration.videoApiBaseUrl,
            viewApiBaseUrl = viewApiBaseUrl ?: defaultConfiguration.viewApiBaseUrl,
            viewApiKey = viewApiKey ?: defaultConfiguration.viewApiKey,
            viewApiWebsite = viewApiWebsite ?: defaultConfiguration.viewApiWebsite,
            feedDefaultPageSections = feedDefaultPageSections ?: defaultConfiguration.feedDefaultPageSections
        )
    }

    override fun serialize(encoder: Encoder, value: SportsArcxpConfiguration) {
        // Writing skips the default-filling logic and uses the data class's generated serializer
        // directly.
        encoder.encodeSerializableValue(SportsArcxpConfiguration.serializer(), value)
    }
}
