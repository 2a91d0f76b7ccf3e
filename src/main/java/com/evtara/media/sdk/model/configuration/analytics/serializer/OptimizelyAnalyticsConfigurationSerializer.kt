/*
 * Decodes the Optimizely entry, filling every absent field with a default instead of failing.
 */
package com.evtara.media.sdk.model.configuration.analytics.serializer

import com.evtara.media.sdk.model.configuration.analytics.OptimizelyAnalyticsConfiguration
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

class OptimizelyAnalyticsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<OptimizelyAnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OptimizelyAnalyticsConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * This method throws no SerializationException of its own for missing fields. That matters
     * because the analytics serializer decodes Optimizely without a try.
     */
    override fun deserialize(decoder: Decoder): OptimizelyAnalyticsConfiguration {
        decoder as JsonDecoder
        val obj = decoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(obj, ENABLED)
        val environmentKey = deserializePrimitiveString(obj, ENVIRONMENTKEY)
        val sdkKey = deserializePrimitiveString(obj, SDKKEY)

        // A null enabled becomes false, and a null environmentKey or sdkKey becomes an empty
        // string. For example, an object holding only "enabled": true yields enabled true with
        // both keys empty.
        return OptimizelyAnalyticsConfiguration(
            enabled = enabled ?: false,
            environmentKey = environmentKey ?: "",
            sdkKey = sdkKey ?: "",
        )
    }

    /**
     * Encoding uses the model's generated serializer, so the defaults applied in deserialize play
     * no part in output.
     */
    override fun serialize(encoder: Encoder, value: OptimizelyAnalyticsConfiguration) {
        encoder.encodeSerializableValue(OptimizelyAnalyticsConfiguration.serializer(), value)
    }

    private companion object {
        const val ENABLED = "enabled"
        const val ENVIRONMENTKEY = "environmentKey"
        const val SDKKEY = "sdkKey"
    }
}
