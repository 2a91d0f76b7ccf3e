/*
 * Builds the immersive features configuration value from one JSON object. Each nested section goes
 * to its own serializer from this package, and one string entry is read directly. A new nested
 * serializer is created on every call with the same platform and form factor, and each receives
 * the decoder's Json instance so that nested sections decode under the same configuration.
 * Encoding does not retrace this path and uses the generated serializer of
 * ImmersiveFeaturesConfiguration.Value.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures.serializer

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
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

internal class ImmersiveFeaturesConfigurationValueSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<ImmersiveFeaturesConfiguration.Value>(platform, formFactor) {

    /**
     * These are the JSON keys looked up in the incoming object, one per property of the value.
     * Changing one changes which entry feeds that property.
     */
    private companion object {
        const val INFORMATION_LINKS = "informationLinks"
        const val TIMESLICE_PLAYER = "timeslicePlayer"
        const val MULTIVIEW_PLAYER = "multiviewPlayer"
        const val FEATURE_BANNER = "featureBanner"
        const val SURVEY = "survey"
        const val DEVICE_CAPABILITIES_URL = "deviceCapabilitiesUrl"
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ImmersiveFeaturesConfigurationValueSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ImmersiveFeaturesConfiguration.Value =
        (decoder as JsonDecoder).let {
            with(it.decodeJsonElement().jsonObject) {
                ImmersiveFeaturesConfiguration.Value(
                    informationLinks = deserializeJsonObject(
                        INFORMATION_LINKS,
                        it.json,
                        InformationLinksConfigurationSerializer(platform, formFactor)
                    ),
                    timeslicePlayer = deserializeJsonObject(
                        TIMESLICE_PLAYER,
                        it.json,
                        TimeSlicePlayerConfigurationSerializer(platform, formFactor)
                    ),
                    multiviewPlayer = deserializeJsonObject(
                        MULTIVIEW_PLAYER,
                        it.json,
                        MultiViewPlayerConfigurationSerializer(platform, formFactor)
                    ),
                    featureBanner = deserializeJsonObject(
                        FEATURE_BANNER,
                        it.json,
                        FeatureBannerConfigurationSerializer(platform, formFactor)
                    ),
                    deviceCapabilitiesUrl = deserializePrimitiveString(DEVICE_CAPABILITIES_URL)
                        .orEmpty(),
                    survey = deserializeJsonObject(
                        SURVEY,
                        it.json,
                        SurveyConfigurationSerializer(platform, formFactor)
                    )
                )
            }
        }

    /**
     * Encoding uses the model's generated serializer, so none of the nested serializers above take
     * part in writing.
     */
    override fun serialize(encoder: Encoder, value: ImmersiveFeaturesConfiguration.Value) =
        encoder.encodeSerializableValue(ImmersiveFeaturesConfiguration.Value.serializer(), value)
}
