/*
 * Decodes the analytics section of a JSON configuration into an AnalyticsConfiguration by reading
 * the object once and handing each provider key to its own provider serializer through
 * deserializeJsonObject. The platform and form factor given to this serializer are passed to every
 * provider serializer, and the same Json instance is reused for each nested decode. Comscore,
 * Welredor and mParticle become null when they fail, while Optimizely is decoded without a guard.
 * Encoding bypasses this logic and uses the model's generated serializer.
 */
package com.evtara.media.sdk.model.configuration.analytics.serializer

import com.evtara.media.sdk.model.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.analytics.ComscoreAnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.analytics.MParticleAnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.analytics.WelredorAnalyticsConfiguration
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

class AnalyticsConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<AnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AnalyticsConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AnalyticsConfiguration {
        // The cast fails with a ClassCastException for any decoder that is not a JsonDecoder, so
        // this serializer only works with the Json format.
        decoder as JsonDecoder
        val json = decoder.json
        val obj = decoder.decodeJsonElement().jsonObject

        // Comscore, Welredor and mParticle are optional: a SerializationException from their
        // serializers leaves that provider null instead of failing the whole block.
        var comscore: ComscoreAnalyticsConfiguration? = null
        try {
            comscore =
                deserializeJsonObject(
                    obj,
                    COMSCORE,
                    json,
                    ComscoreAnalyticsConfigurationSerializer(platform, formFactor),
                )
        } catch (_: SerializationException) {}

        var welredor: WelredorAnalyticsConfiguration? = null
        try {
            welredor =
                deserializeJsonObject(
                    obj,
                    WELREDOR,
                    json,
                    WelredorAnalyticsConfigurationSerializer(platform, formFactor),
                )
        } catch (_: SerializationException) {}

        var mParticle: MParticleAnalyticsConfiguration? = null
        try {
            mParticle =
                deserializeJsonObject(
                    obj,
                    MPARTICLE,
                    json,
                    MParticleAnalyticsConfigurationSerializer(platform, formFactor),
                )
        } catch (_: SerializationException) {}

        // Optimizely is not wrapped in a try, so any SerializationException raised here escapes
        // deserialize and fails the whole analytics block instead of leaving a null provider.
        val optimizely = deserializeJsonObject(
            obj,
            OPTIMIZELY,
            json,
            OptimizelyAnalyticsConfigurationSerializer(platform, formFactor),
        )

        return AnalyticsConfiguration(
            optimizely = optimizely,
            comscore = comscore,
            welredor = welredor,
            mParticle = mParticle,
        )
    }

    /**
     * Writes through the generated AnalyticsConfiguration serializer, so output follows that
     * model's own field layout, not the lookup code in deserialize.
     */
    override fun serialize(encoder: Encoder, value: AnalyticsConfiguration) {
        encoder.encodeSerializableValue(AnalyticsConfiguration.serializer(), value)
    }

    /**
     * Keys of the provider entries inside the analytics object, one for each field passed to
     * AnalyticsConfiguration.
     */
    private companion object {
        const val COMSCORE = "comscore"
        const val WELREDOR = "welredor"
        const val MPARTICLE = "mParticle"
        const val OPTIMIZELY = "optimizely"
    }
}
