/*
 * Turns an onboarding JSON object into an OnboardingConfiguration. It reads the isEnabled flag and
 * the config array through helpers inherited from OverrideSerializer. Each array entry is decoded
 * by an OnboardingItemConfigurationSerializer built from the same platform and formFactor. Absent
 * values fall back to defaults rather than raising errors. Encoding goes through the generated
 * OnboardingConfiguration serializer, so it writes whatever list the model holds after filtering.
 */
package com.evtara.media.sdk.model.configuration.onboarding.serializer

import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingItemConfigurationSerializer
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

internal class OnboardingConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<OnboardingConfiguration>(platform, formFactor) {

    companion object {
        private const val IS_ENABLED = "isEnabled"
        private const val CONFIG = "config"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OnboardingConfigurationSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OnboardingConfiguration {
        // The cast ties this serializer to the Json format; any other decoder fails here with
        // ClassCastException.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val json = decoder.json

        // A null flag later becomes false, so a payload carrying only config decodes as disabled.
        val isEnabled = deserializePrimitiveBool(jsonObject, IS_ENABLED)
        val config = deserializeJsonArray(jsonObject, CONFIG, json, OnboardingItemConfigurationSerializer(platform, formFactor))
            ?: listOf()

        // Items without any steps are dropped
        return OnboardingConfiguration(
            isEnabled = isEnabled ?: false,
            config = config.filter { it.carouselSteps.isNotEmpty() }
        )
    }

    override fun serialize(encoder: Encoder, value: OnboardingConfiguration) {
       encoder.encodeSerializableValue(OnboardingConfiguration.serializer(), value)
    }
}
