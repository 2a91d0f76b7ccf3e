/*
 * Decodes a SectionButton from a JSON object in which every field is optional, taking each field
 * from a default-constructed SectionButton whenever its helper from OverrideSerializer returns
 * null. The platform and form factor go straight to that base class. Decoding needs a JSON
 * decoder, while encoding goes through the plain generated serializer.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Instrumented
internal class SettingsPageConfigurationSectionButtonOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) :
    OverrideSerializer<SettingsPageConfiguration.SectionButton>(platform, formFactor) {
    override val descriptor = PrimitiveSerialDescriptor(
        "SettingsPageConfigurationSectionButtonOverrideSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Reads the whole element once, then fills each field independently, so one absent key does
     * not affect the others; for example, input holding only a label keeps the defaults for
     * enabled, rightIcon, items and sectionType.
     */
    override fun deserialize(decoder: Decoder): SettingsPageConfiguration.SectionButton {
        // Smart-casts the decoder so decodeJsonElement and decoder.json can be used; any non-JSON
        // decoder fails here with ClassCastException.
        decoder as JsonDecoder
        // jsonObject throws if the element is an array or a primitive, so the override input must
        // be a JSON object.
        val wrapper = decoder.decodeJsonElement().jsonObject

        // Built only to supply fallback values, which keeps them identical to the constructor
        // defaults.
        val defaultValues = SettingsPageConfiguration.SectionButton()

        return SettingsPageConfiguration.SectionButton(
            enabled = wrapper.deserializePrimitiveBool("enabled")
                ?: defaultValues.enabled,
            label = wrapper.deserializePrimitiveString("label")
                ?: defaultValues.label,
            rightIcon = wrapper.deserializeJsonObject<ConfigImage>(
                "rightIcon",
                decoder.json,
                ConfigImage.serializer()
            ) ?: defaultValues.rightIcon,
            items = wrapper.deserializeJsonArray<SettingsPageConfiguration.SettingItem>(
                "items",
                decoder.json,
                SettingsPageConfiguration.SettingItem.serializer()
            )?: defaultValues.items,
            sectionType = wrapper.deserializeJsonObject<SettingsPageConfiguration.SectionType>(
                "sectionType",
                decoder.json,
                SettingsPageConfiguration.SectionType.serializer()
            )  ?: defaultValues.sectionType,
        )
    }

    /**
     * Writes every field through the generated serializer instead of the override logic, so the
     * output is a complete object.
     */
    override fun serialize(encoder: Encoder, value: SettingsPageConfiguration.SectionButton) {
        encoder.encodeSerializableValue(
            SettingsPageConfiguration.SectionButton.serializer(),
            value,
        )
    }

}
