/*
 * Reads an OnboardingItemConfiguration from a JSON object, taking a version string from
 * minimumAppVersion and a list of OnboardingStep from steps through the inherited helpers. It
 * writes the value through the model's generated serializer. Both fields are lenient: a null from
 * either helper becomes an empty string or an empty list, so a missing value raises no exception
 * here.
 */
package com.evtara.media.sdk.model.configuration.onboarding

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

internal class OnboardingItemConfigurationSerializer(platform: Platform, formFactor: FormFactor) :
    OverrideSerializer<OnboardingItemConfiguration>(platform, formFactor) {
    private companion object {
        /**
         * The constants hold the keys actually read; STEPS is looked up as steps and its result
         * fills carouselSteps.
         */
        @Deprecated(message = "minimumAppVersion is no longer being used")
        const val MINIMUM_APP_VERSION = "minimumAppVersion"

        @Deprecated(message = "steps has been replaced by carouselSteps")
        const val STEPS = "steps"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "OnboardingItemConfigurationSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): OnboardingItemConfiguration {
        // A non-JSON decoder fails this cast with a ClassCastException, and a non-object element
        // fails on the jsonObject access.
        decoder as JsonDecoder
        val json = decoder.json
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // A null version becomes an empty string rather than null, so callers see an empty
        // minimumAppVersion next to whatever steps were decoded.
        return OnboardingItemConfiguration(
            minimumAppVersion =
                jsonObject
                    .deserializePrimitiveString(key = MINIMUM_APP_VERSION).orEmpty(),
            carouselSteps =
                jsonObject.deserializeJsonArray(
                    key = STEPS,
                    json = json,
                    serializer = OnboardingStep.serializer()
                ).orEmpty()
        )
    }

    /**
     * Writing delegates to the generated serializer and does not use the minimumAppVersion or
     * steps constants.
     */
    override fun serialize(encoder: Encoder, value: OnboardingItemConfiguration) {
        encoder.encodeSerializableValue(OnboardingItemConfiguration.serializer(), value)
    }
}
