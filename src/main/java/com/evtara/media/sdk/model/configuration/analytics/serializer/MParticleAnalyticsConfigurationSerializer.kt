/*
 * Decodes the mParticle entry, requiring its key, secret, data plan version and data plan id while
 * letting the enabled flag default to false. Any missing required value throws a
 * SerializationException, which the analytics serializer catches to leave mParticle null.
 */
package com.evtara.media.sdk.model.configuration.analytics.serializer

import com.evtara.media.sdk.model.configuration.analytics.MParticleAnalyticsConfiguration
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

class MParticleAnalyticsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<MParticleAnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MParticleAnalyticsConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MParticleAnalyticsConfiguration {
        decoder as JsonDecoder
        val obj = decoder.decodeJsonElement().jsonObject

        // All five values are read before any check, so only the checks below decide which error
        // is reported.
        val enabled = deserializePrimitiveBool(obj, ENABLED)
        val key = deserializePrimitiveString(obj, KEY)
        val secret = deserializePrimitiveString(obj, SECRET)
        val dataPlanVersion = deserializePrimitiveInt(obj, DATA_PLAN_VERSION)
        val dataPlanId = deserializePrimitiveString(obj, DATA_PLAN_ID)

        // The checks run in this order and stop at the first null. For example, a block with key
        // and secret but no dataPlanVersion throws "dataPlanVersion is not a valid Int" even if
        // dataPlanId is also absent.
        if (key == null) throw SerializationException("$KEY is not a valid String")
        if (secret == null) throw SerializationException("$SECRET is not a valid String")
        if (dataPlanVersion == null) throw SerializationException("$DATA_PLAN_VERSION is not a valid Int")
        if (dataPlanId == null) throw SerializationException("$DATA_PLAN_ID is not a valid String")

        // A null enabled becomes false, so unlike Comscore a complete mParticle block with no flag
        // decodes as disabled.
        return MParticleAnalyticsConfiguration(
            enabled = enabled ?: false,
            key = key,
            secret = secret,
            dataPlanVersion = dataPlanVersion,
            dataPlanId = dataPlanId,
        )
    }

    /**
     * Encoding goes through the model's generated serializer rather than the checks in
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: MParticleAnalyticsConfiguration) {
        encoder.encodeSerializableValue(MParticleAnalyticsConfiguration.serializer(), value)
    }

    private companion object {
        const val ENABLED = "enabled"
        const val KEY = "key"
        const val SECRET = "secret"
        const val DATA_PLAN_VERSION = "dataPlanVersion"
        const val DATA_PLAN_ID = "dataPlanId"
    }
}
